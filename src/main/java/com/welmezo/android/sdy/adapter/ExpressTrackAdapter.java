/*
 * Draws a vertical tracking timeline from a JSON array of entries, one row per entry, and each
 * entry needs string fields named context and time. Row position decides the dot and connector
 * lines, so the first entry is highlighted and the last has no line running below it.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressTrackAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Starts empty so getCount returns 0 before setTrackList is called.
	 */
	private JSONArray detail = new JSONArray();

	public ExpressTrackAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {

		return detail.length();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ExpressTrackViewHolder ViewHolder = null;
		if (convertView == null) {
			ViewHolder = new ExpressTrackViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.express_track_item, null);
			ViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.express_track_nameText);
			ViewHolder.timeText = (TextView) convertView
					.findViewById(R.id.express_track_timeText);
			ViewHolder.topLine = (View) convertView.findViewById(R.id.top_line);
			ViewHolder.middleLine = (View) convertView
					.findViewById(R.id.middle_line);
			ViewHolder.bottomLine = (View) convertView
					.findViewById(R.id.line_baselayout);
			ViewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.express_track_img);

		} else {
			ViewHolder = (ExpressTrackViewHolder) convertView.getTag();
		}

		try {
			JSONObject temp = detail.getJSONObject(position);
			ViewHolder.timeText.setText(temp.getString("context"));
			ViewHolder.titleText.setText(temp.getString("time"));

			// Every branch sets both states for each view, because a recycled row may carry the
			// opposite state from its previous position.
			if (position == 0) {
				ViewHolder.iconImage.setImageResource(R.drawable.dot_checked);
				ViewHolder.topLine.setVisibility(View.GONE);
			} else {
				ViewHolder.topLine.setVisibility(View.VISIBLE);
				ViewHolder.iconImage.setImageResource(R.drawable.dot_normal);
			}

			// For three entries, row 0 has a checked dot, no top line and both lower lines; row 1
			// shows all lines; row 2 shows only the top line. A single entry gets a checked dot
			// and no lines at all.
			if (position < detail.length() - 1) {
				ViewHolder.bottomLine.setVisibility(View.VISIBLE);
				ViewHolder.middleLine.setVisibility(View.VISIBLE);

			} else {
				ViewHolder.bottomLine.setVisibility(View.GONE);
				ViewHolder.middleLine.setVisibility(View.GONE);
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

		convertView.setTag(ViewHolder);
		return convertView;
	}

	/**
	 * Keeps the given array reference and does not notify the list itself.
	 */
	public void setTrackList(JSONArray detail) {
		this.detail = detail;
	}

}
