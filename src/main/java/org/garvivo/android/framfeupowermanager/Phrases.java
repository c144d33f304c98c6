/*
 * Holds static content tables and two lookups over them. The tables are drawable resource IDs for
 * four top images, 25 backgrounds and 25 matching thumbnails, four phrase lists per language
 * (Japanese and English), and a table of experience thresholds. pickPhrase chooses the language
 * with AppUtils.isJapaneseLocale, sorts a percentage into one of four bands, and returns a random
 * entry from that band's list via AppUtils.pickRandomIndex. findLevel maps an experience total
 * onto a level from 1 to 25 by scanning levelThresholds, which a static initializer fills once
 * when the class loads. Neither method keeps state between calls.
 */
package org.garvivo.android.framfeupowermanager;

/**
 * Every member is static, so callers reach the tables and both methods through the class name, and
 * no instance is needed.
 */
public class Phrases {

    /**
     * Four drawable IDs from the generated R class, ordered lv01 to lv04; nothing in this class
     * indexes it, so a caller choosing by position must keep the index within 0 to 3.
     */
    public static final int[] topImages = {R.drawable.img_top_johnny_lv01,
                                           R.drawable.img_top_johnny_lv02,
                                           R.drawable.img_top_johnny_lv03,
                                           R.drawable.img_top_johnny_lv04};

    /**
     * Japanese list that pickPhrase returns from for percentages -1 to 24. It is longer than
     * englishStarvingPhrases, so a position here does not correspond to one in the English list,
     * and a phrase can be added or removed without a matching edit there.
     */
    public static final String[] japaneseStarvingPhrases = {
            "もお　お腹ぐうぐうなってるよ",
            "ねえねえ！何か食べたいなぁ",
            "うえ～ん",
            "もうダメダ　しょぼしょぼ・・・・",
            "まぶたがギシギシ音をたて始めた",
            "もう電池切れちゃうよ",
            "ねえねえ！充電できる？",
            "気づいて！危険が迫ってる",
            "早く早く聞こえてる？",
            "気づかないの？とほほほ・・・・",
            "う～ん　嫌な予感が", "しっ…心配だよ",
            "ん～調子が悪くなってきた",
            "はぁ　疲れたなぁ", "ドキドキ…",
            "ふぁ～…眠くなってきた",
            "ムニャムニャ・・まだ眠れない",
            "くっく…息苦しいよ",
            "さっ…さむいよぉ",
            "ぜいぜい・・・・・助けて",
            "ブルブル・・・・・うぅ",
            "そろそろさよならのトキ",
            "忘れないで　またね",
            "はぁ…もう歩けないヨ",
            "こんぺいとうの涙がポロポロこぼれた",
            "足がぎゅうぎゅう悲鳴をあげ始めたよ",
            "くすんくすん…お腹がイタイの",
            "うむぅ～～うむぅ～声が出ない",
            "だから　困ったことになったよ",
            "あぁ　迷子になっちゃったの",
            "くすんくすん…心細いよぉ",
            "夕日と一緒に影がぐ～んと長くなった",
            "あららら…夕日に背中押されてる",
            "黒い影がカサカサ音をたてている",
            "不気味な声がいなないている",
            "いがみ合う低い声が聞こえる",
            "ほらっ！早く逃げるんだぁ",
            "孤独が後ろから登ってきた",
            "たっ…タイヘンだぁ",
            "真っ白になって疲れを癒そう"
    };

