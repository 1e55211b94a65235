/*
 * Serializable house record that identifies a unit by community, building, floor, tower and house
 * numbers; every field starts as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class House implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
    public String addrCode;
	public String commCode;
	public String houseCode;
	public String area;
	public String phoneNo;
	public String buildingNo;
	public String floorNo;
	public String houseNo;
	public String towerNo;

}
