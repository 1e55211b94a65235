/*
 * Serializable order header that holds prices, status, timing, delivery and merchant fields as
 * Strings. offAmt and freight default to "0", judged defaults to "N", and every other field
 * defaults to an empty string.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Order implements Serializable{

	private static final long serialVersionUID = 1L;

	public String orderId = "";
	public String orderType = "";
	public String customerId = "";
	public String totalPrice = "";
	/**
	 * The nested Order in WorkOrder defaults this field to an empty string instead, so the two
	 * types start with different values for it.
	 */
	public String offAmt = "0";
	public String actAmt = "";
	public String payedAmt = "";
	public String allParedInd = "";
	public String orderTime = "";
	public String orderStatus = "";
	public String createCuts = "";
	public String expDate = "";
	public String payExpDate = "";
	public String addrDesc = "";
	public String freight = "0";
	public String memo = "";
	public String merchantCode = "";
	public String phoneNo = "";
	public String judged = "N";
	public String commCode = "";
	public String serviceTime = "";
	public String deliveryTime = "";
	public String leaveMsg = "";
	public String packCharge = "";
	public String sourceType = "";
	public String cashOnInd = "";
	public String ext1 = "";
	public String ext3 = "";
	
}
