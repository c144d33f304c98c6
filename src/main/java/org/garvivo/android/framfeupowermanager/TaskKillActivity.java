/*
 * Task-kill progress screen. onCreate builds the layout, loads a star frame animation, shows one
 * random encouragement line in the device's language, queues TaskKillJob on a worker thread and
 * shows an ad. showEndMessage writes the closing text and includes the kill count only on older
 * Android versions. The animation is stopped in onPause and advanced again in onResume. Back
 * vibrates and closes, and the more-games button has its own listener.
 */
package org.garvivo.android.framfeupowermanager;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class TaskKillActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parallel to starFrameDurations: frame i shows starFrameIds[i] for starFrameDurations[i] ms,
     * so both arrays must keep the same length, which is 19 entries now.
     */
    static final int[] starFrameIds = {
      R.drawable.img_saku_01,
      R.drawable.img_saku_02,
      R.drawable.img_saku_03,
      R.drawable.img_saku_04,
      R.drawable.img_saku_05,
      R.drawable.img_saku_06,
      R.drawable.img_saku_07,
      R.drawable.img_saku_08,
      R.drawable.img_saku_09,
      R.drawable.img_saku_10,
      R.drawable.img_saku_11,
      R.drawable.img_saku_12,
      R.drawable.img_saku_13,
      R.drawable.img_saku_14,
      R.drawable.img_saku_15,
      R.drawable.img_saku_16,
      R.drawable.img_saku_17,
      R.drawable.img_saku_18,
      R.drawable.img_saku_19
    };

    /**
     * Durations are in milliseconds; one pass through all 19 frames takes 6400 ms, made of three
     * 2000 ms groups of six plus a final 400.
     */
    static final int[] starFrameDurations = {
            400, 300, 400, 300, 300, 300, 400, 300, 400, 300, 300, 300, 400, 300, 400, 300, 300, 300, 400,
    };

    /**
     * 34 lines shown when the locale is Japanese. The English array also has 34 entries, but each
     * array is indexed on its own, so the counts need not match.
     */
    static final String[] japaneseMessages = {
        "アナタの心に希望の種を\u8494いて",
        "絶対できる！って信じなきゃ夢なんて叶わないモン",
        "そう　夢は叶える為にあるんだヨ",
        "ありったけのエネルギーを燃やそうよ",
        "幸せってね　一生懸命生きることなんだなっ",
        "幸せも不幸せもアナタの心が決めるコト",
        "逃げるより戦うほうが絶対気持ちいいって思わない？",
        "自分で出した答えがいちば～ん強いんだゾ",
        "心の中の宝石は自分の手で磨くしかないのよね",
        "考えすぎるより一歩踏み出すことが100倍大事っ！",
        "イヤなことがあった時には楽しかったコトを思い出して",
        "誰にでもなんとな～くさみしい日はあるんだヨ",
        "おひさまの香りや風の音空の高さ　ねえ、幸せ感じない？",
        "どうせなら楽しく時間を過ごそうよっ",
        "幸せになるために生きてるんだ",
        "イヤなことは忘れて寝るゾ",
        "大好きな人のコト考えながら眠りにつくのっていいヨネ",
        "鏡に向かってとびっきりの笑顔♪これ朝の儀式ネ",
        "風通しのいい「なかよし」でいようね",
        "こころがしずかに澄んでいるときの「直感」は信じられるモノ",
        "手の魔法　痛い痛い飛んでいけ～　ホラもう痛くないでしょ？",
        "ゆるすことは　アナタが楽になることにつながっているんだヨ",
        "何かあたらしいコト始めよう！！Ｔｒｙ　ｍｙ　ｂｅｓｔ",
        "いい言葉をはなすヒトでいたいネ",
        "たまには怒ってもいいんだってば",
        "ときどきは空を見上げよう　すっと心が軽くなるよ",
        "ジブンで選んだ道進んでいけるのはとても自由で楽しいこと",
        "年をとればジドウテキに大人になるワケじゃないんだなぁ",
        "アナタは思ったことを自分のコトバではなせる？",
        "痩せすぎはカッコよくないヨネ",
        "ジブンから先にあいさつしてみることだよ",
        "あなたのホントにやりたいことは何？",
        "強く強く願ったことはいずれ叶う　ジブンの力を信じて",
        "誰だって迷ったりつまづいたりしながら前に進んでいるんだネ"
    };

    static final String[] englishMessages = {
            "Please have hope.",
            "Have hope and confidence.",
            "Dream is something that you make come true.",
            "Let's devote our energy to something.",
            "Do your best and you'll become happy. ",
            "It's up to you whether you feel happy or not.",
            "You'll be satisfied after doing your best.",
            "Rely on yourself more than anyone else.",
            "You are the only one who makes yourself brigher. ",
            "An attempt is sometimes easier than expected.",
            "When you are depressed, recall your pleasant memories.",
            "No one doesn't achieve a sense of loneliness. ",
            " The sunshine, the breeze and the blue sky make me feel happy.",
            "Let's enjoy our lives. ",
            "We live to become happy.",
            "I'll go to sleep forgetting my bad memory.",
            "It's good to go to sleep thinking of my favorite person.",
            "I smile a big smile at the mirror every morning.",
            "Let's be good friends without keeping anything from each other.",
            "We can trust intuition of someone who is keeping a cool head.",
            "Kiss it and make it well.",
            "Forgive another person, and you'll feel better.",
            "Let's start doing something new.",
            "I want to keep a civil tongue.",
            "You may get angry once in a while.",
            "Look up at the sky, and you'll become lighter spiritually.   ",
            "Going one's own way is fun.  ",
            "Having the body of an adult doesn't mean having grown up mentally.",
            "Can you speak what you think in your own words?",
            "Being too thin is no good.",
            "Be the first to say hello.",
            "What do you really want to do?",
            "To believe is to succeed.",
            "The winds are not always in full sails"
    };

    /**
     * Null until initViews runs; pauseStar and resumeStar check for that.
     */
    private GifImageView starImage = null;

    /**
     * On API 22 (LOLLIPOP_MR1) and above, cnt is ignored and a fixed message is shown. Below that,
     * cnt fills the task_kill_end template; for example, cnt 5 formats 5 into it. Both branches
     * look up the view on each call, so the layout must already be set.
     */
    final void showEndMessage(int cnt){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            TextView endMessage = (TextView)(findViewById(R.id.TextEndMessage));
            endMessage.setText(getString(R.string.task_kill_end_for_m));
        }else{
            TextView endMessage = (TextView)(findViewById(R.id.TextEndMessage));
            endMessage.setText(String.format(getString(R.string.task_kill_end), cnt));
        }
    }

    private void initViews(){
        setContentView(R.layout.task_kill);
        starImage = (GifImageView)findViewById(R.id.ImageStar);
        // The frame list is set once here; advancing and stopping happen later through advance and
        // stop in the lifecycle methods.
        starImage.setFrames(starFrameIds, starFrameDurations);

        findViewById(R.id.ButtonBack).setOnClickListener(this);
        ImageButton btnGame = (ImageButton)(findViewById(R.id.ButtonGame));

        /*
        画面のロケールが日本語の場合のみ日本語ボタンを表示する
         */
        if(AppUtils.isJapaneseLocale()){
            btnGame.setBackgroundResource(R.drawable.btn_more_games_selector);
        }else{
            btnGame.setBackgroundResource(R.drawable.btn_more_games_en_selector);
        }

        TaskKillOfferWallListener gameListener = new TaskKillOfferWallListener(this);
        btnGame.setOnClickListener(gameListener);

        // Picked once per onCreate, so the line stays the same across pause and resume but changes
        // when the activity is recreated.
        showRandomMessage();
    }

    private void startKillJob(){
        // The job receives this activity and is posted to the worker rather than run on the
        // calling thread.
        TaskRunner.postToWorker(new TaskKillJob(this));
    }

    private void showRandomMessage(){
        TextView duringMessage = (TextView)(findViewById(R.id.TextDuaringMessage));
        if(AppUtils.isJapaneseLocale()){
            // The index is used directly in the array, so it must fall in 0..length-1; with 34
            // entries that is 0..33.
            int idx = AppUtils.pickRandomIndex(japaneseMessages.length, -1);
            duringMessage.setText(japaneseMessages[idx]);
        }else{
            int idx = AppUtils.pickRandomIndex(englishMessages.length, -1);
            duringMessage.setText(englishMessages[idx]);
        }
    }

    private void resumeStar(){
        if(starImage!=null) {
            starImage.advance();
        }
    }

    final void pauseStar(){
        if(starImage!=null) {
            starImage.stop();
        }
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        if(btnId == R.id.ButtonBack){
            vibrate();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews runs first so the layout and views exist before the job, which holds this
        // activity, is queued.
        startKillJob();

        AdManager adLoader = new AdManager(this);
        adLoader.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the animation while the screen is hidden; onResume starts it moving again with
        // advance.
        pauseStar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeStar();
    }
}
