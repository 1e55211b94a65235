package com.welmezo.android.sdy.payment;

import java.util.Hashtable;

// Billing stand-in for the BestPay (翼支付) order submit: nothing is sent and nothing is paid
public class PaymentSubmitter {

	public static String submit(Hashtable params) {
		return "-1&stand-in: not paid";
	}
}
