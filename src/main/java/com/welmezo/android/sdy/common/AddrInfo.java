/*
 * Serializable address record for a customer's house in a community. It pairs community and house
 * identifiers with a nested Address that holds location text and coordinates, and the String
 * fields outside Address start as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class AddrInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	public String customerId;
	public String commCode;
	public String commName;
	public String houseCode;
	public String commType;
	public String defaultInd;
	public String buildingNo;
	public String floorNo;
	public String houseNo;
	public String towerNo;
	public String customerName;
	/**
	 * Created eagerly, so a freshly constructed AddrInfo has a non-null address, unlike its other
	 * fields.
	 */
	public Address address = new Address();
	
	public static class Address implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String addrCode = "";
		public String addressLine = "";
		public String cityName = "";
		public String district = "";
		public String latitude = "";
		public String longitude = "";
		public String stateName = "";
		public String usedInd = "";
	}
}
