/*
 * Holds three String fields that default to empty and, unlike most types here, is not
 * Serializable.
 */
package com.welmezo.android.sdy.common;

public class ExpressTrack {

	public String detail = "";
	public String signMan = "";
	public String signDate = "";
	
}
