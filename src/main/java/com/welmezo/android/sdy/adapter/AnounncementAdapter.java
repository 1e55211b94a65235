/*
 * Shows announcements in a list; each row has the notice title, a content preview cut to 40
 * characters, and an icon. The icon is chosen by row position rather than by notice data, cycling
 * through a fixed pattern. Rows are recycled through a view holder kept in the view's tag, and
 * setNoticeArray replaces the notice list with a shallow copy.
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
import com.welmezo.android.sdy.common.Notice;

import java.util.ArrayList;

public class AnounncementAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Notice> notices;
	/**
	 * Indexes into icon_list, repeated every four rows. Each value must stay below icon_list's
	 * length of three.
	 */
	private static int[] icon_type = {1, 0, 2, 1};
	private static int[] icon_list = {R.drawable.notice_type_a, R.drawable.notice_type_b, R.drawable.notice_type_c};

	public AnounncementAdapter(Context context) {

		notices = new ArrayList<Notice>();
		this.mContext = context;
	}

	@Override
	public int getCount() {

		return notices.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AnnouncementViewHolder viewHolder = null;

		if(convertView == null) {
			viewHolder = new AnnouncementViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_announcement, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.announce_title);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.announce_detail);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.announce_type);
		} else {
			viewHolder = (AnnouncementViewHolder) convertView.getTag();
		}

		Notice notice = notices.get(position);
		viewHolder.titleText.setText(notice.noticeTitle);
		// Content longer than 40 characters is cut to its first 40 and followed by "...", so a
		// 41-character text shows 40 characters plus the ellipsis. A null noticeContent throws
		// here.
		if(notice.noticeContent.length() > 40){
			viewHolder.dateText.setText(notice.noticeContent.substring(0, 40) + "...");
		} else {
			viewHolder.dateText.setText(notice.noticeContent);
		}
		// Example: position 5 gives 5 % 4 = 1, and icon_type[1] = 0, so notice_type_a is shown.
		viewHolder.icon.setImageResource(icon_list[icon_type[position % icon_type.length]]);

		convertView.setTag(viewHolder);
		return convertView;
	}

	public void setNoticeArray(ArrayList<Notice> notices) {

		this.notices = (ArrayList<Notice>) notices.clone();
	}
}
