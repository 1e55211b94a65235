/*
 * Serializable push message record with target, timing, content and processing fields held as
 * Strings. pushTime, createCust and pushCustContent default to "0", and the rest default to an
 * empty string.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class PushMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	public String msgSeq = "";
	public String pushType = "";
	public String tarCustId = "";
	public String tagId = "";
	public String userId = "";
	public String pushTime = "0";
	public String createCust = "0";
	public String createTime = "";
	public String pushTitle = "";
	public String pushContent = "";
	public String pushUrl = "";
	public String pushCustContent = "0";
	public String procInd = "";
	public String pushCounts = "";
	public String procMemo = "";
	public String createCustName = "";
}
