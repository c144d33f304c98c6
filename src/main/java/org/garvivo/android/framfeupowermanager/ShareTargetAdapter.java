/*
 * ListView adapter over a list of ShareTarget entries: row position, item and id all map to the
 * list index, and each row shows the entry's label and icon.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * シェア先アプリリスト表示用のアダプタ
 * 
 */
class ShareTargetAdapter extends BaseAdapter {
	
	/** 表示対象の共有先情報 */
	private List<ShareTarget> targets;

	/** 画面表示要素レイアウト用インフレーター(layout_inflater取得済みインスタンス)*/
	private LayoutInflater inflater;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            レイアウト利用時に必要なコンテキスト
	 * @param targets
	 *            画面表示対象の共有先情報
	 */
	public ShareTargetAdapter (Context context, List<ShareTarget> targets) {
		// コンテキスト取得
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 成分をそのままセット
		this.targets = targets;
	}

	@Override
	public int getCount() {
		// 要素の表示数 = 共有先の数
		return targets.size();
	}

	@Override
	public Object getItem(int index) {
		// 位置を指定して要素を取得
		return targets.get(index);
	}

	/**
	 * Ids equal positions, so they change whenever the list changes.
	 */
	@Override
	public long getItemId(int index) {
		// 要素のIDは位置と等価
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only a null convertView inflates dialog_list_at.
		if (null == convertView) {
			// レイアウトの構築
			convertView = inflater.inflate(R.layout.dialog_list_at, null);
		}
		ShareTarget target = (ShareTarget)getItem(index);
		TextView labelTextView = (TextView) convertView.findViewById(R.id.label);
		ImageView iconImageView = (ImageView) convertView.findViewById(R.id.icon);
		// If the layout lacks the label or icon view, or the entry is null, the row is returned
		// without new text, so a recycled row can keep the previous entry's contents.
		if (null != target && null != labelTextView && null != iconImageView) {
			// 表示する文字列を設定
			labelTextView.setText(target.label);
			// 画面パーツの表示アイテムとしてセット
			iconImageView.setImageDrawable(target.icon);
		}

		return convertView;
	}

}
