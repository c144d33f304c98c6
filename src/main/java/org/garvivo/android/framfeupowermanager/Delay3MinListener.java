/*
 * Click handler for the 3-minute sleep option, built like the other Delay listeners: it checks
 * RadioButton6, applies the timeout to the DisplayActivity, refreshes its label and cancels the
 * dialog.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;
import android.widget.RadioButton;

class Delay3MinListener implements View.OnClickListener
{
    Delay3MinListener(DisplayActivity ownerActivity, View view, ContentDialog dialog){
        activity = ownerActivity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((RadioButton)view.findViewById(R.id.RadioButton6)).setChecked(true);
        // 3 minutes in milliseconds: 3 × 60 × 1000 = 180000.
        final int sleepTimeout = 3 * 60 * 1000;
        activity.setScreenOffTimeout(sleepTimeout);
        activity.updateSleepTimeoutLabel();
        dialog.cancel();
    }
    
    //private ////////////////////////////////////////
    
    final DisplayActivity activity;
    private final View view;
    private final ContentDialog dialog;
}
