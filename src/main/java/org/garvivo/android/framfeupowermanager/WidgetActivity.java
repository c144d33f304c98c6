/*
 * Help screen for the home-screen widget: it only inflates the description layout and wires the
 * back button to WidgetCloseListener.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Bundle;

/**
 * Explains how to put the widget on the home screen.
 */
public class WidgetActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_description);
		findViewById(R.id.ButtonBack).setOnClickListener(new WidgetCloseListener(this));
	}
}
