package org.garvivo.android.framfeupowermanager;

import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;

/**
 * Adds the AdMob view to the layout only inside onReceiveAd. The other callbacks do nothing, so the
 * layout is left untouched in those cases.
 */
class AdMobListener implements AdListener{
	//constructor ///////////////////////////////////////////////////////
	
	AdMobListener(AdManager ownerManager, LinearLayout adLayout, AdView adView){
		adManager = ownerManager;
		layout = adLayout;
		this.adView = adView;
	}
	
	//public ////////////////////////////////////////////////////////////
	
	@Override
	public void onReceiveAd(Ad ad){
		//広告レイアウトに追加する
		layout.addView(adView);
	}
	
	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode){
	}
	
	@Override
	public void onPresentScreen(Ad ad){
	}
	
	@Override
	public void onDismissScreen(Ad ad){
	}
	
	@Override
	public void onLeaveApplication(Ad ad){
	}
	
	//private ///////////////////////////////////////////////////////////
	private final LinearLayout layout;
	private final AdView adView;
	final AdManager adManager;
}
