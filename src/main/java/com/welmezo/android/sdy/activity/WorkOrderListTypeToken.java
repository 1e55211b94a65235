/*
 * Gson TypeToken subclass that captures List<WorkOrder> for RepairLoadThread to deserialise the
 * "workOrders" array.
 */
package com.welmezo.android.sdy.activity;

import com.google.gson.reflect.TypeToken;
import com.welmezo.android.sdy.common.WorkOrder;

import java.util.List;

class WorkOrderListTypeToken extends TypeToken<List<WorkOrder>> {
	final RepairLoadThread loader;

	WorkOrderListTypeToken(final RepairLoadThread paramRepairLoadThread) {
		loader = paramRepairLoadThread;
	}
}
