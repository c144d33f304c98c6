/*
 * WebViewClient for WebActivity that returns false for every URL, so link taps load inside the
 * same WebView.
 */
package org.garvivo.android.framfeupowermanager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewLinkClient extends WebViewClient{
	
	final WebActivity activity;
	
	WebViewLinkClient(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// リンクはWebView内で読み込む
		return false;
	}
}
