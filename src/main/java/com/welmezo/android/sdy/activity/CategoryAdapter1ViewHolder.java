/*
 * Plain holder for one row's views in the second category adapter: a layout, a label and an icon,
 * with no logic of its own.
 */
package com.welmezo.android.sdy.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CategoryAdapter1ViewHolder {
	
	RelativeLayout layout;
    TextView label;
    ImageView icon;
    
    final LaundryNewHomeActivity$CategoryAdapter1 adapter;
    
    CategoryAdapter1ViewHolder(LaundryNewHomeActivity$CategoryAdapter1 adapter) {
    	this.adapter = adapter;
    }
}
