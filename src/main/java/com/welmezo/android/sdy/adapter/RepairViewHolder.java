/*
 * Holds the name, phone, address, date and remark text views and the status panel layout of one
 * row, together with the adapter that owns it.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表项ViewHolder类
 */
public class RepairViewHolder{
	final RepairAdapter adapter;
	public RepairViewHolder(RepairAdapter adapter){
		this.adapter=adapter;
	}
	public TextView nameText;
	public TextView phoneText;
	public TextView addressText;
	public TextView dateText;
	public RelativeLayout statusPanel;
	public TextView remarkText;

}
