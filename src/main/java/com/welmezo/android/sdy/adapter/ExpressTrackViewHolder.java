/*
 * Holds one tracking row's icon, its title and time texts and three line views, together with the
 * adapter passed to its constructor.
 */
package com.welmezo.android.sdy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ExpressTrackViewHolder {
	final ExpressTrackAdapter adapter;

	public ExpressTrackViewHolder(ExpressTrackAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public ImageView iconImage;
	public TextView titleText;
	public TextView timeText;
	public View topLine;
	public View middleLine;
	public View bottomLine;

}
