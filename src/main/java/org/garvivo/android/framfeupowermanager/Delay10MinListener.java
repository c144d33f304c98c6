/*
 * Click handler for the 10-minute sleep option. It checks RadioButton8 in the dialog's view, sets
 * the screen-off timeout on the DisplayActivity, refreshes the activity's label and then cancels
 * the dialog.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;
import android.widget.RadioButton;

class Delay10MinListener implements View.OnClickListener
{
    //constructor //////////////////////////////////////////////////////////////
    
    Delay10MinListener(DisplayActivity ownerActivity, View view, ContentDialog dialog){
        activity = ownerActivity;
        this.view = view;
        this.dialog = dialog;
    }
    
    //public ///////////////////////////////////////////////////////////////////
    
    @Override
    public void onClick(View v) {
        ((RadioButton)view.findViewById(R.id.RadioButton8)).setChecked(true);
        // 10 minutes in milliseconds: 10 × 60 × 1000 = 600000.
        final int sleepTimeout = 10 * 60 * 1000;
        activity.setScreenOffTimeout(sleepTimeout);
        activity.updateSleepTimeoutLabel();
        dialog.cancel();
    }
    
    //private ///////////////////////////////////////////////////////////////////
    
    final DisplayActivity activity;
    private final View view;
    private final ContentDialog dialog;
}
