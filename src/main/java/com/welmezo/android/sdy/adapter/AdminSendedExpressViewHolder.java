/*
 * Holds one row's five row layouts, its amount, title and date text views, and the adapter that
 * owns the row. The constructor sets only the adapter.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdminSendedExpressViewHolder{
	final AdminSendedExpressAdapter adapter;
	public AdminSendedExpressViewHolder(AdminSendedExpressAdapter adapter){
		this.adapter=adapter;
	}
	public RelativeLayout rowOne;
	public TextView amountText;
	public TextView title;
	public RelativeLayout rowThree;
	public RelativeLayout rowFour;
	public RelativeLayout rowFive;
	public TextView dateText;
	public RelativeLayout rowTwo;

}
