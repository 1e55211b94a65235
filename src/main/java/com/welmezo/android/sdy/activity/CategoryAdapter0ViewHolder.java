/*
 * Plain holder for one row's views in the first category adapter: a layout, a label and a divider,
 * with no logic of its own.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CategoryAdapter0ViewHolder {
	
	RelativeLayout layout;
    TextView label;
    View divider;
    
    final LaundryNewHomeActivity$CategoryAdapter0 adapter;
    
    CategoryAdapter0ViewHolder(LaundryNewHomeActivity$CategoryAdapter0 adapter) {
    	this.adapter = adapter;
    }
}