    /**
     * Japanese list for percentages 25 to 49. Any length works here, because pickPhrase draws the
     * index from this array's own length at call time.
     */
    public static final String[] japaneseWarningPhrases = {
            "ちょっぴりお腹が空いてきた　キュルルル",
            "ファイトファイト！！",
            "うん！まだ大丈夫だよ　たぶん　きっと",
            "森の長老元気なのかなぁ",
            "だんだん空が暗くなってきた",
            "うっ！狼の遠吠えだ",
            "オウル先生に叱られた　しょぼしょぼ",
            "う～ん　なんだかなぁ…",
            "だから　何てことないさ",
            "う～ん　ちょっぴり心配だなぁ",
            "ほらっ！急がなきゃ大変",
            "おうる先生の授業に遅刻しちゃう！",
            "ドラゴンがどこを探してもいないの",
            "ねえどうしよう　ポプリが病気なの",
            "森の木の間から暗闇が迫っってくる",
            "昨日飛べない鳥の夢をみたの　コワイでしょ？",
            "いっしょに・・・そよ風になってみる？",
            "ときどき焦ることも悪くないね",
            "はぁ・・・なんとなく元気がない",
            "ふぅ～ちょっとだけ憂鬱",
            "うん　心の声をじっくり聞いて",
            "悲しいときには泣くコトだよ",
            "ほらっ　流されちゃダメ",
            "一人で立ち上がれる力、まだあるから",
            "こんな時はこころの声に従えばいい",
            "そうだね、誰かと比べちゃダメだ",
            "むむっこれはマズイことになってきた",
            "おうる先生はね、時々愚痴を聞いてくれるの",
            "ねえ、どうすればいいかなぁ",
            "う～ん…あまりやりたくないなぁ",
            "あれ？道を間違えたかな？",
            "今、稲妻小僧が走らなかった？",
            "お腹からソワソワが巻き上がってきた",
            "ねえ、どうすれば変えられるの？",
            "近頃ふうらしくないコトの連続なのよ",
            "この問題を解決しなくっちゃ",
            "こ～れはかなり大変だ",
            "ねえ、気をつけて",
            "ちょっと立ち止まって考えてみる？",
            "ねえ　とりあえず何か食べよう"
    };

    /**
     * Japanese list for percentages 50 to 74. The upper bound is inclusive, so 74 lands here and
     * 75 moves to the happy list.
     */
    public static final String[] japaneseContentPhrases = {
            "腹八分は元気のヒケツ",
            "まだまだダイジョウブ(*^^)v",
            "歩こう歩こう！",
            "今日もふうは元気",
            "歩くの大好きっ",
            "ほら　心配ないってば",
            "ドラゴンの滝に泳ぎにいくの",
            "おうる先生の授業は～じまるよっ♪",
            "ポプリ達遊ぼうよぉ",
            "やぁ！こんにちはっ",
            "たんぽぽ綿毛み～つけた",
            "ねえねえ　今日は何をする？",
            "ピッカピカのおひさまみたいだね",
            "サラサラの風が心地いいなぁ",
            "深い森から木々の詩が聞こえてきたヨ",
            "そう！太陽と月がいつも見守ってくれてる",
            "目を閉じて魔法の呼吸を整えるのよ",
            "それから星が7回またたいたのね",
            "鳥たちと一緒に夏の巡業に参加だよ",
            "でね、ついに風の結び目を見つけたのよ",
            "水を操るドラゴンと友達になったの",
            "するとね、滝の水が折り重なって虹になったの",
            "さぁ　口を大きく開けて笑ってみて",
            "今日は虹の端っこ捕まえに行くの",
            "露のついた葉っぱは朝のにおいがするね",
            "灰色の空がふんわり明るくなってきた",
            "今日は誰と出会えるかな",
            "ペパーミントはひらめきの薬",
            "こころの深いところにとどく声がきこえた",
            "忘れていた心をとりもどした",
            "草を三つ編みにして草原を飾ってみる",
            "のんびりカタツムリごっこもいいね",
            "あたしらしく歩いてみる",
            "風のフレーズを口ずさんでみた",
            "今日も誰かに親切しよう",
            "落し物を拾ったの　コレ誰のかなぁ",
            "ほら　なかなかカッコイイでしょ",
            "カッコウが口を尖らせて飛び立った",
            "朝寝坊も楽しいよね",
            "時間がふんわりふんわり流れてる"
    };

