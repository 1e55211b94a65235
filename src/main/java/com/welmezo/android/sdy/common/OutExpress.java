package com.welmezo.android.sdy.common;

import java.io.Serializable;

/**
 * This has the same sender, receiver and status fields as InExpress, without its work order and
 * confirmation fields, plus expContent and receiveType.
 */
public class OutExpress implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String expNo = "";//邮件单号
	public String companyNo = "";//快递公司编号
	public String SName = "";//发件人名称
	public String SSmsNo = "";//发件人短信号码
	public String SStateName = "";//发件人省名称
	public String SCityName = "";//发件人市名称
	public String SDistrict = "";//发件人区名称
	public String SAddressLine = "";//发件人地址
	public String SAddressPostcode = "";//发件人邮编
	public String SCustomerId = "";//发件人用户
	public String expContent = "";//快递内容
	public String RName = "";//收件人名称
	public String RSmsNo = "";//收件人短信号
	public String RStateName = "";//收件人省
	public String RCityName = "";//收件人市名称
	public String RDistrict = "";//收件人区名称
	public String RAddressLine = "";//收件人地址
	public String RAddressPostcode = "";//收件人邮编
	public String RCustomerId = "";//收件人用户
	public String expStatus = "";//信件状态： 0 已登记 1待上门取件 2 已上门取件 3 已收件 4 外送客取件 5 送达
	/**
	 * This is also a string, so compare with the text "0" and "1".
	 */
	public String receiveType = "";//接收方式：1自取件 0快递员上门取件
}
