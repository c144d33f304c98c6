/*
 * Click handler for the no-limit sleep option, built like the other Delay listeners: it checks
 * RadioButton9, applies the value to the DisplayActivity, refreshes its label and cancels the
 * dialog.
 */
package org.garvivo.android.framfeupowermanager;

import android.view.View;
import android.widget.RadioButton;

class DelayForeverListener implements View.OnClickListener
{
    DelayForeverListener(DisplayActivity ownerActivity, View view, ContentDialog dialog){
        activity = ownerActivity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((RadioButton)view.findViewById(R.id.RadioButton9)).setChecked(true);
        // Passes -1 rather than a millisecond count; this is the value the option hands to
        // setScreenOffTimeout.
        final int sleepTimeout = -1;
        activity.setScreenOffTimeout(sleepTimeout);
        activity.updateSleepTimeoutLabel();
        dialog.cancel();
    }
    
    //private ////////////////////////////////////////
    
    final DisplayActivity activity;
    private final View view;
    private final ContentDialog dialog;
}