    /**
     * Japanese fallback list: pickPhrase returns from it for every percentage that no earlier band
     * matched, such as 75 or 100.
     */
    public static final String[] japaneseHappyPhrases = {
            "おひさまお早う～♪",
            "今日はどこに行こうかなっ",
            "元気モリモリ！！",
            "ワクワクするねっ",
            "ふぅ～おなかいっぱい",
            "嬉しいなったら嬉しいなぁ～♪",
            "らんららん♪らんららん♪",
            "ふんふふふふ～ん♪",
            "いいコトありそうな予感ヨ",
            "うふっ　ステキ",
            "こころウキウキ♪",
            "勇気りんりん！！",
            "任せといてってば　どんどこどん♪",
            "ど～んといってみよう♪",
            "キラキラしてるねっ",
            "やった～♪",
            "ノってるね！！",
            "よ～し　いくよぉ",
            "テンションたかいからっ",
            "世界がキラキラしてるネ",
            "アナタに元気分けてあげる",
            "やる気モリモリ",
            "なんだ坂こんな坂　よいしょっよいしょっ",
            "ガンガンいくよっ",
            "弾んで空も飛べそう",
            "ふぅぁ～～よく寝たぁ",
            "今日も頑張るっ　ムン!",
            "そらっ♪走っていくよっ",
            "ホップステップジャンプ！",
            "スキップスキップらんらんらん♪",
            "ぽこっって音を立てて今日も　ポプリが生まれたよ",
            "みんなで陽気に踊ろうよ",
            "足を踏み鳴らせ　春を呼べ　ズンドコズンドコ",
            "盛大にお祝いしようよ　ヒーハー♪",
            "頭の中はシュワっと爽快",
            "うん！とってもクリアな気分♪",
            "丘に向かってまっしぐらに突き進むゾ",
            "早起きって色んなこと発見できるの知ってた？",
            "シンと研ぎ澄まされた朝露を見つけたの",
            "陽の国フラム族のお祭りへようこそ"
    };

    /**
     * English list for the -1 to 24 band, chosen when AppUtils.isJapaneseLocale returns false. It
     * has fewer entries than the Japanese starving list, so this band offers English users less
     * variety.
     */
    public static final String[] englishStarvingPhrases = {
            "My stomach is growling.",
            "I want something to eat. ",
            "I'm starved.",
            "I can't wait.",
            "My battery is running down.",
            "Hey, can you charge it?",
            "A danger is creeping on.",
            "Can you hear me?",
            "I have a bad feeling.",
            "I'm worried.",
            "I'm tired.",
            "I can't shake the bad feeling.",
            "I'm getting sleepy.",
            "I can hardly breathe.",
            "I feel cold.",
            "Please help me.",
            "I think it's time to say goodbye.",
            "See you soon.",
            "Oh, I cannot walk any more.",
            "I'm too hungry to speak.",
            "I'm having a hard time.",
            "Oh, I'm lost.",
            "I feel uneasy.",
            "The sun is setting.",
            "I hear a sepulchral whisper.",
            "OK, I'll run away right now.",
            "Oh my goodness!"
    };

    /**
     * English list for percentages 25 to 49, e.g. a reading of 30.
     */
    public static final String[] englishWarningPhrases = {
            "I'm hungry a little.",
            "Go for it!",
            "Probably I'm still OK.",
            "Is the old tree in the forest fine?",
            "It's getting dark.",
            "I hear a wolf howling.",
            "I was scolded by Mr. Owl.",
            "I feel bad.",
            "Oh, I don't mind.",
            "But I'm a little worried.",
            "Oh, I have to hurry.",
            "I'm afraid I'll be late for his class.",
            "I can't find a dragon anywhere.",
            "Oh, my god! Potpourri is sick. ",
            "It's getting dark in the forest.",
            "I dreamed of a bird that couldn't fly last night.",
            "I wish I were breeze.",
            "It's not bad to be in a hurry once in a while.",
            "Somehow I'm not good.",
            "I'm a little depressed.",
            "I should be honest with myself about my feeling.",
            "I should cry when I'm sad.",
            "Hey, I mustn't be at the mercy of anybody.",
            "I can still stand up by myself.",
            "I should be honest with myself now.",
            "Yes, I mustn't compare myself to others.",
            "I'm getting worse.",
            "Mr. Owl sometimes listens to me complain.",
            "What should I do?",
            "Mmm, I hesitate to complain.",
            "Did I get a wrong way?",
            "Did the lightning flash just now?",
            "Worry rose out of my stomach.",
            "Hey, how can I control it?",
            "I'm unlike myself now.",
            "I must solve this problem.",
            "This is considerably serious.",
            "I should be careful now.",
            "I'll stop a minute and think. ",
            "Anyway I'll eat something."
    };

