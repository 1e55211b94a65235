/*
 * Serializable pair of a double discont, default 1.0, and an int startCount, default 1.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class Discount implements Serializable{
	private static final long serialVersionUID = 1L;
	public double discont = 1.0;
	public int startCount = 1;
}
