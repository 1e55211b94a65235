/*
 * Serializable community record whose counters and distance are all kept as Strings, plus an
 * optional nested address. The counter fields start at "0" and the rest start as empty strings.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class AdvCommunity implements Serializable{

	private static final long serialVersionUID = 1L;

	public String commCode = "";
	public String commName = "";
	public String commType = "";
	public String devCode = "";
	public String addrCode = "";
	public String estateCode = "";
	public String workAddrCode = "";
	public String totalCount = "0";
	public String count = "0";
	public String indexMark = "0";
	public String masCount = "0";
	public String distance = "";
	/**
	 * Starts as null, so check it before reading the nested address fields.
	 */
	public AddressData addressdata;
	
	/**
	 * Declares its own serialVersionUID, so its serialized form is versioned apart from
	 * AdvCommunity.
	 */
	public static class AddressData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String addrCode = "";
	    public String countryId = "";
	    public String latitude = "";
	    public String stateName = "";
	    public String cityName = "";
	    public String district = "";
	    public String addressLine = "";
	    public String addressPostcode = "";
	    public String longitude = "";
	}
	
}
