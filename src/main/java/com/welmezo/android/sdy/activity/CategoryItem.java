/*
 * Data for one laundry category: code, image, name, its goods as raw JSON, and a selection flag
 * that CategoryItemClickListener5 toggles.
 */
package com.welmezo.android.sdy.activity;

import org.json.JSONArray;

public class CategoryItem {
	
	public String categoryCode;
	
	public String categoryImage;
	
	public String categoryName;
	
	public JSONArray goodsList;
	
	public boolean selected;
	
	final LaundryNewHomeActivity activity;
	
	public CategoryItem(LaundryNewHomeActivity activity) {
		this.activity = activity;
	}
}
