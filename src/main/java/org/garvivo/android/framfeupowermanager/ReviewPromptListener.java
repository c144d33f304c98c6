/*
 * Positive-button handler for MainActivity's review dialog; it ignores the dialog and the button
 * argument.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.DialogInterface;

/**
 * Positive button of the review prompt: opens the same review link as ButtonReview.
 */
class ReviewPromptListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ReviewPromptListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// openUrlWithClass tags the link with the caller, so the opened data is REVIEW_URL +
		// "&class=MainActivity".
		AppUtils.openUrlWithClass(activity, MainActivity.REVIEW_URL);
	}

}
