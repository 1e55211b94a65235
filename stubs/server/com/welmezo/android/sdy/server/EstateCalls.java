// Part of the backend stand-in (StandInServer): the estate's notices and the property bills of the user's houses.
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.str;

class EstateCalls implements StandInServer.Calls {

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "queryNoticeList": {
			if (CommunityCalls.community(s, str(req, "commCode")) == null)
				return error("小区不存在");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : s.list("notices", "commCode", str(req, "commCode")))
				found.add(e.getAsJsonObject());
			found.sort((a, b) -> str(b, "noticeTime").compareTo(str(a, "noticeTime")));
			JsonArray r = new JsonArray();
			for (JsonObject n : found)
				r.add(n.deepCopy());
			return ok("noticeList", r);
		}
		case "queryEstateAcctBill": {
			if (s.user(str(req, "userId")) == null)
				return error("用户不存在");
			JsonArray r = new JsonArray();
			for (JsonElement l : s.list("addrInfos", "userId", str(req, "userId")))
				for (JsonElement e : AccountCalls.rows(s, "estateBills")) {
					JsonObject b = e.getAsJsonObject();
					if (!str(b, "houseCode").equals(str(l.getAsJsonObject(), "houseCode")))
						continue;
					settle(s, b);
					if (str(req, "payedInd").isEmpty() || str(b, "payedInd").equals(str(req, "payedInd")))
						r.add(b.deepCopy());
				}
			return ok("estateAcctBillList", r);
		}
		default:
			return null;
		}
	}

	/** For a property order (genOrderInfo, type B): the bills of extCode are the buyer's, unpaid, and the order's lines add up to them; else why not. */
	static String checkBills(StandInServer s, JsonObject req, JsonObject buyer) {
		java.math.BigDecimal due = java.math.BigDecimal.ZERO, asked = java.math.BigDecimal.ZERO;
		for (String no : str(req, "extCode").split(",")) {
			JsonObject b = s.find("estateBills", "estateBillNo", no.trim());
			boolean own = false;
			for (JsonElement l : s.list("addrInfos", "userId", str(buyer, "userId")))
				own |= b != null && str(b, "houseCode").equals(str(l.getAsJsonObject(), "houseCode"));
			if (!own)
				return "账单不存在: " + no.trim();
			settle(s, b);
			if (str(b, "payedInd").equals("Y"))
				return "账单" + no.trim() + "已缴费，请勿重复缴费";
			due = due.add(WalletCalls.dec(str(b, "needPayAmt")));
		}
		if (req.has("orderGoodsList") && req.get("orderGoodsList").isJsonArray())
			for (JsonElement e : req.getAsJsonArray("orderGoodsList"))
				asked = asked.add(WalletCalls.dec(str(e.getAsJsonObject(), "totalPrice")));
		return due.compareTo(asked) == 0 ? null : "缴费金额与账单金额不符";
	}

	/** Marks a bill paid once the property order (type B) that lists it in extCode is paid (status B, C or D). */
	static void settle(StandInServer s, JsonObject bill) {
		if (str(bill, "payedInd").equals("Y"))
			return;
		for (JsonObject o : orders(s)) {
			if (!str(o, "orderType").equals("B") || !Arrays.asList(str(o, "extCode").split(",")).contains(str(bill, "estateBillNo")))
				continue;
			bill.addProperty("orderId", str(o, "orderId"));
			if ("BCD".contains(str(o, "orderStatus")) && !str(o, "orderStatus").isEmpty()) {
				bill.addProperty("payedInd", "Y");
				bill.addProperty("payedDate", AccountCalls.now());
				bill.addProperty("latestPayedDate", AccountCalls.now().substring(0, 10));
			}
		}
	}

	/** The orders of the store (table orders, kept by the order calls; one flat Order object per row). */
	static List<JsonObject> orders(StandInServer s) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		if (s.db.has("orders"))
			for (JsonElement e : s.db.getAsJsonArray("orders"))
				r.add(e.getAsJsonObject());
		return r;
	}
}
