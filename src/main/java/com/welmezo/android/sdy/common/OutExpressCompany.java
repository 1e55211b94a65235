/*
 * Serializable express company entry with code, address, account, brand and name, all Strings that
 * default to empty.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class OutExpressCompany implements Serializable{
	private static final long serialVersionUID = 1L;
	public String expressCode = "";
	public String addrCode = "";
	public String accountNo = "";
	public String expBrand = "";
	public String expName = "";
}