    /**
     * English list for percentages 50 to 74, with both ends inclusive.
     */
    public static final String[] englishContentPhrases = {
            "Moderate diet is key to good health.",
            "I'm still OK.",
            "Let's walk steadily",
            "I'm well today, too.",
            "I love walking.",
            "I'm all right.",
            "I'll go swimming in the dragon's waterfall.",
            "Mr. Owl's class is going to start soon.",
            "Potpourris, let's play together.",
            "Hello! ",
            "I found a dandelion fluff.",
            "What shall we today?",
            "You are like the sun.",
            "I feel a fragrant breeze.",
            "I hear trees in the deep forest reading poems.",
            "The sun and the moon are always watching you.",
            "Control your magical breathing with your eyes closed.",
            "Then the star twinkled seven times, didn't it?",
            "Let's make a summer provincial tour with birds.",
            "And I found a knot of wind at last.",
            "I made friends with the dragon that handled water.",
            "The dragon made a rainbow from waterfall.",
            "Try to laugh with your mouth wide open. ",
            "I'm going to touch the end of the rainbow today.",
            "Dewy leaves smell the morning smell.",
            "The gray sky has turned softly bright.",
            "Whom am I going to come across today?",
            "The peppermint is drug for inspiration.",
            "Some voice reached the bottom of my heart.",
            "I regained my lost mind.",
            "I braided grass to make the grassland look fancy.",
            "It's fun to move like a snail.",
            "I'll walk at my own pace.",
            "I whistled like wind.",
            "I'll be nice to somebody today, too.",
            "I found this. Whose is it?",
            "Hey, do you think I'm cool?",
            "A cuckoo took wings with his beak stuck out.",
            "I like sleeping in.",
            "Time seems to pass slowly."
    };

    /**
     * English fallback list for any percentage past the three ranged bands when the locale is not
     * Japanese.
     */
    public static final String[] englishHappyPhrases = {
            "Good morning, the sun.",
            "Where shall I go today?",
            "I'm full of beans.",
            "I am excited. ",
            "I'm full.",
            "I'm so happy.",
            "Tra-la; tra-la-la♪",
            "I have a hunch something good is going to happen.",
            "Amazing！！",
            "I'm excited.",
            "I feel my spirit emerge.",
            "Leave everything to me.",
            "OK. I'll do it.",
            "It's shiny.",
            "I did it!",
            "Get it on!",
            "Here I go!",
            "I am energetic today.",
            "The world is shining.",
            "I'll share my spirit with you.",
            "I'm well motivated.",
            "I don't mind this uphill at all.",
            "I can walk quickly.",
            "I feel I could fly.",
            "I had a good sleep.",
            "I'll work hard as usual. ",
            "I'll go running.",
            "Hop, step, and jump.",
            "Skip, skip, and skip.",
            "Potpourris popped up today, too. ",
            "Let's dance together.",
            "Let's enjoy a stamping dance.",
            "Let's enjoy ourselves.",
            "I'm refreshed.",
            "Yes, I'm perfectly refreshed.",
            "I'll dash to the hill.",
            "The cow that's first up, gets the first of the dew",
            "I found glittering morning dew.",
            "Welcome to our racial festival. "
    };

