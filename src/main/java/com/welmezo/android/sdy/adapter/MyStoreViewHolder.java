/*
 * Holds a store row's name, address and distance texts, with the adapter supplied at construction.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.TextView;

public class MyStoreViewHolder {

	final MyStoreAdapter adapter;

	public MyStoreViewHolder(MyStoreAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public TextView nameText;
	public TextView addressText;
	public TextView distanceText;

}
