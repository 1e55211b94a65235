/*
 * Serializable order line that holds the ordered goods with quantity and prices, plus the chosen
 * goods property. The goods are keyed by a nested Id that pairs orderId with goodsCode, and both
 * top-level references and id start as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class OrderGoodsBeanList implements Serializable {
	private static final long serialVersionUID = 1L;
	public OrderGoods orderGoods;
	public GoodsProp goodsProp;
	
	public static class OrderGoods implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public OrderGoods.Id id;
		public String merchantCode = "";
		public String goodsDesc = "";
		public String goodsCount = "0";
		public String price = "0";
		public String offAmt = "0";
		public String totalPrice = "0";
		
		/**
		 * Each nested class here declares serialVersionUID 1L, so their serialized forms keep a
		 * fixed version id.
		 */
		public static class Id implements Serializable
		{
			private static final long serialVersionUID = 1L;
			public String orderId = "";
			public String goodsCode = "";
		}
	}
	
	public static class GoodsProp implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public String goodsPropId = "";
		public String goodsCode = "0";
		public String goodsSpec = "";
		public String goodsColor = "";
		public String goodsTaste = "";
	}
}
