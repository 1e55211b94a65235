/*
 * Serializable bill record for a house that keeps every amount and date as a String defaulting to
 * empty, so any numeric use needs parsing and an empty check.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class EstateBill implements Serializable{
	private static final long serialVersionUID = 1L;
	public String estateBillNo = "";
	public String houseCode = "";
	public String billType = "";
	public String billDesc = "";
	public String goodsCode = "";
	public String trxnNo = "";
	public String orderId = "";
	public String totalAmount = "";
	public String needPayAmt = "";
	public String overdueFee = "";
	public String intAmt = "";
	public String payedInd = "";
	public String latestPayedDate = "";
	public String payedDate = "";
}
