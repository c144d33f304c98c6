/*
 * Settings screen with an on/off switch for the status-bar notification, one for vibration, and a
 * button that opens a live-wallpaper confirmation dialog. Each switch's state is mirrored in a
 * boolean field that initViews loads from stored settings. A tap flips the field, animates the
 * switch and saves the new value. The status-bar switch also shows or cancels the notification at
 * once. Titles and buttons use Japanese or other-locale images, and an ad is shown after the
 * layout is built.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

/*
設定画面のアクティビティ
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Placeholders only; initViews overwrites both before any tap can read them.
     */
    private boolean statusBarOn = true;
    private boolean vibrationOn = true;

    /**
     * Null until initViews runs; onClick animates them, so it relies on initViews having run in
     * onCreate.
     */
    private JohnnySwitchImageView statusBarSwitch = null;
    private JohnnySwitchImageView vibrationSwitch = null;

    private void initViews(){
        setContentView(R.layout.setting);
        ImageView imageNTitle = (ImageView)findViewById(R.id.ImageNotificationTitle);
        ImageView imageVTitle = (ImageView)findViewById(R.id.ImageVibrationTitle);
        ImageView imageLWPTitle = (ImageView)findViewById(R.id.ImageLWP);

        ImageButton btnSetLWP = (ImageButton)(findViewById(R.id.ButtonSetLWP));
        ImageButton btnBack = (ImageButton)(findViewById(R.id.ButtonBack));

        // 画像のみで対応
        if(AppUtils.isJapaneseLocale()){
            imageNTitle.setImageResource(R.drawable.img_set_statusbar);
            imageVTitle.setImageResource(R.drawable.img_set_vibration);
            imageLWPTitle.setImageResource(R.drawable.img_set_wallpaper);

            btnSetLWP.setBackgroundResource(R.drawable.btn_setlwp_selector);
        }else{
            imageNTitle.setImageResource(R.drawable.img_set_statusbar_en);
            imageVTitle.setImageResource(R.drawable.img_set_vibration_en);
            imageLWPTitle.setImageResource(R.drawable.img_set_wallpaper_en);

            btnSetLWP.setBackgroundResource(R.drawable.btn_setlwp_en_selector);
        }

        btnSetLWP.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        statusBarOn = AppPreferences.getInstance().isNotificationEnabled();

        statusBarSwitch = (JohnnySwitchImageView)findViewById(R.id.ImageStatusBarOnOff);

        // showOn and showOff set the switch without animation, so it matches the stored value when
        // the screen opens; the animate calls are kept for taps.
        if(statusBarOn){
            statusBarSwitch.showOn();
        }else{
            statusBarSwitch.showOff();
        }
        statusBarSwitch.setOnClickListener(this);

        // The vibration flag comes from BaseActivity, not AppPreferences' purpose wrappers.
        vibrationOn = this.isVibrationEnabled();
        vibrationSwitch = (JohnnySwitchImageView)findViewById(R.id.ImageVibrationOnOff);

        if(vibrationOn){
            vibrationSwitch.showOn();
        }else{
            vibrationSwitch.showOff();
        }
        vibrationSwitch.setOnClickListener(this);
    }

    private void refresh(){
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // vibrate runs before the id is checked, so every handled tap vibrates, including back. A
        // vibration-off tap vibrates before the setting is changed.
        vibrate();

        if(btnId == R.id.ImageStatusBarOnOff){
            // In each branch the field, the switch image and the stored preference change
            // together, keeping the three in step. The notification call comes last, after the
            // preference is saved.
            if(statusBarOn){
                statusBarOn = false;
                statusBarSwitch.animateOff();
                AppPreferences.getInstance().setNotificationEnabled(false);

                // ステータスバーから通知を消す
                Notifications.cancelStatusNotification(getApplicationContext());
            }else{
                statusBarOn = true;
                statusBarSwitch.animateOn();
                AppPreferences.getInstance().setNotificationEnabled(true);

                // ステータスバーに通知を表示する
                Notifications.showStatusNotification(getApplicationContext());
            }
        }else if(btnId == R.id.ImageVibrationOnOff){
            if(vibrationOn){
                vibrationOn = false;
                vibrationSwitch.animateOff();

                // Saves through BaseActivity's setter, the same source initViews read the flag
                // from.
                this.setVibrationEnabled(false);
            }else{
                vibrationOn = true;
                vibrationSwitch.animateOn();

                this.setVibrationEnabled(true);
            }
        }else if(btnId == R.id.ButtonSetLWP){

            // ライブ壁紙の設定を確認するダイアログを表示する
            LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);

            // ダイアログのレイアウトを読み込む
            View dialogView = inflater.inflate(R.layout.lwp_dialog, null);
            // The layout is inflated with no parent and handed to ContentDialog as its content.
            // The Yes and No buttons are looked up in dialogView itself, not in the activity,
            // because they exist only in the dialog layout.
            ContentDialog customDialog = new ContentDialog(this);
            customDialog.setDialogContent(dialogView);

            customDialog.show();

            ImageButton yesBtn = (ImageButton)dialogView.findViewById(R.id.ButtonYes);
            ImageButton noBtn = (ImageButton)dialogView.findViewById(R.id.ButtonNo);

            if(AppUtils.isJapaneseLocale()) {
                yesBtn.setBackgroundResource(R.drawable.btn_yes_selector);
                noBtn.setBackgroundResource(R.drawable.btn_no_selector);
            }else{
                yesBtn.setBackgroundResource(R.drawable.btn_yes_en_selector);
                noBtn.setBackgroundResource(R.drawable.btn_no_en_selector);
            }

            // Both listeners receive the activity and this exact dialog instance; a new dialog and
            // new listeners are created on every tap of the wallpaper button.
            yesBtn.setOnClickListener(new SettingWallpaperListener(this, customDialog));
            noBtn.setOnClickListener(new SettingCancelListener(this, customDialog));

        }else if(btnId == R.id.ButtonBack){
            // Back only closes the screen, since each toggle was already saved when it was tapped.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        AdManager adLoader = new AdManager(this);
        adLoader.show();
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
}
