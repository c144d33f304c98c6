/*
 * Close button inside a ContentDialog owned by DisplayActivity: it runs onClosePressed and then
 * cancels only the dialog, so the activity stays open.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;

class DisplayDialogCloseListener implements View.OnClickListener
{
    //constructor ////////////////////////////////////
    
    DisplayDialogCloseListener(DisplayActivity ownerActivity, ContentDialog dialog){
        activity = ownerActivity;
        this.dialog = dialog;
    }
    
    //public /////////////////////////////////////////
    
    @Override
    public void onClick(View v) {
        activity.onClosePressed();
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
    
    //private ///////////////////////////////////////
    
    final DisplayActivity activity;
    private final ContentDialog dialog;
}
