/*
 * Serializable bundle of one Order and its Merchant, with Goods and OrderGoodsBeanList lists that
 * start as null, plus a selection flag.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfoList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public Order order;
	public Merchant merchant;
	public ArrayList<Goods> goodsList;
	public ArrayList<OrderGoodsBeanList> orderGoodsBeanList;
	public boolean isSelected = false;
}
