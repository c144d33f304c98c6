/*
 * A page viewer driven by its intent: it titles the screen and loads the URL from the intent's
 * extras, hands navigation to WebViewLinkClient, and closes through WebCloseListener.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows the page of the "extra_url" extra under the title of the "extra_url_title" extra.
 */
public class WebActivity extends BaseActivity {

	private void initViews(){
		setContentView(R.layout.web);
		Intent intent = getIntent();
		((TextView)findViewById(R.id.TextTitle)).setText(intent.getStringExtra("extra_url_title"));

		WebView webView = (WebView)findViewById(R.id.WebView);
		// The client is set before loadUrl, so it also sees the first page load.
		webView.setWebViewClient(new WebViewLinkClient(this));
		webView.loadUrl(intent.getStringExtra("extra_url"));

		findViewById(R.id.ButtonBack).setOnClickListener(new WebCloseListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
}
