/*
 * Holds five text views for one row, with no adapter reference, so it can be built with the
 * default constructor.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.TextView;

/**
 * 订单详情字段值viewholder
 */
public class ExpressInfoViewHolder{
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public TextView fourthText;
	public TextView fifthText;

}
