/*
 * Custom view that shows a number as a row of up to seven digit images. The constructor inflates
 * number_layout and collects its seven ImageViews. set pads the number on the left to seven
 * characters, hides the slot for each pad character, and shows the matching digit image in the
 * other slots.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 数字（経験値、レベル）を表す複数文字で構成されたカスタムビュー。
 *
 */
public class NumberLayout extends LinearLayout{

    public static int[] digitImages = new int[]{R.drawable.img_font_0, R.drawable.img_font_1, R.drawable.img_font_2, R.drawable.img_font_3, R.drawable.img_font_4,
        R.drawable.img_font_5, R.drawable.img_font_6, R.drawable.img_font_7, R.drawable.img_font_8, R.drawable.img_font_9};

    /**
     * Index 0 (Image07) takes the first, most significant of the seven characters, so short
     * numbers fill from Image01 leftward.
     */
    public static int[] digitViewIds = new int[]{R.id.Image07, R.id.Image06, R.id.Image05, R.id.Image04,
        R.id.Image03, R.id.Image02, R.id.Image01};

    private ImageView[] digitViews;

    public NumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater
        = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout numberLayout = (LinearLayout)inflater.inflate(R.layout.number_layout, null);
        addView(numberLayout);
        int size = digitViewIds.length;
        digitViews = new ImageView[size];
        for(int i = 0; i < size; i++){
            digitViews[i] = (ImageView)numberLayout.findViewById(digitViewIds[i]);
        }
    }

   /**
    * 左パディング
    * 必要な桁数(length)に足りない場合に左にスペース文字(-)が追加される。
    * @param source 整数の文字列表現
    * @param length 最低の桁数
    * @return 左側にスペースを付加した文字列
    */
    public static String padLeft(String source, int length){
        // Each recursive call adds one "-" until the length is reached, e.g. "42" with 7 becomes
        // "-----42". A source that is already that long or longer is returned unchanged.
        if(source.length() < length){
            return padLeft("-" + source, length);
        }
        return source;
    }

   /**
    * 整数を設定する。
    * @param n 表示する整数
    */
    public void set(long n){
        // 最大7桁までしか表示しない
        if(n > 9999999L){
            n = 9999999L;
        }

        // 7桁に足りない数値の場合、- を付加する。
        String num = String.valueOf(n);
        // For example, 42 gives "-----42": slots 0–4 are hidden, slot 5 shows 4 and slot 6 shows
        // 2. The cap above keeps positive values to at most seven characters.
        char[] chars = padLeft(num, 7).toCharArray();

        for(int i = 0; i < 7; i++){
            String c = String.valueOf(chars[i]);
            if("-".equals(c)){
                digitViews[i].setVisibility(View.GONE);
            }
            else{
                digitViews[i].setVisibility(View.VISIBLE);
                digitViews[i].setImageResource(digitImages[Integer.parseInt(c)]);
            }
        }
    }


}
