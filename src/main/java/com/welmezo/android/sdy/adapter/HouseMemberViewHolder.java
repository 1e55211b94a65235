/*
 * Holds one member row's avatar image and its name and relation texts, with the adapter passed in.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class HouseMemberViewHolder {

	final HouseMemberAdapter adapter;

	public HouseMemberViewHolder(HouseMemberAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public ImageView avatarImage;
	public TextView nameText;
	public TextView relationText;
}
