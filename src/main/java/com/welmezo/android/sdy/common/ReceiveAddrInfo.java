/*
 * Serializable delivery address for a customer, with a detail line and coordinates. customerId and
 * defaultInd start as null, while the other public fields start empty.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class ReceiveAddrInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String customerId;
	public String addrCode = "";
	public String addressLine = "";
	public String addressLineDetail = "";
	public String cityName = "";
	public String district = "";
	public String defaultInd;
	public String stateName = "";
	public String latitude = "";
	public String longitude = "";
	
	private String addrCodes;

}
