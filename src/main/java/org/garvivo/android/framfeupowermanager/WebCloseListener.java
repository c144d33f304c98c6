/*
 * Close button for WebActivity: it runs the activity's onClosePressed and then finishes the
 * activity.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

class WebCloseListener implements View.OnClickListener
{
    //constructor ///////////////////////////////////////////////////////////////
    
    WebCloseListener(WebActivity ownerActivity){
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
    
    final WebActivity activity;
}
