/*
 * Serializable tower number with a list of House entries that starts as null.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;
import java.util.List;

public class Tower implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String towerNo;
	/**
	 * Declared as List, so serialization succeeds only when the assigned implementation is itself
	 * Serializable.
	 */
	public List<House> houses;
	
}
