// Part of the backend stand-in (StandInServer): laundry (洗衣, orders of type X of the laundry merchant
// "00000000000000000003"): categories (laundryCategories, goods rows of that merchant), piece discounts
// (laundryDiscounts), orders, and the laundry staff (laundryEmps: customerId, userId, commCodes) who collect and deliver.
// Status after payment: B to collect, C collected, M washing, K washed (pick-up), L delivery asked, D done.
// No client call moves C -> M -> K: the washing takes laundryWashSeconds (seed) after collection, applied by advance().
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.str;

class LaundryCalls implements StandInServer.Calls {
	static final String MERCHANT = "00000000000000000003";
	private static final String TOP_UP = "补差价";

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "xyCategoryList":
			return categories(s, str(req, "commCode"));
		case "xyDiscontList": {
			JsonArray r = new JsonArray();
			if (served(s, str(req, "commCode")))
				for (JsonObject d : discounts(s, str(req, "commCode"))) {
					JsonObject x = new JsonObject();
					x.addProperty("discont", WalletCalls.dec(str(d, "discont")).doubleValue());
					x.addProperty("startCount", Integer.parseInt(str(d, "startCount")));
					r.add(x);
				}
			return ok("list", r);
		}
		case "genXiyiOrderInfo":
			return create(s, req, userId);
		case "xySend":
		case "xySendUpdate":
			return delivery(s, name, req);
		case "xyEmpInfo": {
			JsonObject emp = emp(s, "userId", str(req, "userId"));
			if (emp == null)
				return error("您不是洗衣服务人员");
			JsonArray comms = new JsonArray();
			for (JsonElement c : emp.getAsJsonArray("commCodes")) {
				JsonObject x = new JsonObject();
				x.addProperty("commCode", c.getAsString());
				x.addProperty("commName", ExpressCalls.commName(s, c.getAsString()));
				comms.add(x);
			}
			return ok("commList", comms);
		}
		case "xyEmpQueryOrders":
			return empOrders(s, req, userId);
		case "xyGetConfirm":
		case "xySendConfirm":
			return confirm(s, name, req);
		default:
			return null;
		}
	}

	// ---- catalogue ----

	/** Whether a laundry employee serves the community. */
	static boolean served(StandInServer s, String commCode) {
		for (JsonElement e : AccountCalls.rows(s, "laundryEmps"))
			for (JsonElement c : e.getAsJsonObject().getAsJsonArray("commCodes"))
				if (c.getAsString().equals(commCode))
					return true;
		return false;
	}

	private static JsonObject emp(StandInServer s, String key, String value) {
		if (value.isEmpty())
			return null;
		for (JsonElement e : AccountCalls.rows(s, "laundryEmps"))
			if (str(e.getAsJsonObject(), key).equals(value))
				return e.getAsJsonObject();
		return null;
	}

	/** The category tree of the community: list[] {name, children[] {name, selectImage, unselectImage, children[] {mesGoods}}}. */
	private static JsonObject categories(StandInServer s, String commCode) {
		JsonArray r = new JsonArray();
		if (!served(s, commCode))
			return ok("list", r);
		for (JsonElement e : AccountCalls.rows(s, "laundryCategories")) {
			JsonObject top = e.getAsJsonObject(), t = new JsonObject();
			t.addProperty("name", str(top, "name"));
			JsonArray subs = new JsonArray();
			for (JsonElement se : top.getAsJsonArray("children")) {
				JsonObject sub = se.getAsJsonObject(), x = new JsonObject();
				x.addProperty("name", str(sub, "name"));
				x.addProperty("selectImage", str(sub, "selectImage"));
				x.addProperty("unselectImage", str(sub, "unselectImage"));
				JsonArray goods = new JsonArray();
				for (JsonElement ge : sub.getAsJsonArray("goodsCodes")) {
					JsonObject g = s.find("goods", "goodsCode", ge.getAsString());
					if (g == null || !str(g, "merchantCode").equals(MERCHANT))
						continue;
					JsonObject mes = g.deepCopy();
					mes.addProperty("goodsCost", WalletCalls.money(WalletCalls.cost(g)));
					for (String k : new String[] { "goodsDesc", "goodsImage", "goodsUnit" })
						if (!mes.has(k))
							mes.addProperty(k, "");
					JsonObject item = new JsonObject();
					item.add("mesGoods", mes);
					goods.add(item);
				}
				x.add("children", goods);
				subs.add(x);
			}
			t.add("children", subs);
			r.add(t);
		}
		return ok("list", r);
	}

	/** The community's discount tiers, fewest pieces first. */
	private static List<JsonObject> discounts(StandInServer s, String commCode) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonElement e : AccountCalls.rows(s, "laundryDiscounts"))
			if (str(e.getAsJsonObject(), "commCode").equals(commCode))
				r.add(e.getAsJsonObject());
		r.sort((a, b) -> Integer.parseInt(str(a, "startCount")) - Integer.parseInt(str(b, "startCount")));
		return r;
	}

	// ---- the resident ----

	/**
	 * genXiyiOrderInfo: prices each line from the catalogue, takes off the discount of the tier the pieces reach
	 * (the "补差价" lines do not count as pieces) and the laundry coupon (type C or E), then creates the order with
	 * OrderCalls.newOrder (status A, commCode, serviceTime; ext3 "Y" when the resident brings the clothes).
	 */
	private static JsonObject create(StandInServer s, JsonObject req, String userId) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null || str(u, "userId").equals("GUEST"))
			return error("请先登录");
		String commCode = str(req, "commCode");
		if (!served(s, commCode))
			return error("该小区暂未开通洗衣服务");
		if (!req.has("orderGoodsList") || !req.get("orderGoodsList").isJsonArray() || req.getAsJsonArray("orderGoodsList").size() == 0)
			return error("请选择衣物");
		if (str(req, "addrDesc").trim().isEmpty() && !str(req, "serviceTime").trim().isEmpty())
			return error("请选择上门取衣地址");
		int pieces = 0;
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : req.getAsJsonArray("orderGoodsList")) {
			JsonObject l = e.getAsJsonObject();
			JsonObject id = l.has("id") && l.get("id").isJsonObject() ? l.getAsJsonObject("id") : new JsonObject();
			JsonObject g = s.find("goods", "goodsCode", str(id, "goodsCode"));
			if (g == null || !str(g, "merchantCode").equals(MERCHANT))
				return error("洗衣项目不存在: " + str(id, "goodsCode"));
			int count = (int) OrderCalls.num(str(l, "goodsCount"));
			if (count <= 0)
				return error("衣物数量不正确");
			if (WalletCalls.dec(str(l, "price")).compareTo(WalletCalls.cost(g)) != 0)
				return error("洗衣价格已变化，请重新下单");
			if (!str(g, "goodsName").equals(TOP_UP))
				pieces += count;
			total = total.add(WalletCalls.cost(g).multiply(BigDecimal.valueOf(count)));
		}
		BigDecimal rate = BigDecimal.ONE;
		for (JsonObject d : discounts(s, commCode))
			if (pieces >= Integer.parseInt(str(d, "startCount")))
				rate = WalletCalls.dec(str(d, "discont"));
		JsonObject set = new JsonObject();
		set.addProperty("merchantCode", MERCHANT);
		String couponId = "";
		if (req.has("merchantOrderSetList") && req.get("merchantOrderSetList").isJsonArray())
			for (JsonElement e : req.getAsJsonArray("merchantOrderSetList"))
				if (!str(e.getAsJsonObject(), "couponId").isEmpty())
					couponId = str(e.getAsJsonObject(), "couponId");
		if (!couponId.isEmpty()) {
			String[] why = new String[1];
			if (WalletCalls.usableCoupon(s, couponId, u, "CE", total.multiply(rate), why) == null)
				return error(why[0]);
			set.addProperty("couponId", couponId);
		}
		boolean bring = str(req, "serviceTime").trim().isEmpty();
		set.addProperty("selfReference", bring ? "Y" : "N");
		JsonObject order = req.deepCopy();
		order.addProperty("orderType", "X");
		order.addProperty("phoneNo", str(req, "phoneNo").isEmpty() ? str(u, "userId") : str(req, "phoneNo"));
		order.addProperty("serviceTime", str(req, "serviceTime").trim());
		JsonArray sets = new JsonArray();
		sets.add(set);
		order.add("merchantOrderSetList", sets);
		JsonArray lines = new JsonArray();
		for (JsonElement e : req.getAsJsonArray("orderGoodsList")) {
			JsonObject l = e.getAsJsonObject().deepCopy();
			JsonObject g = s.find("goods", "goodsCode", str(l.getAsJsonObject("id"), "goodsCode"));
			BigDecimal line = WalletCalls.cost(g).multiply(BigDecimal.valueOf((long) OrderCalls.num(str(l, "goodsCount"))));
			l.addProperty("merchantCode", MERCHANT);
			l.addProperty("price", WalletCalls.money(WalletCalls.cost(g)));
			l.addProperty("totalPrice", WalletCalls.money(line));
			l.addProperty("offAmt", WalletCalls.money(line.subtract(line.multiply(rate))));
			if (str(l, "goodsDesc").isEmpty())
				l.addProperty("goodsDesc", str(g, "goodsName"));
			lines.add(l);
		}
		order.add("orderGoodsList", lines);
		JsonObject r = OrderCalls.newOrder(s, order, userId);
		if (!str(r, "errorCode").equals("00000000"))
			return r;
		for (JsonElement e : r.getAsJsonArray("genOrderList")) {
			JsonObject o = OrderCalls.findOrder(s, str(e.getAsJsonObject().getAsJsonObject("order"), "orderId"));
			if (o != null) {
				o.addProperty("commCode", commCode);
				o.addProperty("serviceTime", str(req, "serviceTime").trim());
				e.getAsJsonObject().add("order", OrderCalls.plainOrder(o));
			}
		}
		return r;
	}

	/** xySend {orderId, customerId, serviceTime, addrDesc, commCode}: K -> L; xySendUpdate changeType C: L -> K, P: new serviceTime. */
	private static JsonObject delivery(StandInServer s, String name, JsonObject req) {
		advance(s);
		JsonObject o = OrderCalls.findOrder(s, str(req, "orderId"));
		if (o == null || !str(o, "orderType").equals("X"))
			return error("订单不存在");
		if (str(req, "customerId").isEmpty() || !str(o, "customerId").equals(str(req, "customerId")))
			return error("无权操作该订单");
		String st = str(o, "orderStatus");
		if (name.equals("xySend")) {
			if (!st.equals("K"))
				return error(st.equals("L") ? "已预约送衣，请勿重复提交" : "衣物尚未洗好，不能预约送衣");
			if (str(req, "serviceTime").trim().isEmpty())
				return error("请选择送衣时间");
			o.addProperty("orderStatus", "L");
			o.addProperty("serviceTime", str(req, "serviceTime").trim());
			if (!str(req, "addrDesc").trim().isEmpty())
				o.addProperty("addrDesc", str(req, "addrDesc").trim());
			o.addProperty("statusTime", AccountCalls.now());
			return ok();
		}
		if (!st.equals("L"))
			return error("该订单未预约送衣");
		switch (str(req, "changeType")) {
		case "C":
			o.addProperty("orderStatus", "K");
			o.addProperty("serviceTime", "");
			break;
		case "P":
			if (str(req, "serviceTime").trim().isEmpty())
				return error("请选择送衣时间");
			o.addProperty("serviceTime", str(req, "serviceTime").trim());
			break;
		default:
			return error("修改类型不正确");
		}
		o.addProperty("statusTime", AccountCalls.now());
		return ok();
	}

	// ---- the staff ----

	/** xyEmpQueryOrders {commCode, pageNo, pageSize}: the community's paid laundry orders, newest first; staff from the token. */
	private static JsonObject empOrders(StandInServer s, JsonObject req, String userId) {
		JsonObject emp = emp(s, "userId", userId == null ? "" : userId);
		if (emp == null)
			return error("您不是洗衣服务人员");
		String commCode = str(req, "commCode");
		if (!emp.getAsJsonArray("commCodes").contains(new JsonPrimitive(commCode)))
			return error("您不负责该小区的洗衣服务");
		advance(s);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : AccountCalls.rows(s, "orders")) {
			JsonObject o = e.getAsJsonObject();
			String st = str(o, "orderStatus");
			if (str(o, "orderType").equals("X") && str(o, "commCode").equals(commCode) && !st.equals("I") && !st.equals("J"))
				found.add(o);
		}
		found.sort(OrderCalls.NEWEST);
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject o : found) {
			JsonObject v = new JsonObject();
			v.add("order", OrderCalls.plainOrder(o));
			views.add(v);
		}
		return ok("orderInfoList", StandInServer.page(views, req));
	}

	/** xyGetConfirm: the staff collects the clothes, B -> C; xySendConfirm: hands them back, L (delivered) or K (picked up) -> D. */
	private static JsonObject confirm(StandInServer s, String name, JsonObject req) {
		JsonObject emp = emp(s, "customerId", str(req, "customerId"));
		if (emp == null)
			return error("您不是洗衣服务人员");
		advance(s);
		JsonObject o = OrderCalls.findOrder(s, str(req, "orderId"));
		if (o == null || !str(o, "orderType").equals("X"))
			return error("订单不存在");
		if (!emp.getAsJsonArray("commCodes").contains(new JsonPrimitive(str(o, "commCode"))))
			return error("您不负责该小区的洗衣服务");
		String st = str(o, "orderStatus");
		if (name.equals("xyGetConfirm")) {
			if (!st.equals("B"))
				return error(st.equals("A") ? "订单未支付" : "该订单已揽件");
			o.addProperty("orderStatus", "C");
			o.addProperty("collectTime", AccountCalls.now());
			o.addProperty("collectEmp", str(emp, "customerId"));
		} else {
			if (!st.equals("L") && !st.equals("K"))
				return error(st.equals("C") || st.equals("M") ? "衣物正在清洗中" : st.equals("D") ? "该订单已完成" : "订单状态不正确");
			o.addProperty("orderStatus", "D");
			o.addProperty("finishTime", AccountCalls.now());
			o.addProperty("deliverEmp", str(emp, "customerId"));
		}
		o.addProperty("statusTime", AccountCalls.now());
		return ok();
	}

	/**
	 * The washing: a collected order (C) is washing (M) after half of laundryWashSeconds and washed (K, a push
	 * message to the resident) after all of it. Applied by the laundry calls; other readers of X orders may call it.
	 */
	static void advance(StandInServer s) {
		long wash = 1000L * (s.db.has("laundryWashSeconds") ? s.db.get("laundryWashSeconds").getAsLong() : 120);
		long now = System.currentTimeMillis();
		for (JsonElement e : AccountCalls.rows(s, "orders")) {
			JsonObject o = e.getAsJsonObject();
			String st = str(o, "orderStatus");
			if (!str(o, "orderType").equals("X") || !st.equals("C") && !st.equals("M"))
				continue;
			long since = now - WalletCalls.time(str(o, "collectTime"));
			if (since >= wash) {
				o.addProperty("orderStatus", "K");
				o.addProperty("statusTime", AccountCalls.now());
				JsonObject u = WalletCalls.buyer(s, o);
				if (u != null)
					MessageCalls.push(s, str(u, "userId"), "D", "衣物已洗好",
							"您的洗衣订单" + str(o, "orderId") + "已清洗完成,请到海鸥驿站取件或预约送衣。", "洗衣订单状态变更");
			} else if (st.equals("C") && since >= wash / 2) {
				o.addProperty("orderStatus", "M");
				o.addProperty("statusTime", AccountCalls.now());
			}
		}
	}
}
