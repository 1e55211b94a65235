/*
 * Keeps a profile row's avatar, its name, phone, address and level texts and an item layout,
 * together with the adapter passed to its constructor.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyselfViewHolder {
	final MyselfAdapter adapter;

	public MyselfViewHolder(MyselfAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public ImageView avatarImage;
	public TextView nameText;
	public TextView phoneText;
	public TextView addressText;
	public TextView levelText;

	public RelativeLayout itemLayout;
}
