/*
 * Serializable work-order record with assignment, timing, fee and attachment fields held as
 * Strings, plus an optional nested Order for the linked order's header. Inside this file the
 * nested Order shadows the top-level Order class.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class WorkOrder implements Serializable{
		private static final long serialVersionUID = 1L;
		public String workOrderId = "";
		public String workOrderTime = "";
		public String workOrderStatus = "";
		public String createCuts = "";
		public String customerId = "";
		public String orderId = "";
		public String workTime = "";
		public String woType = "";
		public String woDesc = "";
		public String assignWorker = "";
		public String assignTime = "";
		public String finishTime = "";
		public String finishInd = "";
		public String woMemo = "";
		public String addrDesc = "";
		public String feeInd = "";
		public String feeOrderId = "";
		/**
		 * Explicitly null by default, so check it before reading order fields.
		 */
		public Order order = null;
		public String attachment = "";
		public String merchantCode = "";
		public String createUserId = "";
		
	    /**
	     * Carries the first fifteen fields of the top-level Order with the same names and in the
	     * same order. Its offAmt defaults to an empty string here rather than "0".
	     */
	    public static class Order implements Serializable
	    {
	    	private static final long serialVersionUID = 1L;
	        public String orderId = "";
	        public String orderType = "";
	        public String customerId = "";
	        public String totalPrice = "";
	        public String offAmt = "";
	        public String actAmt = "";
	        public String payedAmt = "";
	        public String allParedInd = "";
	        public String orderTime = "";
	        public String orderStatus = "";
	        public String createCuts = "";
	        public String expDate = "";
	        public String payExpDate = "";
	        public String addrDesc = "";
	        public String freight = "0";
	    }
}
