/*
 * Click handler for the 5-minute sleep option, built like the other Delay listeners: it checks
 * RadioButton7, applies the timeout to the DisplayActivity, refreshes its label and cancels the
 * dialog.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;
import android.widget.RadioButton;

class Delay5MinListener implements View.OnClickListener
{
    Delay5MinListener(DisplayActivity ownerActivity, View view, ContentDialog dialog){
        activity = ownerActivity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((RadioButton)view.findViewById(R.id.RadioButton7)).setChecked(true);
        // 5 minutes in milliseconds: 5 × 60 × 1000 = 300000.
        final int sleepTimeout = 5 * 60 * 1000;
        activity.setScreenOffTimeout(sleepTimeout);
        activity.updateSleepTimeoutLabel();
        dialog.cancel();
    }
    
    //private ////////////////////////////////////////
    
    final DisplayActivity activity;
    private final View view;
    private final ContentDialog dialog;
}
