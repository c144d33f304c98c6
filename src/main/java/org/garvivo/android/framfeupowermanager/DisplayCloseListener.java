/*
 * Close button for DisplayActivity: it lets the activity run onClosePressed and then finishes it.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

class DisplayCloseListener implements View.OnClickListener
{
    //constructor ///////////////////////////////////////////////////////////////
    
    DisplayCloseListener(DisplayActivity ownerActivity){
        activity = ownerActivity;
    }
    
    //public ////////////////////////////////////////////////////////////////////
    
    @Override
    public void onClick(View v){
        // onClosePressed runs before finish, while the activity is still live.
        activity.onClosePressed();
        activity.finish();
    }
    
    //private ///////////////////////////////////////////////////////////////////
    
    final DisplayActivity activity;
}
