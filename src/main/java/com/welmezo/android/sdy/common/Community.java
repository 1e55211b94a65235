/*
 * Serializable community record whose String fields are all null until assigned, unlike the
 * empty-string defaults in CommunityInfo.Community.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Community implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String commCode;
	public String commName;
	public String commType;
	public String devCode;
	public String addrCode;
	public String estateCode;
	public String workAddrCode;
	public String distance;
	
}
