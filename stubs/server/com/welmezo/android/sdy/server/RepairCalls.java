// Part of the backend stand-in (StandInServer): repair work orders (woType "A"), as the resident files and
// follows them and as the estate's staff (table estateEmps) assigns, prices and closes them.
// Status: A new, B assigned, C processed, D revoked, E deleted, F paid (its fee order, type H, is paid).
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.str;

class RepairCalls implements StandInServer.Calls {

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "genWorkOrder":
			return create(s, req);
		case "queryUserWorkOrders": {
			if (s.user(str(req, "userId")) == null)
				return error("用户不存在");
			return ok("workOrders", list(s, "createUserId", str(req, "userId"), ""));
		}
		case "queryEmpWorkOrders": {
			JsonObject emp = s.find("estateEmps", "customerId", str(req, "customerId"));
			if (emp == null || str(req, "customerId").isEmpty())
				return error("您不是物业工作人员");
			return ok("workOrders", list(s, "merchantCode", str(emp, "merchantCode"), str(req, "woType")));
		}
		case "updateWorkOrderStatus":
			return setStatus(s, req);
		case "baoxiuOrderCreate":
			return assign(s, req);
		case "queryWorkOrderInfo": {
			JsonObject wo = s.find("workOrders", "workOrderId", str(req, "workOrderId"));
			if (wo == null)
				return error("工单不存在");
			return ok("workOrder", view(s, wo));
		}
		default:
			return null;
		}
	}

	private JsonObject create(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null || str(u, "userId").equals("GUEST"))
			return error("请先登录");
		if (str(req, "woDesc").trim().isEmpty())
			return error("请描述报修的问题");
		if (str(req, "merchantCode").isEmpty() || s.find("estateEmps", "merchantCode", str(req, "merchantCode")) == null)
			return error("该小区暂未开通报修服务");
		JsonObject wo = new JsonObject();
		String id = s.nextWorkOrderId();
		wo.addProperty("workOrderId", id);
		wo.addProperty("workOrderTime", AccountCalls.now());
		wo.addProperty("workOrderStatus", "A");
		wo.addProperty("createCuts", str(req, "createCust").isEmpty() ? str(u, "customerId") : str(req, "createCust"));
		wo.addProperty("customerId", str(req, "customerId").isEmpty() ? str(u, "customerId") : str(req, "customerId"));
		wo.addProperty("createUserId", str(u, "userId"));
		wo.addProperty("woType", str(req, "woType").isEmpty() ? "A" : str(req, "woType"));
		for (String k : new String[] { "workTime", "woDesc", "woMemo", "addrDesc", "merchantCode" })
			wo.addProperty(k, str(req, k));
		for (String k : new String[] { "assignWorker", "assignTime", "finishTime", "finishInd", "feeInd", "feeOrderId", "orderId", "attachment" })
			wo.addProperty(k, "");
		AccountCalls.rows(s, "workOrders").add(wo);
		JsonObject r = ok();
		r.addProperty("workOrderId", id);
		return r;
	}

	/** The work orders whose key has the value (woType when given), newest first, deleted ones left out. */
	private JsonArray list(StandInServer s, String key, String value, String woType) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : AccountCalls.rows(s, "workOrders")) {
			JsonObject wo = e.getAsJsonObject();
			if (str(wo, key).equals(value) && (woType.isEmpty() || str(wo, "woType").equals(woType)) && !str(wo, "workOrderStatus").equals("E"))
				found.add(wo);
		}
		found.sort((a, b) -> str(b, "workOrderTime").compareTo(str(a, "workOrderTime")));
		JsonArray r = new JsonArray();
		for (JsonObject wo : found)
			r.add(view(s, wo));
		return r;
	}

	/** The work order as the app reads it: its fee order (type H, extCode = workOrderId) and photo joined in. */
	private static JsonObject view(StandInServer s, JsonObject wo) {
		JsonObject fee = null;
		for (JsonObject o : EstateCalls.orders(s))
			if (str(o, "orderId").equals(str(wo, "orderId"))
					|| str(wo, "orderId").isEmpty() && str(o, "orderType").equals("H") && str(o, "extCode").equals(str(wo, "workOrderId"))) {
				wo.addProperty("orderId", str(o, "orderId"));
				wo.addProperty("feeOrderId", str(o, "orderId"));
				wo.addProperty("feeInd", "Y");
				String st = str(o, "orderStatus");
				if (str(wo, "workOrderStatus").equals("C") && !st.isEmpty() && "BCD".contains(st))
					wo.addProperty("workOrderStatus", "F");
				fee = o;
			}
		JsonObject photo = AccountCalls.stored(s, "B", str(wo, "workOrderId"));
		wo.addProperty("attachment", photo == null ? "" : str(photo, "fileName"));
		JsonObject r = wo.deepCopy();
		if (fee != null)
			r.add("order", fee.deepCopy());
		return r;
	}

	/** {userId, workOrderId, workOrderStatus}: the resident revokes (D) or deletes (E); the staff marks it processed (C). */
	private JsonObject setStatus(StandInServer s, JsonObject req) {
		JsonObject wo = s.find("workOrders", "workOrderId", str(req, "workOrderId"));
		if (wo == null)
			return error("工单不存在");
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		view(s, wo);
		boolean owner = str(wo, "createUserId").equals(str(u, "userId"));
		boolean staff = isStaff(s, str(u, "customerId"), str(wo, "merchantCode"));
		String from = str(wo, "workOrderStatus"), to = str(req, "workOrderStatus");
		switch (to) {
		case "D":
			if (!owner && !staff)
				return error("无权操作该工单");
			if (!from.equals("A") && !from.equals("B"))
				return error("工单已处理，不能撤销");
			break;
		case "E":
			if (!owner)
				return error("无权操作该工单");
			if (!from.equals("C") && !from.equals("D") && !from.equals("F"))
				return error("工单处理中，不能删除");
			if (from.equals("C") && !str(wo, "orderId").isEmpty())
				return error("维修费用尚未支付，不能删除");
			break;
		case "C":
			if (!staff)
				return error("无权操作该工单");
			if (!from.equals("A") && !from.equals("B") && !from.equals("C"))
				return error("工单状态不正确");
			if (str(wo, "assignWorker").isEmpty()) {
				wo.addProperty("assignWorker", str(u, "customerId"));
				wo.addProperty("assignTime", AccountCalls.now());
			}
			wo.addProperty("finishTime", AccountCalls.now());
			wo.addProperty("finishInd", "Y");
			break;
		default:
			return error("工单状态不正确");
		}
		wo.addProperty("workOrderStatus", to);
		return ok();
	}

	/** {workOrderId, customerId (resident), assignWorker (staff)}: assigns it (A -> B) and answers the estate's repair goods. */
	private JsonObject assign(StandInServer s, JsonObject req) {
		JsonObject wo = s.find("workOrders", "workOrderId", str(req, "workOrderId"));
		if (wo == null)
			return error("工单不存在");
		if (!isStaff(s, str(req, "assignWorker"), str(wo, "merchantCode")))
			return error("无权操作该工单");
		if (!str(req, "customerId").isEmpty() && !str(req, "customerId").equals(str(wo, "createCuts")))
			return error("工单与业主不符");
		String from = str(wo, "workOrderStatus");
		if (from.equals("D") || from.equals("E"))
			return error("工单已撤销");
		wo.addProperty("assignWorker", str(req, "assignWorker"));
		wo.addProperty("assignTime", AccountCalls.now());
		if (from.equals("A"))
			wo.addProperty("workOrderStatus", "B");
		JsonObject r = ok();
		for (JsonElement e : s.list("goods", "merchantCode", str(wo, "merchantCode")))
			if (str(e.getAsJsonObject(), "goodsType").equals("R") && !r.has("goods")) {
				JsonObject g = e.getAsJsonObject().deepCopy();
				if (!g.has("goodsCost"))
					g.addProperty("goodsCost", str(g, "goodsPrice"));
				r.add("goods", g);
			}
		return r;
	}

	static boolean isStaff(StandInServer s, String customerId, String merchantCode) {
		if (customerId.isEmpty())
			return false;
		for (JsonElement e : AccountCalls.rows(s, "estateEmps"))
			if (str(e.getAsJsonObject(), "customerId").equals(customerId) && str(e.getAsJsonObject(), "merchantCode").equals(merchantCode))
				return true;
		return false;
	}
}
