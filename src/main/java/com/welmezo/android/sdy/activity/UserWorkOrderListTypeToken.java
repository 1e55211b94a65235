/*
 * Subclass of TypeToken whose getType() yields ArrayList<WorkOrder>, so Gson in WorkOrderLoader
 * can deserialize the array with its element type.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.WorkOrder;

import java.util.ArrayList;

class UserWorkOrderListTypeToken extends TypeToken<ArrayList<WorkOrder>> {
	final WorkOrderLoader loader;

	UserWorkOrderListTypeToken(WorkOrderLoader loader) {
		this.loader = loader;
	}
}
