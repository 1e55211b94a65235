/*
 * Groups the five text views of one row with the adapter that owns the row. The constructor sets
 * only the adapter, so other code must assign the views.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.TextView;

/**
 * 入库列表viewholder
 */
public class AdminInExpressViewHolder{
	final AdminInExpressAdapter adapter;
	public AdminInExpressViewHolder(AdminInExpressAdapter adapter){
		this.adapter=adapter;
	}
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public TextView fourthText;
	public TextView fifthText;

}
