/*
 * Holds three text views for one row and keeps no adapter reference, so the default constructor
 * builds it.
 */
package com.welmezo.android.sdy.adapter;

import android.widget.TextView;

/**
 * 单列表项显示列表viewholder
 */
public class SimpleThreeTextViewHolder{
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;

}
