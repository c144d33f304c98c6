// Stand-in for the AdMob SDK's banner view (an ad service, not rebuilt here): a plain box that
// reports every load as received, so the app's listener adds it to the layout.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;

	/**
	 * The publisher id is ignored and nothing is fetched; the size only sets the view's minimum
	 * width and height.
	 */
	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setMinimumWidth(size.width);
		setMinimumHeight(size.height);
		setBackgroundColor(Color.LTGRAY);
	}

	// Like the SDK's banner, it takes its banner size, not all the room its layout offers.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored and onReceiveAd fires at once on the calling thread, so
	 * onFailedToReceiveAd is never called. The SDK reports either callback only after a network
	 * fetch.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}
}
