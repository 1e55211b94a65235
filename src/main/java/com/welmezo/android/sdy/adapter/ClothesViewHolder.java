/*
 * Keeps a clothes row's title text, its two divider views and its item layout, with the adapter
 * given at construction.
 */
package com.welmezo.android.sdy.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ClothesViewHolder {
	final ClothesAdapter adapter;

	public ClothesViewHolder(ClothesAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView titleText;
	public View leftDivider;
	public View rightDivider;
	public RelativeLayout itemLayout;

}
