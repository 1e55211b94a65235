package com.welmezo.android.sdy.common;

/**
 * This class is not Serializable, so serializing an object that holds one throws
 * NotSerializableException. fee and status are ints starting at 0.
 */
public class SendedExpress {
	public String id = "";//发件号
	public String orderId = ""; //订单号Id
	public int status = 0;//状态 0：待取件 1已取件  2 送达 3未送达 4丢失
	public String reciver = "";//收件人
	public int fee = 0;//运费
	public String tips = "";//时间提示
	public String delieverTime = "";//送达时间
}
