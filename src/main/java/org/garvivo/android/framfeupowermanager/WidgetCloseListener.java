/*
 * Close button for WidgetActivity: it runs the activity's onClosePressed and then finishes the
 * activity.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

class WidgetCloseListener implements View.OnClickListener
{
    //constructor ///////////////////////////////////////////////////////////////
    
    WidgetCloseListener(WidgetActivity ownerActivity){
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
    
    final WidgetActivity activity;
}
