/*
 * Serializable special-offer entry tied to a goods code, with type, description, count, image and
 * merchant name held as empty-default Strings.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class SpecialGoods implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String specialCode = "";
	public String goodsCode = "";
	public String specialType = "";
	public String specialDesc = "";
	public String specialCount = "";
	public String specialImage = "";
	public String merchantName = "";
	
}
