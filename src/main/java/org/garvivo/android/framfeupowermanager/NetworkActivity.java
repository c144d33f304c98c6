/*
 * Screen of on/off switches for Wi-Fi, Bluetooth, master auto-sync, GPS and, below API 17,
 * airplane mode. initViews reads each setting once to draw its JohnnySwitchImageView as on or off,
 * then attaches a separate listener object that handles the toggling. GPS is drawn in onResume
 * instead, so it is re-read whenever the screen returns. refreshWifiBluetooth, getAirplaneMode and
 * setAirplaneMode are package-visible, so other classes in the package can call them.
 */
package org.garvivo.android.framfeupowermanager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

public class NetworkActivity extends BaseActivity implements View.OnClickListener{

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
    final void setAirplaneMode(final int mode){
	    // Only 1 counts as on; the broadcast's state extra is true for 1 and false for any other
	    // value.
	    boolean toggled = mode == 1;
	    // Any exception from the write is discarded, and the broadcast below is still sent.
	    try {
	        Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, mode);
	    } catch (Exception e) {
	    }
	    Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
	    intent.putExtra("state", toggled);
	    sendBroadcast(intent);
	}

	private void initViews(){
		setContentView(R.layout.network);
		findViewById(R.id.ButtonBack).setOnClickListener(this);

		// WI-FI
		final WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		// Each switch's picture is set from the current setting before its listener is attached,
		// so the first tap starts from the state shown.
		final JohnnySwitchImageView wifiJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageWifi);
		if(wifiManager.isWifiEnabled()){
		    wifiJohnnySwitch.showOn();
		}else{
            wifiJohnnySwitch.showOff();
		}
		// The listener gets the same WifiManager and switch instance used here.
		wifiJohnnySwitch.setOnClickListener(new WifiToggleClickListener(NetworkActivity.this, wifiManager, wifiJohnnySwitch));

		// Bluetooth
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        JohnnySwitchImageView btJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageBluetooth);

        if(adapter.isEnabled()){
            btJohnnySwitch.showOn();
        }else{
            btJohnnySwitch.showOff();
        }
        btJohnnySwitch.setOnClickListener(new BluetoothToggleListener(this, adapter, btJohnnySwitch));

        // 自動同期
        JohnnySwitchImageView syncJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageSync);
        boolean isMasterSyncAutomatically = ContentResolver.getMasterSyncAutomatically();
        if(isMasterSyncAutomatically){
            syncJohnnySwitch.showOn();
        }else{
            syncJohnnySwitch.showOff();
        }
        syncJohnnySwitch.setOnClickListener(new MasterSyncToggleListener(this, syncJohnnySwitch));

        // GPS
        JohnnySwitchImageView gpsJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageGps);
        // GPS only gets a listener here. refreshGps sets its on/off picture in onResume, which
        // runs after onCreate, so it is drawn before the screen shows.
        gpsJohnnySwitch.setOnClickListener(new GpsSettingsListener(this));

        // 機内モード
        JohnnySwitchImageView airplaneJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageAirplane);
        // Below API 17 the switch is drawn from getAirplaneMode, with 1 as on and any other value
        // as off. On later versions no listener is attached, and the switch's icon and label are
        // hidden along with it.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            airplaneJohnnySwitch.setOnClickListener(new WifiToggleListener(this, airplaneJohnnySwitch));
            int mode = getAirplaneMode();
            if(mode == 1){
                airplaneJohnnySwitch.showOn();
            }else{
                airplaneJohnnySwitch.showOff();
            }
        }
        else{
            // Build.VERSION_CODES.JELLY_BEAN_MR1 (API Level 17) 以降は、非表示にする
            airplaneJohnnySwitch.setVisibility(View.GONE);
            findViewById(R.id.ImageAirplaneIcon).setVisibility(View.GONE);
            findViewById(R.id.TextAirplane).setVisibility(View.GONE);
        }

	}

    /**
     * GPSの状態を更新する。
     */
    private void refreshGps(){
        LocationManager manager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        JohnnySwitchImageView gpsJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageGps);
        if(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            gpsJohnnySwitch.showOn();
        }else{
            gpsJohnnySwitch.showOff();
        }
    }

    /**
     * Wi-Fi、BluetoothのJohnnnySwitchを更新する。
     */
    final void refreshWifiBluetooth(){
        // Uses the same on/off tests as initViews to redraw both switches after a change.
        WifiManager manager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        JohnnySwitchImageView wifiJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageWifi);
        if(manager.isWifiEnabled()){
            wifiJohnnySwitch.showOn();
        }else{
            wifiJohnnySwitch.showOff();
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        JohnnySwitchImageView btJohnnySwitch = (JohnnySwitchImageView)findViewById(R.id.ImageBluetooth);
        if(adapter.isEnabled()){
            btJohnnySwitch.showOn();
        }else{
            btJohnnySwitch.showOff();
        }
    }

    /**
     * 機内モードの状態を返す。
     * @return 機内モードの設定値（取得できない場合は0）
     */
    final int getAirplaneMode(){
        // Defaults to 0, the off value, when the setting doesn't exist; the exception is only
        // printed.
        int mode = 0;
        try{
            mode = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON);
        }catch(Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return mode;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // In this file this listener is registered only on the back button, so after the vibration
        // the click just finishes the screen.
        vibrate();
        if(id == R.id.ButtonBack){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        AdManager adManager = new AdManager(NetworkActivity.this);
        adManager.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGps();
    }

}
