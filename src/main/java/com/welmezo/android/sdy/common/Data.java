/*
 * Plain name/value String pair whose constructor stores both arguments unchanged, null included.
 */
package com.welmezo.android.sdy.common;

public class Data {
	public String name = "";
	public String value = "";
	
	public Data(String n, String v)
	{
		name = n;
		value = v;
	}

}
