/*
 * Holds one row's five row layouts and its amount, title, status and date text views, along with
 * the adapter that owns the row.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 已发件列表项ViewHolder类
 */
public class SendedExpressViewHolder{
	final SendedExpressAdapter adapter;
	public SendedExpressViewHolder(SendedExpressAdapter adapter){
		this.adapter=adapter;
	}
	/**
	 * The constructor sets only the adapter, so all the public view fields start as null until
	 * other code assigns them.
	 */
	public RelativeLayout rowOne;
	public TextView amountText;
	public TextView title;
	public TextView statusText;
	public RelativeLayout rowTwo;
	public RelativeLayout rowThree;
	public RelativeLayout rowFour;
	public RelativeLayout rowFive;
	public TextView dateText;

}
