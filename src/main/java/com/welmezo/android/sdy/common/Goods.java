/*
 * Serializable goods record whose fields are almost all Strings, cost, count and score included.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Goods implements Serializable{

	private static final long serialVersionUID = 1L;

	public String goodsCode = "";
	public String goodsArea = "";
	public String goodsBrand = "";
	public String merchantCode = "";
	public String goodsName = "";
	public String goodsClass = "";
	public String virtualInd = "";
	public String feeInd = "";
	public String luckydrawInd = "";
	public String goodsCost = "";
	public String currStatus = "";
	/**
	 * An int count starting at 1, kept next to the String goodsCount; nothing here keeps the two
	 * in step.
	 */
	public int goodsCnt = 1;
	public String goodsCount = "";
	public String score = "0";
	public String goodsDesc = "";
	public String goodsImage = "";
	public String merchantName = "";
	/**
	 * The only boolean field, false on a fresh instance.
	 */
	public boolean addedToCart = false;
	public String goodsUnit = "";
	public String detailImage = "";
}
