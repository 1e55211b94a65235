/*
 * Holds one row's left and right panel layouts, date and status text, thumbnail image and
 * order-number text, plus the adapter that owns the row.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 已收件列表项ViewHolder类
 */
public class RecievedExpressViewHolder{
	final RecievedExpressAdapter adapter;
	public RecievedExpressViewHolder(RecievedExpressAdapter adapter){
		this.adapter=adapter;
	}
	public RelativeLayout leftPanel;
	public TextView dateText;
	public TextView statusText;
	public ImageView thumbnail;
	public TextView orderNumber;
	public RelativeLayout rightPanel;

}
