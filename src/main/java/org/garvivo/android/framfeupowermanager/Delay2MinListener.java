/*
 * Click handler for the 2-minute sleep option, built like the other Delay listeners: it checks
 * RadioButton5, applies the timeout to the DisplayActivity, refreshes its label and cancels the
 * dialog.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;
import android.widget.RadioButton;

class Delay2MinListener implements View.OnClickListener
{
    Delay2MinListener(DisplayActivity ownerActivity, View view, ContentDialog dialog){
        activity = ownerActivity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((RadioButton)view.findViewById(R.id.RadioButton5)).setChecked(true);
        // 2 minutes in milliseconds: 2 × 60 × 1000 = 120000.
        final int sleepTimeout = 2 * 60 * 1000;
        activity.setScreenOffTimeout(sleepTimeout);
        activity.updateSleepTimeoutLabel();
        dialog.cancel();
    }
    
    //private ////////////////////////////////////////
    
    final DisplayActivity activity;
    private final View view;
    private final ContentDialog dialog;
}