    /**
     * Returns a random phrase from a list chosen by two things: the locale, checked once at the
     * top, and the band the percentage falls in. Bands are tested in ascending order with
     * inclusive ends. For 49 the second test matches and a warning phrase is returned, while 50
     * goes to the content list. Each branch passes its own array's length to
     * AppUtils.pickRandomIndex and uses the result directly as the index, so that result must fit
     * within that array.
     */
    public static String pickPhrase(int percentage) {
        // Declared without a value; each of the eight branches below assigns it, which Java's
        // definite-assignment rule requires before the return.
        String phrase;
        // The language is settled before the percentage is looked at, so both halves must keep the
        // same band boundaries for the two languages to behave alike.
        if(AppUtils.isJapaneseLocale()) {
            // The lowest band starts at -1, so a reading of -1 is treated like 0 to 24 and gets a
            // starving phrase.
            if(percentage >= -1 && percentage <= 24) {
                int index = AppUtils.pickRandomIndex(japaneseStarvingPhrases.length, -1);
                phrase = japaneseStarvingPhrases[index];
            } else if(percentage >= 25 && percentage <= 49) {
                // 49 is the top of this band; the index comes from this list's own length, so the
                // four lists of a language need not be the same size.
                int index = AppUtils.pickRandomIndex(japaneseWarningPhrases.length, -1);
                phrase = japaneseWarningPhrases[index];
            } else if(percentage >= 50 && percentage <= 74) {
                int index = AppUtils.pickRandomIndex(japaneseContentPhrases.length, -1);
                phrase = japaneseContentPhrases[index];
            } else {
                // Reached for every value the three ranged tests reject, for example 75 or 100.
                int index = AppUtils.pickRandomIndex(japaneseHappyPhrases.length, -1);
                phrase = japaneseHappyPhrases[index];
            }
        } else {
            // Same four bands with the same inclusive bounds as the Japanese half, so a boundary
            // change has to be made in both halves.
            if(percentage >= -1 && percentage <= 24) {
                int index = AppUtils.pickRandomIndex(englishStarvingPhrases.length, -1);
                phrase = englishStarvingPhrases[index];
            } else if(percentage >= 25 && percentage <= 49) {
                int index = AppUtils.pickRandomIndex(englishWarningPhrases.length, -1);
                phrase = englishWarningPhrases[index];
            } else if(percentage >= 50 && percentage <= 74) {
                int index = AppUtils.pickRandomIndex(englishContentPhrases.length, -1);
                phrase = englishContentPhrases[index];
            } else {
                int index = AppUtils.pickRandomIndex(englishHappyPhrases.length, -1);
                phrase = englishHappyPhrases[index];
            }
        }
        // Each branch above has set phrase, so one return serves all eight cases.
        return phrase;
    }

    /**
     * Sized 25 so findLevel can return levels 1 to 25. It reads indices 1 to 24; index 0 is never
     * set and keeps Java's default of 0. Each entry is the lowest total of the next level: 35 at
     * index 2 means 35 points reach level 3. Values must increase with the index, because
     * findLevel stops at the first threshold above the total.
     */
    public static final int[] levelThresholds = new int[25];
    static {
        // A threshold of 1 means only totals of 0 or below stay at level 1; a single point moves
        // to level 2.
        levelThresholds[1] = 1;
        levelThresholds[2] = 35;
        levelThresholds[3] = 70;
        levelThresholds[4] = 120;
        levelThresholds[5] = 200;
        levelThresholds[6] = 300;
        levelThresholds[7] = 400;
        levelThresholds[8] = 500;
        levelThresholds[9] = 600;
        levelThresholds[10] = 700;
        levelThresholds[11] = 800;
        levelThresholds[12] = 900;
        levelThresholds[13] = 1000;
        // Steps grow here from 100 points to 200 and keep that size up to 3000 at index 23.
        levelThresholds[14] = 1200;
        levelThresholds[15] = 1400;
        levelThresholds[16] = 1600;
        levelThresholds[17] = 1800;
        levelThresholds[18] = 2000;
        levelThresholds[19] = 2200;
        levelThresholds[20] = 2400;
        levelThresholds[21] = 2600;
        levelThresholds[22] = 2800;
        levelThresholds[23] = 3000;
        // Final threshold, 600 above the one before it. A total of 3600 or more passes every
        // entry, so findLevel falls back to 25.
        levelThresholds[24] = 3600;
    }

