/*
 * Serializable record of one points transaction, held as Strings; dbTransE and crTransE start at
 * "0" and every other field starts as an empty string.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Bonus implements Serializable{
	
	private static final long serialVersionUID = 1L;


	public String detailId="";
	public String bounusId="";
	public String trxnType="";
	public String trxnTime="";
	public String pointType="";
	public String dbTransE="0";
	public String crTransE="0";
	public String operatorId="";
	public String operatorName="";
	public String reason="";
	public String refLogId="";
}
