/*
 * Holds the date text, icon image and title text of one list row, together with the adapter that
 * owns the row.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AnnouncementViewHolder{
	final AnounncementAdapter adapter;
	public AnnouncementViewHolder(AnounncementAdapter adapter){
		this.adapter=adapter;
	}
	public TextView dateText;
	public ImageView icon;
	public TextView titleText;
	
}
