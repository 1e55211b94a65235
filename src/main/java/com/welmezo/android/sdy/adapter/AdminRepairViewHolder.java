/*
 * Holds the name, phone and address text views and three row layouts of one list row, plus the
 * adapter that owns the row.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 用户报修viewholder
 */
public class AdminRepairViewHolder{
	final AdminRepairAdapter adapter;
	public AdminRepairViewHolder(AdminRepairAdapter adapter){
		this.adapter=adapter;
	}
	public TextView nameText;
	public TextView phoneText;
	public TextView addressText;
	/**
	 * The three row layouts are public and left null here, so whoever fills the holder must set
	 * them.
	 */
	public RelativeLayout rowOne;
	public RelativeLayout rowTwo;
	public RelativeLayout rowThree;
}
