/*
 * Fills a four-column grid of clothing category cells with a label from a text array and a
 * highlighted or plain look from a parallel boolean array. Both arrays are static and shared by
 * all instances. getCount returns 0 until the text array is set; after that, the state array must
 * cover the same positions. Cell width is a quarter of the screen width and height is 40dp,
 * applied on every bind. Divider views are hidden for cells in the first row and in the first
 * column.
 */
package com.welmezo.android.sdy.adapter;

import com.welmezo.android.sdy.R;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ClothesAdapter extends BaseAdapter {

	private Context mContext;
	private static boolean[] item_state_list;
	private static String[] item_text_list;
	private int width;
	private int height;

	public ClothesAdapter(Context context) {

		this.mContext = context;
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		// Integer division by four columns: a 1080-pixel-wide screen gives 270-pixel cells.
		width = dm.widthPixels / 4;
		height = dip2px(context, 40);
	}

	/**
	 * Rounds to the nearest pixel: at density 3, 40dp gives 40 * 3 + 0.5 = 120.5, cast to 120.
	 */
	public int dip2px(Context context, float dipValue){
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dipValue * scale + 0.5f);
	}

	@Override
	public int getCount() {
		return (item_text_list == null) ? 0 : item_text_list.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClothesViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ClothesViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.item_clothes_category, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.category_text);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.bg);
			viewHolder.leftDivider = convertView.findViewById(R.id.top_split);
			viewHolder.rightDivider = convertView.findViewById(R.id.vertical_split);
		} else {
			viewHolder = (ClothesViewHolder) convertView.getTag();
		}

		viewHolder.titleText.setText(item_text_list[position]);

		// Highlighted cells get white text on the deep red background; others get grey text on
		// white.
		if (item_state_list[position]) {
			viewHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.white));
			viewHolder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_dpdeepred));
		} else {
			viewHolder.titleText.setTextColor(mContext.getResources().getColor(R.color.font_grey));
			viewHolder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}

		// position / 4 == 0 holds only for positions 0 to 3, the first row of four, where the top
		// divider is hidden.
		if(position / 4 == 0) {
			viewHolder.leftDivider.setVisibility(View.INVISIBLE);
		}

		// position % 4 == 0 holds for 0, 4, 8 and so on, the first cell of each row.
		if(position % 4 == 0) {
			viewHolder.rightDivider.setVisibility(View.INVISIBLE);
		}

		convertView.setTag(viewHolder);

		// 重置项目大小
		convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
		return convertView;
	}

	public void setStateDataSource(boolean[] states) {
		// Replaces the shared static state array with a copy; it must be at least as long as the
		// text array.
		item_state_list = (boolean[]) states.clone();
	}
	
	public void setTextDataSource(String[] items) {
		item_text_list = (String[]) items.clone();
	}
}
