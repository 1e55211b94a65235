/*
 * Serializable coupon record held entirely as Strings; startTime and endTime default to "0" and
 * the remaining fields to an empty string.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Coupon implements Serializable {

	private static final long serialVersionUID = 1L;
	public String couponId = "";
	public String couponName = "";
	public String couponValue = "";
	public String customerId = "";
	public String couponDesc = "";
	public String startTime = "0";
	public String endTime = "0";
	public String couponType = "";
	public String statusInd = "";
	public String useInd = "";
	public String minValue = "";
	public String merchantCode = ""; 
}
