package org.garvivo.android.framfeupowermanager;

import android.widget.LinearLayout;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;

/**
 * Adds the AdMob view to the layout only inside a(ad). The error overload and b, c and d do
 * nothing, so the layout is left untouched in those cases.
 */
class AdMobListener implements com.google.ads.k{
	//constructor ///////////////////////////////////////////////////////
	
	AdMobListener(AdManager ownerManager, LinearLayout adLayout, AdView adView){
		adManager = ownerManager;
		layout = adLayout;
		this.adView = adView;
	}
	
	//public ////////////////////////////////////////////////////////////
	
	@Override
	public void a(com.google.ads.j ad){
		//広告レイアウトに追加する
		layout.addView(adView);
	}
	
	@Override
	public void a(com.google.ads.j ad, ErrorCode errorCode){
	}
	
	@Override
	public void b(com.google.ads.j ad){
	}
	
	@Override
	public void c(com.google.ads.j ad){
	}
	
	@Override
	public void d(com.google.ads.j ad){
	}
	
	//private ///////////////////////////////////////////////////////////
	private final LinearLayout layout;
	private final AdView adView;
	final AdManager adManager;
}
