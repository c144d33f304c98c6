// Stand-in for the nend SDK's banner view (an ad service, not rebuilt here): a plain box.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NendAdView extends View {
	/**
	 * spotId and apiKey are ignored; nothing in this constructor contacts the nend service.
	 */
	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	// Like the SDK's banner, it takes its banner size, not all the room its layout offers.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
	}

	/**
	 * Fetches nothing and only paints the box grey, while the SDK's loadAd requests an ad over the
	 * network.
	 */
	public void loadAd() {
		setBackgroundColor(Color.LTGRAY);
	}
}
