/*
 * Shows one banner ad in the activity's R.id.LayoutAd container and picks the network by locale.
 * show calls loadAdForLocale, which loads a nend view when the default locale equals Locale.JAPAN
 * and an AdMob view otherwise. The nend view is added to the container right away, before it
 * loads, while the AdMob path hands its view to an AdMobListener. Each call to show creates and
 * loads a new view.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.nend.android.NendAdView;

public class AdManager {
	/**
	 * Keeps the activity so the container can be looked up later; the container id is fixed here,
	 * not passed in.
	 */
	public AdManager(Activity activity){
		this.activity = activity;
		layoutId = R.id.LayoutAd;
	}
	
	private void loadAdForLocale(){
		if(AppUtils.isJapaneseLocale()){
			loadNendAd();
		}else{
			loadAdMob();
		}
	}
	
	private void loadAdMob(){
		// The AdMob view is not added to the layout here; AdMobListener adds it only from onReceiveAd.
		LinearLayout layout = (LinearLayout)(activity.findViewById(layoutId));
		
		// AdMobのAdViewクラスを作成
		AdView adView = new AdView(activity, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		
		// リスナーを設定
		adView.setAdListener(new AdMobListener(this, layout, adView));
		
		// 広告リクエストを作成
		AdRequest adRequest = new AdRequest();
		
		// 広告リクエストを開始
		adView.loadAd(adRequest);
	}
	
	private void loadNendAd(){
		LinearLayout layout = (LinearLayout)(activity.findViewById(layoutId));
		
		// nend
		NendAdView nendAdView = new NendAdView(activity,
				  0,
				  "YOUR_NEND_API_KEY");
		// Wrap-content in both directions lets the banner take its own size inside the container.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(nendAdView, params);
		
		nendAdView.loadAd();
	}
	
	//public ///////////////////////////////////////////////////
	
	public void show(){
		loadAdForLocale();
	}
	
	//private /////////////////////////////////////////////////
	private Activity activity;
	private int layoutId;
}
