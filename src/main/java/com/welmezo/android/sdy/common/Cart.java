/*
 * Serializable pairing of one MerchantInfo with a HashMap of GoodsInfo entries keyed by String;
 * both references start as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;
import java.util.HashMap;

public class Cart implements Serializable {
	private static final long serialVersionUID = 1L;
	public MerchantInfo merchantInfo;
	public HashMap<String,GoodsInfo> goodsMap;
}
