package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class RecievedExpress implements Serializable{

	private static final long serialVersionUID = 1L;

	public String id = "";//订单号
	public String orderId = ""; //订单ID
	public String title = ""; //标题 已送达  邮件已签收 
	/**
	 * This is an int, unlike the string codes in InExpress, and a fresh instance holds 0.
	 */
	public int status = 0; //状态 0：待取件 1已取件  2 送达 3未送达 4丢失
	public String tips = ""; //时间提示
	public String delieverTime = ""; //送达时间
}
