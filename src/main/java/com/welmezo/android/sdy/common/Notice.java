/*
 * Serializable notice record for a community, with title, content, timing and processing fields
 * all held as Strings that default to an empty string.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Notice implements Serializable {
	private static final long serialVersionUID = 1L;
	public String noticeSeq = "";
	public String noticeType = "";
	public String commCode = "";
	public String noticeTime = "";
	public String createCust = "";
	public String createTime = "";
	public String noticeTitle = "";
	public String noticeContent = "";
	public String procInd = "";
	public String clickCount = "";
	public String procMemo = "";
	public String exprTime = "";
}
