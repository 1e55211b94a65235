/*
 * Serializable goods entry that combines a nested Goods record with lists of discount and property
 * entries plus a selection flag. Each nested class is static and Serializable, so the whole graph
 * can be serialized, and both lists start as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Resolves to the nested GoodsInfo.Goods, which shadows the top-level Goods class and adds
	 * fields such as goodsPropId and packCharge.
	 */
	public Goods goods;
	public ArrayList<GoodsDiscountList> goodsDiscountList;
	public ArrayList<GoodsPropList> goodsPropList;
	public boolean isSelected = false;
	
	public static class Goods implements Serializable
	{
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
		public int goodsCnt = 1;
		public String goodsCount = "0";
		public String score = "0";
		public String goodsDesc = "";
		public String goodsImage = "";
		public String merchantName = "";
		public String goodsUnit = "";
		public String detailImage = "";
		public String monthSales = "0";
		public String goodsType = "";
		/**
		 * Defaults to the four-letter text "null", not a null reference, so a check against null
		 * does not detect the unset value.
		 */
		public String goodsPropId = "null";
		public String goodsPropDesc = "";
		public String packCharge = "0";
		public String specialOfferInd = "N";
		public String specialOffer = "0";
	}
	
	public static class GoodsDiscountList implements Serializable
	{
		public String discountCode = "";
		public String goodsCode = "0";
		public String discountType = "";
		public String discountScale = "";
		public String discountAmt = "";
		public String discountStartTime = "";
		public String discountEndTime = "";
		public String useInd = "0";
		public String tagId = "";
	}
	
	public static class GoodsPropList implements Serializable
	{
		public String goodsPropId = "";
		public String goodsCode = "0";
		public String goodsSpec = "";
		public String goodsColor = "";
		public String goodsTaste = "";
		public String goodsPrice = "0";
		public String goodsCount = "0";
		/**
		 * The only int field in the property entry, starting at 0.
		 */
		public int neededStatus = 0;
	}
	
}
