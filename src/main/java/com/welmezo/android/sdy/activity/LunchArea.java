/*
 * Simple data for one lunch area: a display name and a sort order with getters and setters, plus
 * the owning activity.
 */
package com.welmezo.android.sdy.activity;

public class LunchArea {
	
	final LunchHomeActivity activity;
	
	int sortOrder;
    
    String name;
    
    public LunchArea(LunchHomeActivity activity, String name, int sortOrder) {
    	this.activity = activity;
    	this.name = name;
    	this.sortOrder = sortOrder;
    }
    
    public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
