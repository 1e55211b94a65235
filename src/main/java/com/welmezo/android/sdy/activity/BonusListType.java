/*
 * Supplies Gson with the generic type ArrayList<Bonus> for parsing bonus details; the thread
 * argument is only stored.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.Bonus;

import java.util.ArrayList;

class BonusListType extends TypeToken<ArrayList<Bonus>>{

	final BonusLoadThread loadThread;
	
	BonusListType(BonusLoadThread loadThread) {
		this.loadThread = loadThread;
	}
}
