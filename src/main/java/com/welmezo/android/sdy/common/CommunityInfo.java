/*
 * Serializable composite of an estate, a community and an address, each modelled by a nested
 * static class; all three references start as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class CommunityInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public Estate estate;
	/**
	 * Resolves to the nested CommunityInfo.Community, not the top-level Community class in this
	 * package, because the member class shadows it.
	 */
	public Community community;
	public AddressData addressdata;
	
	/**
	 * This class and the other nested classes here have no explicit serialVersionUID, so the
	 * runtime derives one from the class shape and any field change alters it.
	 */
	public static class Estate implements Serializable
	{
		public String estateCode = "";
		public String estateName = "";
		public String estateBrand = "";
		public String totalScore = "";
		public String score = "";
		public String indexMark = "";
		public String merchantCode = "";
	}
	
	public static class Community implements Serializable
	{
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
	}
	
	public static class AddressData implements Serializable
	{
		public String addrCode = "";
		public String latitude = "";
		public String stateName = "";
		public String cityName = "";
		public String district = "";
		public String addressLine = "";
		public String addressPostcode = "";
		public String longitude = "";
	}
}
