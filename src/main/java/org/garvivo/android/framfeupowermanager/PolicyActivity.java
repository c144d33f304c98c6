/*
 * Policy screen whose text link and accept area each get their own listener. It finishes itself on
 * pause whenever resumed is false, and onResume sets resumed back to false each time.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Bundle;

/**
 * プライバシーポリシーの簡易表示ページ
 *
 */
public class PolicyActivity extends BaseActivity{

	boolean resumed = false;

	private void initViews(){
		setContentView(R.layout.activity_policy);
		findViewById(R.id.TextPolicyLink).setOnClickListener(new PrivacyPolicyLinkListener(PolicyActivity.this));
		findViewById(R.id.LayoutButton).setOnClickListener(new AcceptPolicyListener(PolicyActivity.this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	protected void onPause(){
		super.onPause();
		if(!resumed){
			finish();
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		resumed = false;
	}
}
