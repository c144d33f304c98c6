/*
 * Screen for display settings stored in Settings.System: brightness level, automatic brightness,
 * auto-rotation and screen-off timeout. setupViews reads the current values into the controls and
 * attaches listener objects built around this activity, which exposes getters and setters for each
 * setting. The timeout is changed through a dialog of nine choices, and updateSleepTimeoutLabel
 * renders the stored value. Reads fall back to 0, or to -1 for the timeout, when a setting is
 * missing.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class DisplayActivity extends BaseActivity {

	private void setupViews() {
		setContentView(R.layout.display);

		// 戻るボタン
		View backButton = findViewById(R.id.ButtonBack);
		backButton.setOnClickListener(new DisplayCloseListener(this));
		
		final CheckBox chk = (CheckBox) findViewById(R.id.CheckAutoBrightness);
		final SeekBar brightness = (SeekBar) findViewById(R.id.SeekBarBrightness);
		final int value = getBrightness();
		brightness.setMax(225); // 30に指定した場合、255まで
		// The slider is offset by 30 from the stored value, so a stored brightness of 130 gives
		// progress 100. A stored value below 30, including the 0 fallback, gives a negative
		// progress, which ProgressBar clamps to 0.
		brightness.setProgress(value-30);
		brightness.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		
		// While automatic mode is on the slider starts disabled, and the checkbox starts in the
		// matching state.
		if(isAutoBrightness()) {
			brightness.setEnabled(false);
			chk.setChecked(true);
		} else {
			brightness.setEnabled(true);
			chk.setChecked(false);
		}
		
		chk.setOnCheckedChangeListener(new AutoBrightnessListener(this, brightness));
		
		JohnnySwitchImageView img = (JohnnySwitchImageView) findViewById(R.id.ImageRotation);
		final int autoRotation = getAutoRotation();
		// Any non-zero stored value is shown as on.
		if(autoRotation == 0) {
			img.showOff();
		} else {
			img.showOn();
		}
		img.setOnClickListener(new ToggleSwitchClickListener(this, img));
		
		// スリープ時間の変更
		final Button btn = (Button) findViewById(R.id.ButtonSleepTimeout);
		btn.setOnClickListener(new ScreenTimeoutClickListener(this));
		updateSleepTimeoutLabel();
		
	}

	/**
	 * If the mode setting is missing, the stack trace is printed and the 0 default, which equals
	 * SCREEN_BRIGHTNESS_MODE_MANUAL, makes this return false.
	 */
	private boolean isAutoBrightness() {
		boolean autoBrightness = false;
		int screenBrightness = 0;
		try {
			screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		if(screenBrightness != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			autoBrightness = false;
		} else {
			autoBrightness = true;
		}
		
		return autoBrightness;
	}
	
	/**
	 * Returns the raw ACCELEROMETER_ROTATION value, or 0 when the setting is missing.
	 */
	final int getAutoRotation() {
		int autoRotation = 0;
		try {
			autoRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return autoRotation;
	}
	
	/**
	 * There is no try/catch here, so unlike setScreenOffTimeout a failed write propagates to the
	 * caller.
	 */
	final void setAutoRotation(int value) {
		Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, value);
	}

	final int getBrightness() {
		int value = 0;
		try {
			value = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return value;
		
	}
	
	/**
	 * Stores the value as given, with no range check and no offset applied.
	 */
	final void setBrightness(final int value) {
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
	}
	
	final void setAutoBrightness(boolean enable) {
		Settings.System.putInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,  enable ?
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC :
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupViews();
		
		AdManager mgr = new AdManager(this);
		mgr.show();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		refresh();
	}

	
	private void refresh() {
	}
	
	/**
	 * Shows the dialog, pre-checks the radio button that matches timeout in milliseconds, and
	 * gives each of the nine rows its own listener holding the dialog and its content view. A
	 * value outside the listed ones, such as 20000, leaves every button unchecked, while -1 checks
	 * the ninth button.
	 */
	final void showSleepTimeoutDialog(int timeout) {

		LayoutInflater inflater = LayoutInflater.from(this);
		View content = inflater.inflate(R.layout.sleep_timeout_dialog, null);
		final ContentDialog dialog = new ContentDialog(this);
		dialog.setDialogContent(content);
		dialog.show();
		
		// 現在値チェック
		switch(timeout) {
		case -1:
			RadioButton rad9 = (RadioButton) content.findViewById(R.id.RadioButton9);
			rad9.setChecked(true);
			break;
		case 15000:
			RadioButton rad1 = (RadioButton) content.findViewById(R.id.RadioButton1);
			rad1.setChecked(true);
			break;
		case 30000:
			RadioButton rad2 = (RadioButton) content.findViewById(R.id.RadioButton2);
			rad2.setChecked(true);
			break;
		case 45000:
			RadioButton rad3 = (RadioButton) content.findViewById(R.id.RadioButton3);
			rad3.setChecked(true);
			break;
		case 60000:
			RadioButton rad4 = (RadioButton) content.findViewById(R.id.RadioButton4);
			rad4.setChecked(true);
			break;
		case 120000:
			RadioButton rad5 = (RadioButton) content.findViewById(R.id.RadioButton5);
			rad5.setChecked(true);
			break;
		case 180000:
			RadioButton rad6 = (RadioButton) content.findViewById(R.id.RadioButton6);
			rad6.setChecked(true);
			break;
		case 300000:
			RadioButton rad7 = (RadioButton) content.findViewById(R.id.RadioButton7);
			rad7.setChecked(true);
			break;
		case 600000:
			RadioButton rad8 = (RadioButton) content.findViewById(R.id.RadioButton8);
			rad8.setChecked(true);
			break;
		}
		
		RelativeLayout item1 = (RelativeLayout) content.findViewById(R.id.LayoutItem01);
		item1.setOnClickListener(new Timeout15sClickListener(this, content, dialog));
		
		RelativeLayout item2 = (RelativeLayout) content.findViewById(R.id.LayoutItem02);
		item2.setOnClickListener(new Timeout30sClickListener(this, content, dialog));
		
		RelativeLayout item3 = (RelativeLayout) content.findViewById(R.id.LayoutItem03);
		item3.setOnClickListener(new Timeout45sClickListener(this, content, dialog));
		
		RelativeLayout item4 = (RelativeLayout) content.findViewById(R.id.LayoutItem04);
		item4.setOnClickListener(new Timeout60sClickListener(this, content, dialog));
		
		RelativeLayout item5 = (RelativeLayout) content.findViewById(R.id.LayoutItem05);
		item5.setOnClickListener(new Delay2MinListener(this, content, dialog));
		
		RelativeLayout item6 = (RelativeLayout) content.findViewById(R.id.LayoutItem06);
		item6.setOnClickListener(new Delay3MinListener(this, content, dialog));
		
		RelativeLayout item7 = (RelativeLayout) content.findViewById(R.id.LayoutItem07);
		item7.setOnClickListener(new Delay5MinListener(this, content, dialog));
		
		RelativeLayout item8 = (RelativeLayout) content.findViewById(R.id.LayoutItem08);
		item8.setOnClickListener(new Delay10MinListener(this, content, dialog));
		
		RelativeLayout item9 = (RelativeLayout) content.findViewById(R.id.LayoutItem09);
		item9.setOnClickListener(new DelayForeverListener(this, content, dialog));
		
		// ダイアログ上の戻るボタン
		ImageButton btClose = (ImageButton) content.findViewById(R.id.ButtonBack);
		btClose.setOnClickListener(new DisplayDialogCloseListener(this, dialog));

	}

	/**
	 * Any exception from the write is printed and dropped, which leaves the stored timeout
	 * unchanged.
	 */
	final void setScreenOffTimeout(int timeout) {
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
		} catch(Exception e) {
			e.printStackTrace();
		}

	}
	
	final void updateSleepTimeoutLabel() {
		// A missing setting reads as -1 and shows the never label.
		int timeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
		TextView text = (TextView) findViewById(R.id.TextSleepTimeout);
		if(timeout == -1) {
			text.setText(R.string.sleep_timeout_never);
		} else {
			// Converts to whole seconds by truncation before passing the result to the format
			// string from resources: 45000 ms gives 45, and 90500 gives 90.
			int sec = timeout / 1000;
			String format = getString(R.string.sleep_timeout_sec);
			text.setText(String.format(format, sec));
		}
	}

	
}
