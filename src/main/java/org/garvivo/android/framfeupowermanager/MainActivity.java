/*
 * Drives the main screen: it shows the battery percentage, a character image and a message chosen
 * from the battery level and charging state, the stored level and experience, and a background
 * picked once per calendar day, plus buttons leading to the other screens. onCreate builds the
 * screen only after the privacy policy has been agreed; otherwise it starts PolicyActivity and
 * finishes. Battery values come from the static fields of MainService. initViews paints them once,
 * and between onResume and onPause a receiver for the app's own BATTERY_CHANGED action is
 * registered. refreshState runs both when the screen is built and on every resume, so level,
 * experience and background follow the stored preferences.
 */
package org.garvivo.android.framfeupowermanager;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    static final String REVIEW_URL = "http://vendor.example/lite/market.php?from=framfeupowermanager&type=detail&val=org.garvivo.android.framfeupowermanager";
    /** The main-screen launch on which the review prompt shows, once. */
    static final int REVIEW_PROMPT_LAUNCH = 5;

    private ImageView johnny = null;
    private TextView batteryText = null;
    private TextView messageText = null;
    private ImageView gachaMissImage = null;

    // 表示用
    private int johnnyStage = 0;
    private NumberLayout levelNumber = null;
    private NumberLayout expNumber = null;

    /**
     * Created once with the activity and reused: onResume registers it and onPause unregisters it,
     * so each registration is matched by one unregistration.
     */
    private BroadcastReceiver batteryReceiver = new MainActivityReceiver(this);

    // バッテリーの残量を表示用文字列に変換
    private void setBatteryPercent(int level){
        // The raw level is shown without clamping, e.g. 87 gives "87%".
        batteryText.setText(level + "%");
    }

    // 状況（残量や充電中かどうか）に応じたJohnnyのメッセージを選択
    private void updateMessage(int level, boolean charging){
        // Charging takes priority over the level, so the fixed charging text shows in red whatever
        // the percentage. Otherwise Phrases.pickPhrase chooses a level-based phrase in black. The
        // colour is set in both branches, so the red doesn't stay after unplugging.
        if(charging){
            messageText.setText(R.string.charging);
            messageText.setTextColor(Color.RED);
        }
        else{
            messageText.setText(Phrases.pickPhrase(level));
            messageText.setTextColor(Color.BLACK);
        }
    }

    // バッテリーレベルに応じたイメージを選択
    private static int toStage(int totalLevel){
        // Maps a percentage to one of four quarters: 0–24 gives 0, 25–49 gives 1 and 50–74 gives
        // 2. Anything else, including 75–100 and out-of-range values such as -1 or 120, falls
        // through to 3. For example, 60 gives 2.
        if(0 <= totalLevel && totalLevel <= 24){
            return 0;
        }
        else if(25 <= totalLevel && totalLevel <= 49){
            return 1;
        }
        else if(50 <= totalLevel && totalLevel <= 74){
            return 2;
        }
        return 3;
    }

    private void initViews(){
        setContentView(R.layout.activity_main);
        johnny = (ImageView)findViewById(R.id.ImageJohnny);
        batteryText = (TextView)findViewById(R.id.TextBattery);
        messageText = (TextView)findViewById(R.id.TextMessage);

        ImageButton taskKill = (ImageButton)findViewById(R.id.ButtonTaskKill);
        ImageButton gachaButton = (ImageButton)findViewById(R.id.ButtonGameGacha);
        ImageButton questButton = (ImageButton)findViewById(R.id.ButtonQuest);
        ImageButton volumeButton = (ImageButton)findViewById(R.id.ButtonVolume);
        ImageButton displayButton = (ImageButton)findViewById(R.id.ButtonDisplay);
        ImageButton recoverSignal = (ImageButton)findViewById(R.id.ButtonRecoverSignal);
        ImageButton network = (ImageButton)findViewById(R.id.ButtonNetwork);
        ImageButton app = (ImageButton)findViewById(R.id.ButtonApp);

        // There are two complete sets of button backgrounds: one for a Japanese locale and one
        // with the en suffix for every other locale. A new button needs a drawable in both
        // branches.
        boolean isJaLocale = AppUtils.isJapaneseLocale();
        if(isJaLocale){
            taskKill.setBackgroundResource(R.drawable.btn_task_kill_selector);
            gachaButton.setBackgroundResource(R.drawable.btn_game_gacha_selector);
            questButton.setBackgroundResource(R.drawable.btn_quest_selector);
            volumeButton.setBackgroundResource(R.drawable.btn_volume_selector);
            displayButton.setBackgroundResource(R.drawable.btn_display_selector);
            recoverSignal.setBackgroundResource(R.drawable.btn_recover_signal_selector);
            network.setBackgroundResource(R.drawable.btn_network_selector);
            app.setBackgroundResource(R.drawable.btn_app_selector);
        }else{
            taskKill.setBackgroundResource(R.drawable.btn_task_kill_en_selector);
            gachaButton.setBackgroundResource(R.drawable.btn_game_gacha_en_selector);
            questButton.setBackgroundResource(R.drawable.btn_quest_en_selector);
            volumeButton.setBackgroundResource(R.drawable.btn_volume_en_selector);
            displayButton.setBackgroundResource(R.drawable.btn_display_en_selector);
            recoverSignal.setBackgroundResource(R.drawable.btn_recover_signal_en_selector);
            network.setBackgroundResource(R.drawable.btn_network_en_selector);
            app.setBackgroundResource(R.drawable.btn_app_en_selector);
        }

        // Every listener is this activity, and onClick tells the buttons apart by view id, so each
        // id registered here needs a matching branch there.
        taskKill.setOnClickListener(this);
        gachaButton.setOnClickListener(this);
        findViewById(R.id.ButtonQuest).setOnClickListener(this);
        findViewById(R.id.ButtonInfo).setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        displayButton.setOnClickListener(this);
        recoverSignal.setOnClickListener(this);
        network.setOnClickListener(this);
        app.setOnClickListener(this);
        findViewById(R.id.ButtonMoreGames).setOnClickListener(this);
        findViewById(R.id.ButtonWidget).setOnClickListener(this);
        findViewById(R.id.ButtonReview).setOnClickListener(this);
        findViewById(R.id.ButtonShare).setOnClickListener(this);
        findViewById(R.id.ButtonMoreApp).setOnClickListener(this);
        findViewById(R.id.ButtonSetting).setOnClickListener(this);

        // Tapping this overlay hides it (see onClick), and the Back key hides it too (see
        // dispatchKeyEvent).
        gachaMissImage = (ImageView)findViewById(R.id.ImageGachaMiss);
        gachaMissImage.setOnClickListener(this);

        levelNumber = (NumberLayout)findViewById(R.id.LayoutNumberLevel);
        expNumber = (NumberLayout)findViewById(R.id.LayoutNumberExp);

        findViewById(R.id.LayoutUserData).setOnClickListener(this);

        // refreshState uses levelNumber and expNumber, so this call must stay after their lookups
        // above. updateBattery shows whatever MainService currently holds, so values appear before
        // any broadcast arrives.
        refreshState();
        updateBattery();
    }

    private void refreshState(){
        AppPreferences prefs = AppPreferences.getInstance();
        int currentExperience = prefs.getExperience();
        // The level is not stored; Phrases.findLevel derives it from the stored experience. It
        // also feeds the background choice below.
        int currentLevel = Phrases.findLevel(currentExperience);
        levelNumber.set(currentLevel);
        expNumber.set(currentExperience);

        // 背景の更新
        String today = todayDate();
        int backIndex;
        // The background index is drawn at most once per calendar day. A differing or missing
        // stored date stores today and a new index, while a matching date reuses the saved index,
        // so repeated launches on one day keep the same picture.
        if(!TextUtils.equals(prefs.getLastLaunchDate(), today)){
            prefs.setLastLaunchDate(today);
            // 前回と日付が違う場合
            backIndex = AppUtils.pickRandomIndex(currentLevel, -1);
            prefs.setBackIndex(backIndex);
        }
        else{
            backIndex = prefs.getBackIndex();
        }
        ImageView backView = (ImageView)findViewById(R.id.ImageBack);
        // The index, whether freshly picked or read back, is used directly as a position in
        // Phrases.backgroundImages.
        backView.setImageResource(Phrases.backgroundImages[backIndex]);
    }

    /**
     * Counts the main-screen launches and asks for a review on the REVIEW_PROMPT_LAUNCH-th.
     */
    private void showReviewPromptIfDue(){
        AppPreferences prefs = AppPreferences.getInstance();
        // The counter lives under the launch_count key and goes up on every onCreate that passes
        // the policy check. With REVIEW_PROMPT_LAUNCH at 5, the dialog shows when the stored value
        // goes from 4 to 5, and later counts of 6, 7 and so on don't match.
        int launches = prefs.getInt("launch_count", 0) + 1;
        prefs.putInt("launch_count", launches);
        if(launches == REVIEW_PROMPT_LAUNCH){
            // OK hands over to ReviewPromptListener; Cancel has no listener and only closes the
            // dialog.
            new AlertDialog.Builder(this)
                .setMessage(R.string.review_message)
                .setPositiveButton(android.R.string.ok, new ReviewPromptListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        }
    }

    /**
     * プライバシーポリシーを表示する。
     */
    private void openPrivacyPolicy(){
        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        // Chooses the Japanese or English policy page by locale. WebActivity receives the page URL
        // under extra_url and the screen title under extra_url_title.
        if(AppUtils.isJapaneseLocale()){
            intent.putExtra("extra_url", "http://vendor.example/privacy/userdata_policy_ja.html");
        }
        else{
            intent.putExtra("extra_url", "http://vendor.example/privacy/userdata_policy_en.html");
        }
        intent.putExtra("extra_url_title", getString(R.string.userdate_policy));
        startActivity(intent);
    }

 // バッテリー情報の更新
    final void updateBattery() {
        // MainService.batteryLevel and batteryStatus hold 0 until assigned elsewhere. The stage
        // must be set before updateJohnnyImage, because that method reads johnnyStage. The method
        // is not private, so other classes in the package can trigger this repaint.
        johnnyStage = toStage(MainService.batteryLevel);

        // バッテリーの残量を更新し、johhnyの表示を行う
        int level = MainService.batteryLevel;
        setBatteryPercent(level);
        updateJohnnyImage();

        // johnnyのメッセージを更新する
        updateMessage(level, MainService.batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING);
    }

    // バッテリーの残量に応じたjohnnyのイメージを表示する
   private void updateJohnnyImage(){
        // johnnyStage ranges from 0 to 3, so Phrases.topImages needs at least four entries.
        johnny.setImageResource(Phrases.topImages[johnnyStage]);
    }

    private static String todayDate(){
        Calendar calendar = Calendar.getInstance();
        // Builds year-month-day with no zero padding. Calendar.MONTH counts from 0, so January
        // gives 0+1 = 1. The string is only compared for equality with the stored launch date, so
        // its format just has to stay the same.
        return calendar.get(Calendar.YEAR) + "-" +  (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the key-down of Back. If the overlay is showing, hiding it and returning
        // true consumes the key, so the activity isn't closed. Any other key, or Back with the
        // overlay already hidden, gets the default handling.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            final int keycode = event.getKeyCode();
            switch(keycode){
            case KeyEvent.KEYCODE_BACK:
                if(gachaMissImage.getVisibility() == View.VISIBLE){
                    gachaMissImage.setVisibility(View.GONE);
                    return true;
                }
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Every click vibrates first, including clicks that match no branch below.
        vibrate();
        if(id == R.id.ButtonQuest){
            final long lastExecuted = AppPreferences.getInstance().getLastQuestTime();
            // 前回のクエストから30分経過しているか
            final boolean pass = Math.abs(System.currentTimeMillis() - lastExecuted) > 1800000L;
            if(pass){
                startActivity(new Intent(getApplicationContext(), QuestSelectActivity.class));
            }else{
                startActivity(new Intent(getApplicationContext(), QuestLimitActivity.class));
            }
        }
        else if(id == R.id.ButtonInfo){
            AppUtils.openUrl(getApplicationContext(),  "http://www.facebook.com/pages/Example-Page/100000000000000");
        }
        else if(id == R.id.ButtonTaskKill){
            startActivity(new Intent(getApplicationContext(), TaskKillActivity.class));
        }
        else if(id == R.id.ButtonGameGacha){
            // This button and ButtonMoreGames both call the same GameFeatAppController.show.
            GameFeatAppController.show(MainActivity.this);
        }
        else if(id == R.id.ButtonVolume){
            startActivity(new Intent(getApplicationContext(), VolumeActivity.class));
        }
        else if(id == R.id.ButtonDisplay){
            startActivity(new Intent(getApplicationContext(), DisplayActivity.class));
        }
        else if(id == R.id.ButtonRecoverSignal){
            startActivity(new Intent(getApplicationContext(), RecoverSignalActivity.class));
        }
        else if(id == R.id.ButtonNetwork){
            startActivity(new Intent(getApplicationContext(), NetworkActivity.class));
        }
        else if(id == R.id.ButtonApp){
            startActivity(new Intent(getApplicationContext(), AppActivity.class));
        }
        else if(id == R.id.ButtonMoreGames){
            GameFeatAppController.show(MainActivity.this);
        }
        else if(id == R.id.ButtonWidget){
            startActivity(new Intent(getApplicationContext(), WidgetActivity.class));
        }
        else if(id == R.id.ButtonReview){
            AppUtils.openUrlWithClass(MainActivity.this, REVIEW_URL);
        }
        else if(id == R.id.ButtonShare){
            ShareChooser.showShareChooser(MainActivity.this);
        }
        else if(id == R.id.ButtonMoreApp){
            AppUtils.openUrlWithClass(MainActivity.this, "http://vendor.example/lite/market.php?from=framfeupowermanager&type=pub&val=peso.apps.pub.arts");
        }
        else if(id == R.id.ButtonSetting){
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
        }
        else if(id == R.id.ImageGachaMiss){
            gachaMissImage.setVisibility(View.GONE);
        }
        else if(id == R.id.LayoutUserData){
            openPrivacyPolicy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPreferences prefs = AppPreferences.getInstance();
        boolean agreed = prefs.isPolicyAgreed();
        // Without agreement, initViews never runs and the view fields stay null. Calling finish
        // inside onCreate makes Android skip onResume and onPause, so the receiver and
        // refreshState are never reached.
        if(agreed){
            initViews();
            // Runs after initViews, so the dialog appears over the built layout; each pass through
            // here counts as one launch.
            showReviewPromptIfDue();
            AdManager adManager = new AdManager(MainActivity.this);
            adManager.show();
        }
        else{
            startActivity(new Intent(getApplicationContext(), PolicyActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
        unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void onResume(){
        super.onResume();

        IntentFilter filter = new IntentFilter();
        // Listens for the app's own action string, not the system battery broadcast, so this
        // screen updates only when that action is sent.
        filter.addAction("org.garvivo.android.framfeupowermanager.action.BATTERY_CHANGED");
        registerReceiver(batteryReceiver, filter);

        // Re-reads the stored level, experience and background each time the screen returns to the
        // front, so changes made on other screens show up.
        refreshState();
    }
}
