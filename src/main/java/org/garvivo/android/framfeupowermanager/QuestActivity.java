/*
 * Shows the result of one quest. One random index selects an image, a message and an experience
 * reward from four parallel arrays, and the message comes from the Japanese or English array
 * depending on the locale. The reward is added to the stored experience, and the current time is
 * saved as the last quest time. The levels before and after are compared so that the OK button can
 * open the level-up screen. The screen also sets up a locale-specific more-games button and shows
 * an ad.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * クエスト実行後表示画面
 */
public class QuestActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Entry i of this array, of both message arrays and of expRewards describe the same happening.
	 * Each holds 40 entries, and one index taken from this array's length is used for all four, so
	 * they must keep the same length and order.
	 */
	private static final int[] happeningImages = {
		R.drawable.img_happening_01,
		R.drawable.img_happening_02,
		R.drawable.img_happening_03,
		R.drawable.img_happening_04,
		R.drawable.img_happening_05,
		R.drawable.img_happening_06,
		R.drawable.img_happening_07,
		R.drawable.img_happening_08,
		R.drawable.img_happening_09,
		R.drawable.img_happening_10,
		R.drawable.img_happening_11,
		R.drawable.img_happening_12,
		R.drawable.img_happening_13,
		R.drawable.img_happening_14,
		R.drawable.img_happening_15,
		R.drawable.img_happening_16,
		R.drawable.img_happening_17,
		R.drawable.img_happening_18,
		R.drawable.img_happening_19,
		R.drawable.img_happening_20,
		R.drawable.img_happening_21,
		R.drawable.img_happening_22,
		R.drawable.img_happening_23,
		R.drawable.img_happening_24,
		R.drawable.img_happening_25,
		R.drawable.img_happening_26,
		R.drawable.img_happening_27,
		R.drawable.img_happening_28,
		R.drawable.img_happening_29,
		R.drawable.img_happening_30,
		R.drawable.img_happening_31,
		R.drawable.img_happening_32,
		R.drawable.img_happening_33,
		R.drawable.img_happening_34,
		R.drawable.img_happening_35,
		R.drawable.img_happening_36,
		R.drawable.img_happening_37,
		R.drawable.img_happening_38,
		R.drawable.img_happening_39,
		R.drawable.img_happening_40
	};
	
	/**
	 * Japanese text for each happening, in the same order as happeningImages.
	 */
	private static final String[] japaneseMessages = {
		"あべこべ林の隅っこで迷子になっちゃった",
		"おうる先生の出張授業に出くわした",
		"深い森の中で不意に長老の木が現れた",
		"古代へ続く壁を見つけた",
		"バケラッタの行列が現れた！！",
		"「旅はいい！さあ、もっと広い世界を見に行こう」鳥は誘う",
		"きのこボックルの群生を発見",
		"地底の入口にたどり着いた",
		"けろろんケロロン　あなたはだぁれ？",
		"広い草原にでた　青空がどこまでも高い",
		"むっくりが「この先は沼だよ」と首を長くして言った",
		"ひまわり達が夕日に色を分けてもらっていた",
		"モケモケの森の奥には近づいちゃダメ",
		"おひさまの草原にたどり着いた",
		"妖精Kiraに出会った　やあ！陽気に手を挙げご挨拶",
		"ついに虹のはしっこまでたどり着いた",
		"たんぽぽ綿毛が空に焦がれて伸びていた",
		"「滑らないようにね！」まいまいが声をかけた",
		"オゥ～～！！狼だ！隠れてっ",
		"夜がふわっ忍び寄ってきた",
		"ふんぞりカエル？　お腹が無駄に出てるだけ",
		"のっぺり沼にたどり着いた",
		"そこには水の花が咲いていた",
		"蜘蛛が緑のカーテンに囲まれて銀のレースを編んでいる",
		"緑のカーテンの隅っこに妖精の国の入口を見つけた",
		"どこまでも緑の草原が続いている",
		"コンコンコン！忙しそうにノックするカッコウがいる",
		"沼に阻まれて先に進めない",
		"綺麗な夜光虫の群れが道を照らしてくれた",
		"森の不思議な光に誘われどんどん進む",
		"森のエレメントが湧き出すパワースポットだ",
		"辺りがオレンジ色に染まってきた",
		"ここは何処かなぁ",
		"流れ星がきらららんっと流れた",
		"光が集う湖にたどり着いた",
		"やあ！ドラゴン　やっと逢えた",
		"ふうは何処にいるのかわからなくなった",
		"なんとなく空を見上げてみた　ゆっくり時間が流れてる",
		"あっちだ　こっちだ　といたずら好きの森の木が笑っている",
		"力いっぱい坂道を駆け上がると空がグルグルと回った"
	};
	
	/**
	 * English text for each happening, shown whenever the locale is not Japanese.
	 */
	private static final String[] englishMessages = {
		"I was lost in a forest.",
		"I happened to meet Mr. Owl.",
		"There was an old tree in the deep forest.",
		"I found a wall leading to ancient times",
		"There appeared a line of \"Bakeratta\".",
		"A bird suggested I go farther.",
		"I discovered lots of mushrooms.",
		"I came to the entrance of the bowls of the earth.",
		"A frog asked me who I was.",
		"I came to a grassland. The sky was blue and high.",
		"A green caterpillar craned it's neck and said; \"There's a marsh ahead.\"",
		"Sunflowers looked different in the sunset.",
		"I shouldn't come close to the forest of the ghost.",
		"I came back to the grassland. It's shiny then.",
		"I came across fairy Kira. We said hello to each other.",
		"I saw a beautiful rainbow over the grassland.",
		"A dandelion puff was ready to be brown in the wind.",
		"A snail told me to be careful not to slip.",
		"There's a wolf over there!",
		"It's getting dark.",
		"The frog wasn't leaning back but had a pot belly.",
		"I arrived at the marsh.",
		"Flowers of water were blooming there.",
		"A spider was weaving a silver lace among greens.",
		"I found the entrance of the fairy country in the green grass.",
		"I couldn't see the end of the grassland. ",
		"A cuckoo was knocking at a tree.",
		"It's hard to wade a marsh. ",
		"Luminous insects lighted up the way.",
		"The mysterious light lead me in the forest.",
		"I found myself at a power spot where elements of the forest sprang up.",
		"An area was dyed orange.",
		"I wondered where I was.",
		"A shooting star dashed through the sky.",
		"I arrived at a radiant lake. ",
		"At last I could see a dragon.",
		"I didn't know at all where I was.",
		"I kept looking up the sky and felt time was passing.",
		"The trees in the forest made me confused in a puckish mood. ",
		"I got dizzy when I ran up the slope as hard as possible"
	};
	
	/**
	 * Experience granted per happening, ranging from 1 to 30. For example, index 0 gives 24, index
	 * 26 gives 1 and index 35 gives 30.
	 */
	private static final int[] expRewards = {
		24,7,12,29,13,4,2,2,
		26,17,5,2,2,3,5,5,
		6,27,14,2,19,20,23,13,
		11,5,1,4,7,9,9,8,
		7,6,2,30,7,1,7,11
	};
	
	/**
	 * Written by setupViews and read by onClick to decide whether pressing OK also opens the
	 * level-up screen.
	 */
	private boolean levelUp = false;

	/**
	 * 表示の設定
	 */
	private void setupViews() {
		// 画面のレイアウトを設定
		setContentView(R.layout.quest);
		
		// クエストの起きたらしい画像
		int rand = AppUtils.pickRandomIndex(happeningImages.length, -1);
		ImageView imageHappening = (ImageView)findViewById(R.id.ImageQuest);
		// The same rand selects the message and the reward below, so the text and experience
		// always match the picture.
		imageHappening.setImageResource(happeningImages[rand]);
		
		// クエストの起きたらしいこと
		TextView textMsg = (TextView)findViewById(R.id.TextQuestMsg);
		if( AppUtils.isJapaneseLocale() ){
			// The Japanese and English arrays are parallel, so either branch shows the same
			// happening.
			textMsg.setText(japaneseMessages[rand]);
		}else{
			textMsg.setText(englishMessages[rand]);
		}
		
		// クエストのExp取得
		TextView textGetExp = (TextView)findViewById(R.id.TextQuestGetExp);
		int exp = expRewards[rand];
		// The quest_get_exp string resource serves as the format pattern, with the reward as its
		// only argument.
		String getExpTxt = String.format(getString(R.string.quest_get_exp),exp);
		textGetExp.setText(getExpTxt);
		// クエストのExp設定
		AppPreferences store = AppPreferences.getInstance();
		int plainExp = store.getExperience();
		// The reward is stored during setup, before the user presses OK. For example, 100 stored
		// plus a reward of 24 saves 124.
		int newExp = plainExp + exp;
		store.setExperience(newExp);
		// QuestLimitActivity counts its 30-minute wait from this timestamp.
		store.setLastQuestTime(System.currentTimeMillis());
		
		// レベルアップしているかどうか
		int prevLevel = Phrases.findLevel(plainExp);
		int currentLevel = Phrases.findLevel(newExp);
		// Any change in the level from Phrases.findLevel counts as a level-up, even if the reward
		// spans more than one level.
		if( prevLevel != currentLevel ){
			levelUp = true;
		}else{
			levelUp = false;
		}

		// リスナ設定
		View buttonOK = findViewById(R.id.ButtonOK);
		buttonOK.setOnClickListener(this);

		// オファーウォールを開く
		ImageButton btnGames = (ImageButton) findViewById(R.id.ButtonGame);
		if( AppUtils.isJapaneseLocale() ){
			btnGames.setBackgroundResource(R.drawable.btn_more_games_selector);
		}else{
			btnGames.setBackgroundResource(R.drawable.btn_more_games_en_selector);
		}
		// The listener gets this activity and handles clicks on the more-games button separately
		// from onClick.
		QuestOfferWallListener listener = new QuestOfferWallListener(this);
		btnGames.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		// Only the OK button is registered to this listener, so no other id reaches this switch.
		switch (v.getId()) {
		case R.id.ButtonOK:
			vibrate();
			// レベルアップしている場合はレベルアップ画面へ遷移
			if( levelUp ){
				// The level-up screen is started before finish, so it replaces this one instead of
				// appearing behind it.
				Intent intent = new Intent(getApplicationContext(),	QuestLevelUpActivity.class);
				startActivity(intent);
			}
			// The activity closes whether or not a level-up screen was started.
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		
		// The ad loads after setupViews, once the layout exists.
		AdManager loader = new AdManager(this);
		loader.show();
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
