// Part of the backend stand-in (StandInServer): push messages (table pushMsgs, msgStatus N listed / D deleted) and
// the store owner's calls: applying for a shop (merchants.userId, merStatus A pending), the shop's orders and
// its transaction total.
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.page;
import static com.welmezo.android.sdy.server.StandInServer.str;

class MessageCalls implements StandInServer.Calls {

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "queryPushMsgList":
			return pushList(s, req);
		case "updatePushMsgStatus": {
			JsonObject m = s.find("pushMsgs", "msgSeq", str(req, "msgSeq"));
			if (m == null || !str(m, "userId").equals(str(req, "userId")))
				return error("消息不存在");
			String to = str(req, "msgStatus");
			if (!to.equals("D") && !to.equals("N") && !to.equals("Y"))
				return error("消息状态不正确");
			m.addProperty("msgStatus", to);
			if (to.equals("Y"))
				m.addProperty("procInd", "Y");
			return ok();
		}
		case "applyShop":
			return applyShop(s, req);
		case "queryUserMerchants": {
			if (s.user(str(req, "userId")) == null)
				return error("用户不存在");
			JsonArray r = new JsonArray();
			for (JsonElement e : AccountCalls.rows(s, "merchants"))
				if (str(e.getAsJsonObject(), "userId").equals(str(req, "userId")))
					r.add(e.getAsJsonObject().deepCopy());
			return ok("merchants", r);
		}
		case "queryMerchantOrders":
			return merchantOrders(s, req, userId);
		case "merchantTrxnBill":
			return trxnBill(s, req, userId);
		default:
			return null;
		}
	}

	// ---- push messages ----

	/** Adds a message for the user (pushType A broadcast, B private, C payment, D order status, E work order, F info). */
	static JsonObject push(StandInServer s, String userId, String pushType, String title, String content, String procMemo) {
		JsonObject m = new JsonObject();
		m.addProperty("msgSeq", AccountCalls.nextCode(s, "pushMsgs", "msgSeq", "MS"));
		m.addProperty("userId", userId);
		m.addProperty("pushType", pushType);
		m.addProperty("pushTitle", title);
		m.addProperty("pushContent", content);
		m.addProperty("pushTime", AccountCalls.now());
		m.addProperty("createTime", AccountCalls.now());
		m.addProperty("procMemo", procMemo);
		m.addProperty("createCustName", "系统");
		m.addProperty("procInd", "N");
		m.addProperty("msgStatus", "N");
		AccountCalls.rows(s, "pushMsgs").add(m);
		return m;
	}

	private static JsonObject pushList(StandInServer s, JsonObject req) {
		if (s.user(str(req, "userId")) == null)
			return error("用户不存在");
		String status = str(req, "msgStatus");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : AccountCalls.rows(s, "pushMsgs")) {
			JsonObject m = e.getAsJsonObject();
			if (!str(m, "userId").equals(str(req, "userId")) || str(m, "msgStatus").equals("D"))
				continue;
			if (status.isEmpty() || status.equals("N") || str(m, "msgStatus").equals(status))
				found.add(m);
		}
		found.sort((a, b) -> str(b, "pushTime").compareTo(str(a, "pushTime")) != 0 ? str(b, "pushTime").compareTo(str(a, "pushTime"))
				: str(b, "msgSeq").compareTo(str(a, "msgSeq")));
		return ok("pushMsgList", page(found, req));
	}

	// ---- store owner ----

	private static JsonObject applyShop(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null || str(u, "userId").equals("GUEST"))
			return error("请先登录");
		String name = str(req, "merchantName").trim();
		if (name.isEmpty())
			return error("请输入店铺名称");
		if (str(req, "mobileNo").trim().isEmpty())
			return error("请输入联系电话");
		if (!AccountCalls.dictHas(s, "serviceType", str(req, "serviceType")))
			return error("请选择服务方式");
		for (JsonElement e : AccountCalls.rows(s, "merchants"))
			if (str(e.getAsJsonObject(), "merchantName").equals(name))
				return error("该店铺名称已存在");
		JsonObject m = new JsonObject();
		m.addProperty("merchantCode", AccountCalls.nextCode(s, "merchants", "merchantCode", "MA"));
		m.addProperty("merchantName", name);
		m.addProperty("merchantType", "");
		m.addProperty("merchantClass", "");
		m.addProperty("merStatus", "A");
		m.addProperty("serviceType", str(req, "serviceType"));
		m.addProperty("cityName", str(req, "cityName"));
		m.addProperty("merchantDesc", str(req, "addressLine"));
		m.addProperty("addressLine", str(req, "addressLine"));
		m.addProperty("contactMobileNo", str(req, "mobileNo"));
		m.addProperty("phoneNo", str(req, "mobileNo"));
		m.addProperty("storeAddress", str(req, "phoneNo"));
		m.addProperty("contactPersopn", str(u, "customerName"));
		m.addProperty("userId", str(u, "userId"));
		m.addProperty("applyTime", AccountCalls.now());
		m.addProperty("starLevel", "0");
		m.addProperty("attentionScore", "0");
		m.addProperty("monthSales", "0");
		m.addProperty("pageView", "0");
		AccountCalls.rows(s, "merchants").add(m);
		return ok("merchantCode", new com.google.gson.JsonPrimitive(str(m, "merchantCode")));
	}

	/** The merchant of the request when the caller (token, or userId) owns it; null with the reason otherwise. */
	private static JsonObject ownMerchant(StandInServer s, JsonObject req, String userId, String[] why) {
		JsonObject m = s.find("merchants", "merchantCode", str(req, "merchantCode"));
		if (m == null) {
			why[0] = "商户不存在";
			return null;
		}
		String caller = userId != null ? userId : str(req, "userId");
		if (caller.isEmpty()) {
			why[0] = "请先登录";
			return null;
		}
		if (!str(m, "userId").equals(caller)) {
			why[0] = "您不是该店铺的店主";
			return null;
		}
		return m;
	}

	private static JsonObject merchantOrders(StandInServer s, JsonObject req, String userId) {
		String[] why = new String[1];
		JsonObject m = ownMerchant(s, req, userId, why);
		if (m == null)
			return error(why[0]);
		String since = OrderCalls.since(req);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject o : EstateCalls.orders(s)) {
			if (!str(o, "merchantCode").equals(str(m, "merchantCode")) || str(o, "orderStatus").equals("J"))
				continue;
			if (!str(req, "orderStatus").isEmpty() && !str(o, "orderStatus").equals(str(req, "orderStatus")))
				continue;
			if (!since.isEmpty() && str(o, "orderTime").compareTo(since) < 0)
				continue;
			found.add(OrderCalls.plainOrder(o));
		}
		found.sort(OrderCalls.NEWEST);
		JsonArray r = page(found, req);
		for (JsonElement e : r) {
			JsonObject o = e.getAsJsonObject();
			if (!o.has("cashOnInd"))
				o.addProperty("cashOnInd", "N");
			if (!o.has("ext3"))
				o.addProperty("ext3", "");
		}
		return ok("orderList", r);
	}

	/** Count and sum of the merchant's paid orders placed from startDate to the end of endDate's day. */
	private static JsonObject trxnBill(StandInServer s, JsonObject req, String userId) {
		String[] why = new String[1];
		JsonObject m = ownMerchant(s, req, userId, why);
		if (m == null)
			return error(why[0]);
		long from = WalletCalls.time(str(req, "startDate")), to = WalletCalls.time(str(req, "endDate"));
		if (from == 0 || to == 0)
			return error("请选择对账日期");
		if (to < from)
			return error("结束日期不能早于开始日期");
		to += 24L * 3600 * 1000;
		int count = 0;
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject o : EstateCalls.orders(s)) {
			if (!str(o, "merchantCode").equals(str(m, "merchantCode")))
				continue;
			String st = str(o, "orderStatus");
			boolean paid = WalletCalls.PAID.contains(st);
			long t = WalletCalls.time(str(o, "payedTime").isEmpty() ? str(o, "orderTime") : str(o, "payedTime"));
			if (!paid || t < from || t >= to)
				continue;
			count++;
			sum = sum.add(WalletCalls.dec(str(o, "actAmt")));
		}
		JsonObject r = ok();
		r.addProperty("trxnCount", String.valueOf(count));
		r.addProperty("trxnAmount", WalletCalls.money(sum));
		return r;
	}
}
