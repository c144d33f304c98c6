package org.garvivo.android.framfeupowermanager;

import android.graphics.drawable.Drawable;

/**
 * シェア先リストの要素
 * 
 */
class ShareTarget {
	/** 表示名 */
	String label;

	/** アイコン */
	Drawable icon;

	/** パッケージ名 */
	String packageName;

}
