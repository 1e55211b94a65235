/*
 * Keeps one hobby row's name text and icon image, with the adapter given at construction.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class HobbyViewHolder {
	final HobbyAdapter adapter;

	public HobbyViewHolder(HobbyAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView nameText;
	public ImageView iconImage;

}