    /**
     * Scans the thresholds upward and returns the index of the first one greater than the total.
     * Example: 120 is not below 1, 35, 70 or 120, but is below 200 at index 5, giving level 5. A
     * total of 0 gives level 1, and 3599 gives 24.
     */
    public static int findLevel(int experiencePoint) {
        // Using the array length ties the top level to the table's size, 25.
        int length = levelThresholds.length;
        // The default covers totals that pass every threshold: 5000 returns 25, one more than the
        // last index scanned.
        int level = length; // 最高レベル対応
        // Starts at 1 because index 0 holds no threshold; starting at 0 would put every negative
        // total at level 0.
        for(int i = 1; i < length; i++) {
            // Strict less-than: a total equal to a threshold already belongs to the next level, so
            // 35 yields 3, not 2.
            if(experiencePoint < levelThresholds[i]) {
                level = i;
                // Stopping at the first hit is why the thresholds must ascend. Without the break,
                // the last matching index would win, and that is 24 for every total below 3600.
                break;
            }
        }
        // The result ranges from 1 to 25, and negative totals also give 1.
        return level;
    }

    /**
     * Twenty-five drawable IDs numbered 01 to 25, at positions 0 to 24 in that order.
     */
    public static final int[] backgroundImages = {R.drawable.img_back_ground_01,
                                                  R.drawable.img_back_ground_02,
                                                  R.drawable.img_back_ground_03,
                                                  R.drawable.img_back_ground_04,
                                                  R.drawable.img_back_ground_05,
                                                  R.drawable.img_back_ground_06,
                                                  R.drawable.img_back_ground_07,
                                                  R.drawable.img_back_ground_08,
                                                  R.drawable.img_back_ground_09,
                                                  R.drawable.img_back_ground_10,
                                                  R.drawable.img_back_ground_11,
                                                  R.drawable.img_back_ground_12,
                                                  R.drawable.img_back_ground_13,
                                                  R.drawable.img_back_ground_14,
                                                  R.drawable.img_back_ground_15,
                                                  R.drawable.img_back_ground_16,
                                                  R.drawable.img_back_ground_17,
                                                  R.drawable.img_back_ground_18,
                                                  R.drawable.img_back_ground_19,
                                                  R.drawable.img_back_ground_20,
                                                  R.drawable.img_back_ground_21,
                                                  R.drawable.img_back_ground_22,
                                                  R.drawable.img_back_ground_23,
                                                  R.drawable.img_back_ground_24,
                                                  R.drawable.img_back_ground_25};

    /**
     * Paired by position with backgroundImages: both hold 25 IDs numbered 01 to 25 in the same
     * order, so an index taken from the thumbnails selects the matching full image. A new
     * background has to be appended to both arrays at the same position to keep the pairing.
     */
    public static final int[] backgroundThumbnails = {R.drawable.img_back_ground_01_thum,
                                                      R.drawable.img_back_ground_02_thum,
                                                      R.drawable.img_back_ground_03_thum,
                                                      R.drawable.img_back_ground_04_thum,
                                                      R.drawable.img_back_ground_05_thum,
                                                      R.drawable.img_back_ground_06_thum,
                                                      R.drawable.img_back_ground_07_thum,
                                                      R.drawable.img_back_ground_08_thum,
                                                      R.drawable.img_back_ground_09_thum,
                                                      R.drawable.img_back_ground_10_thum,
                                                      R.drawable.img_back_ground_11_thum,
                                                      R.drawable.img_back_ground_12_thum,
                                                      R.drawable.img_back_ground_13_thum,
                                                      R.drawable.img_back_ground_14_thum,
                                                      R.drawable.img_back_ground_15_thum,
                                                      R.drawable.img_back_ground_16_thum,
                                                      R.drawable.img_back_ground_17_thum,
                                                      R.drawable.img_back_ground_18_thum,
                                                      R.drawable.img_back_ground_19_thum,
                                                      R.drawable.img_back_ground_20_thum,
                                                      R.drawable.img_back_ground_21_thum,
                                                      R.drawable.img_back_ground_22_thum,
                                                      R.drawable.img_back_ground_23_thum,
                                                      R.drawable.img_back_ground_24_thum,
                                                      R.drawable.img_back_ground_25_thum};
}
