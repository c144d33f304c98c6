/*
 * Shows a screen with four direction buttons for choosing where a quest heads, plus back and
 * more-games buttons. A tap on a direction vibrates, looks up a localized heading string, opens
 * QuestPreActivity with that string and closes this screen. Back only vibrates and closes. Button
 * images switch between Japanese and other-locale drawables, and an ad is shown once the layout is
 * in place.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/*
クエストの方向選択画面のアクティビティ
 */
public class QuestSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The heading travels as the extra "heading" and holds the display string itself rather than a
     * resource id, so the next screen receives text already in the device's language.
     */
    private void startQuestPre(String heading){
        Intent intent = new Intent(getApplicationContext(), QuestPreActivity.class);
        intent.putExtra("heading", heading);
        startActivity(intent);
    }

    private void initViews(){
        setContentView(R.layout.quest_select);

        ImageButton btnNorth = (ImageButton)(findViewById(R.id.ButtonNorth));
        ImageButton btnSouth = (ImageButton)(findViewById(R.id.ButtonSouth));
        ImageButton btnWest = (ImageButton)(findViewById(R.id.ButtonWest));
        ImageButton btnEast = (ImageButton)(findViewById(R.id.ButtonEast));

        // All four direction buttons share this activity as their listener, and onClick tells them
        // apart by view id.
        btnNorth.setOnClickListener(this);
        btnSouth.setOnClickListener(this);
        btnWest.setOnClickListener(this);
        btnEast.setOnClickListener(this);

        ImageButton btnGame = (ImageButton)(findViewById(R.id.ButtonGame));

        /*
        画面のロケールが日本語の場合のみ日本語ボタンを表示する
         */
        if(AppUtils.isJapaneseLocale()){
            btnNorth.setBackgroundResource(R.drawable.btn_north_selector);
            btnSouth.setBackgroundResource(R.drawable.btn_south_selector);
            btnWest.setBackgroundResource(R.drawable.btn_west_selector);
            btnEast.setBackgroundResource(R.drawable.btn_east_selector);
            btnGame.setBackgroundResource(R.drawable.btn_more_games_selector);
        }else{
            btnNorth.setBackgroundResource(R.drawable.btn_north_en_selector);
            btnSouth.setBackgroundResource(R.drawable.btn_south_en_selector);
            btnWest.setBackgroundResource(R.drawable.btn_west_en_selector);
            btnEast.setBackgroundResource(R.drawable.btn_east_en_selector);
            btnGame.setBackgroundResource(R.drawable.btn_more_games_en_selector);
        }
        findViewById(R.id.ButtonBack).setOnClickListener(this);

        // The more-games button gets its own listener, so its id never reaches onClick below.
        QuestSelectOfferWallListener gameListener = new QuestSelectOfferWallListener(this);
        btnGame.setOnClickListener(gameListener);
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();

        // An id that matches none of these branches does nothing. Each direction branch calls
        // finish() after startActivity, so this screen is not on the back stack when the quest
        // screen closes.
        if(btnId == R.id.ButtonNorth){
            vibrate();
            String heading = getString(R.string.quest_heading_northward);
            startQuestPre(heading);
            finish();
        }else if(btnId == R.id.ButtonSouth){
            vibrate();
            String heading = getString(R.string.quest_heading_southward);
            startQuestPre(heading);
            finish();
        }else if(btnId == R.id.ButtonWest){
            vibrate();
            String heading = getString(R.string.quest_heading_westward);
            startQuestPre(heading);
            finish();
        }else if(btnId == R.id.ButtonEast){
            vibrate();
            String heading = getString(R.string.quest_heading_eastward);
            startQuestPre(heading);
            finish();
        }else if(btnId == R.id.ButtonBack){
            // Back skips startQuestPre and only closes the screen.
            vibrate();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // A new AdManager is made on each onCreate and shown after initViews has set the content
        // view.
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
    }
}
