/*
 * Shows a borderless dialog built in code during onCreate. It is a background image from assets
 * with a large progress spinner centred on top of it, over a transparent window.
 */
package jp.basicinc.gamefeat.android.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import jp.basicinc.gamefeat.android.sdk.image.BitmapLoader;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		FrameLayout layout = new FrameLayout(getContext());
		final ImageView bgView = new ImageView(getContext());
		final Bitmap bitmap = BitmapLoader.loadBitmapFromAssets(getContext(), "gamefeat_bg_loading.png");
		bgView.setImageDrawable(BitmapLoader.toDrawable(getContext(), bitmap));
		layout.addView(bgView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		final ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		// Index 1 places the spinner after the background at index 0, so FrameLayout draws it on
		// top.
		layout.addView(progress, 1, params);
		
		setContentView(layout);
		
		// Replaces the default dialog frame so only the image and the spinner are visible.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
	
	
}
