/*
 * Click handler for the 15-second choice of DisplayActivity's sleep-timeout dialog. It keeps the
 * dialog's content view, which is searched for the radio button instead of the clicked view, and
 * the dialog, which is cancelled last.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;
import android.widget.RadioButton;

/**
 * Sets a 15-second sleep timeout: 15000 ms. It checks RadioButton1, applies, refreshes the label, then
 * closes the dialog.
 */
class Timeout15sClickListener implements View.OnClickListener
{
    Timeout15sClickListener(DisplayActivity ownerActivity, View view, ContentDialog dialog){
        activity = ownerActivity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((RadioButton)view.findViewById(R.id.RadioButton1)).setChecked(true);
        // The setting is in milliseconds: 15 * 1000 = 15000.
        final int sleepTimeout = 15 * 1000;
        activity.setScreenOffTimeout(sleepTimeout);
        activity.updateSleepTimeoutLabel();
        dialog.cancel();
    }
    
    //private ////////////////////////////////////////
    
    final DisplayActivity activity;
    private final View view;
    private final ContentDialog dialog;
}
