package org.garvivo.android.framfeupowermanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * アプリをListViewで表示
 * AppActivity用のAdapter
 * 
 */
class AppListAdapter extends BaseAdapter {

	final AppActivity activity;
	
	/** リストデータ */
	private List<AppEntry> items = new ArrayList<AppEntry>();

	/** レイアウト用 */
	private LayoutInflater inflater;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            コンテキスト
	 */
	public AppListAdapter(AppActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Removes only the first entry with a matching package name. The break also stops the loop
	 * before it indexes past the shrunken list, because size was read before the removal.
	 */
	public void removeItem(String packageName) {
		final int size = items.size();
		for (int i = 0; i < size; i++) {
			// TextUtils.equals also accepts null package names on either side.
			if (TextUtils.equals(items.get(i).packageName, packageName)) {
				items.remove(i);
				break;
			}
		}
	}
	
	public void addItems(List<AppEntry> items) {
		this.items.addAll(items);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Ids are positions, so they shift after removeItem.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// レイアウト構築
		if (null == convertView) {
			// Rows are inflated only when no convertView is passed in for reuse.
			convertView = inflater.inflate(R.layout.app_list_at, null);
		}
		ImageView iconImageView = (ImageView) convertView.findViewById(R.id.ImageIcon);
		TextView labelTextView = (TextView) convertView.findViewById(R.id.TextApp);
		
		final AppEntry entry = (AppEntry) getItem(index);
		if (null != entry) {
			iconImageView.setImageDrawable(entry.icon);
			labelTextView.setText(entry.label);
			// The tag holds the package name, which is the key removeItem matches on.
			convertView.setTag(entry.packageName);
		}

		return convertView;
	}
}
