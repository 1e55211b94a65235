/*
 * Data for one laundry service choice: code, name and image URL, with selected starting false.
 */
package com.welmezo.android.sdy.activity;

public class ServiceOption {
	
	public String code;
	
	public String name;
	
	public String imageUrl;
	
	public boolean selected;
	
	final LaundryNewHomeActivity activity;
	
	public ServiceOption(LaundryNewHomeActivity activity) {
		this.activity = activity;
		selected = false;
	}
}
