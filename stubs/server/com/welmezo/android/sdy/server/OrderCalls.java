// Part of the backend stand-in (StandInServer): merchants, goods and special goods of the mall (order type G),
// takeaway and lunch (type C); the generic orders of every type (table orders, one flat Order object per row with
// its lines in orderGoodsList); merged payments (type Z); ratings; exchange codes of special-goods and lunch orders.
// Order status: A unpaid, B paid, C accepted/delivering, D done, E refund asked, F refunding, G refund refused,
// H refunded, I cancelled, J deleted, N paid and waiting for its exchange code (ext1) to be redeemed.
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.metres;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.page;
import static com.welmezo.android.sdy.server.StandInServer.str;

class OrderCalls implements StandInServer.Calls {
	private static int seq;
	private static final Random RANDOM = new Random();
	/** Newest orders first: by orderTime, then orderId. */
	static final Comparator<JsonObject> NEWEST = (a, b) -> (str(b, "orderTime") + str(b, "orderId")).compareTo(str(a, "orderTime") + str(a, "orderId"));

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "queryMerchantList":
			return merchantList(s, req);
		case "queryMerchantInfo": {
			JsonObject m = s.find("merchants", "merchantCode", str(req, "merchantCode"));
			if (m == null || str(req, "merchantCode").isEmpty())
				return error("商家不存在");
			m.addProperty("pageView", String.valueOf((long) num(str(m, "pageView")) + 1));
			JsonObject r = merchantInfo(m, "");
			JsonObject reply = ok();
			for (Map.Entry<String, JsonElement> e : r.entrySet())
				reply.add(e.getKey(), e.getValue());
			return reply;
		}
		case "queryMerchantGoods": {
			if (s.find("merchants", "merchantCode", str(req, "merchantCode")) == null || str(req, "merchantCode").isEmpty())
				return error("商家不存在");
			JsonArray r = new JsonArray();
			for (JsonElement e : s.list("goods", "merchantCode", str(req, "merchantCode")))
				if (str(e.getAsJsonObject(), "goodsName").contains(str(req, "goodsName")))
					r.add(goodsInfo(s, e.getAsJsonObject()));
			return ok("goodsList", r);
		}
		case "queryGoodsInfo": {
			JsonObject g = s.find("goods", "goodsCode", str(req, "goodsCode"));
			if (g == null || str(req, "goodsCode").isEmpty())
				return error("商品不存在");
			JsonObject reply = ok();
			for (Map.Entry<String, JsonElement> e : goodsInfo(s, g).entrySet())
				reply.add(e.getKey(), e.getValue());
			return reply;
		}
		case "querySpecialGoods": {
			JsonArray r = new JsonArray();
			for (JsonElement e : AccountCalls.rows(s, "specialGoods")) {
				JsonObject sg = e.getAsJsonObject().deepCopy();
				JsonObject g = s.find("goods", "goodsCode", str(sg, "goodsCode"));
				if (g == null)
					continue;
				JsonObject m = s.find("merchants", "merchantCode", str(g, "merchantCode"));
				sg.addProperty("merchantName", m == null ? "" : str(m, "merchantName"));
				sg.addProperty("specialCount", str(g, "goodsCount"));
				r.add(sg);
			}
			return ok("specialGoodsList", r);
		}
		case "genOrderInfo":
			return newOrder(s, req, userId);
		case "mergeOrder":
			return merge(s, req);
		case "queryUserOrders":
			LaundryCalls.advance(s); // the washing states of laundry orders
			return userOrders(s, req);
		case "queryOrderInfo": {
			LaundryCalls.advance(s);
			JsonObject o = findOrder(s, str(req, "orderId"));
			if (o == null)
				return error("订单不存在");
			JsonObject r = ok();
			JsonObject view = orderView(s, o);
			for (Map.Entry<String, JsonElement> e : view.entrySet())
				r.add(e.getKey(), e.getValue());
			return r;
		}
		case "updateOrderStatus":
			return setStatus(s, req);
		case "queryEvaluateInd": {
			JsonArray r = new JsonArray();
			for (String id : str(req, "orderIds").split(",")) {
				JsonObject o = findOrder(s, id.trim());
				if (o == null)
					continue;
				JsonObject b = new JsonObject();
				b.addProperty("orderId", str(o, "orderId"));
				b.addProperty("evaluateInd", str(o, "judged").equals("Y") ? "Y" : "N");
				r.add(b);
			}
			return ok("evaluateIndBeanList", r);
		}
		case "evaluateMerchantGoods":
			return evaluate(s, req);
		case "tehuiExchange":
		case "lunchExchange":
			return exchange(s, name, req, userId);
		case "queryExchangeCount": {
			if (userId == null)
				return error("请先登录");
			String start = str(req, "start"), end = str(req, "end");
			int n = 0;
			for (JsonElement e : AccountCalls.rows(s, "exchanges")) {
				JsonObject x = e.getAsJsonObject();
				String day = str(x, "exchangeTime").length() >= 10 ? str(x, "exchangeTime").substring(0, 10) : "";
				if (str(x, "staffUserId").equals(userId) && (start.isEmpty() || day.compareTo(start) >= 0)
						&& (end.isEmpty() || day.compareTo(end) <= 0))
					n++;
			}
			return ok("total", new com.google.gson.JsonPrimitive(String.valueOf(n)));
		}
		default:
			return null;
		}
	}

	// ---- merchants and goods ----

	private JsonObject merchantList(StandInServer s, JsonObject req) {
		String lat = str(req, "latitude"), lng = str(req, "longitude");
		double max = str(req, "distance").isEmpty() ? -1 : num(str(req, "distance"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : s.db.getAsJsonArray("merchants")) {
			JsonObject m = e.getAsJsonObject();
			if (!str(req, "merchantType").isEmpty() && !str(m, "merchantType").equals(str(req, "merchantType")))
				continue;
			if (!str(req, "merStatus").isEmpty() && !str(m, "merStatus").equals(str(req, "merStatus")))
				continue;
			if (!str(m, "merchantName").contains(str(req, "merchantName")))
				continue;
			double d = 0;
			if (!lat.isEmpty() && !lng.isEmpty() && !str(m, "latitude").isEmpty() && !str(m, "longitude").isEmpty())
				d = metres(num(lat), num(lng), num(str(m, "latitude")), num(str(m, "longitude")));
			if (max >= 0 && d > max)
				continue;
			found.add(merchantInfo(m, String.valueOf(Math.round(d))));
		}
		String key = str(req, "attentionScore").equals("DESC") ? "attentionScore" : str(req, "starLevel").equals("DESC") ? "starLevel" : "";
		if (key.isEmpty())
			found.sort((a, b) -> Double.compare(num(str(a, "distance")), num(str(b, "distance"))));
		else
			found.sort((a, b) -> Double.compare(num(str(b.getAsJsonObject("merchant"), key)), num(str(a.getAsJsonObject("merchant"), key))));
		return ok("merchantBeanList", page(found, req));
	}

	/** {merchant, deliverySet, distance} of a merchants row (the row is the flat Merchant plus its deliverySet). */
	static JsonObject merchantInfo(JsonObject m, String distance) {
		JsonObject r = new JsonObject();
		JsonObject merchant = m.deepCopy();
		merchant.remove("deliverySet");
		r.add("merchant", merchant);
		JsonObject ds = m.has("deliverySet") && m.get("deliverySet").isJsonObject() ? m.getAsJsonObject("deliverySet").deepCopy() : new JsonObject();
		ds.addProperty("merchantCode", str(m, "merchantCode"));
		r.add("deliverySet", ds);
		r.addProperty("distance", distance.isEmpty() ? "0" : distance);
		return r;
	}

	/** {goods, goodsDiscountList, goodsPropList} of a goods row (its props and discounts are kept inside the row). */
	static JsonObject goodsInfo(StandInServer s, JsonObject g) {
		JsonObject r = new JsonObject();
		JsonObject goods = plainGoods(s, g);
		r.add("goods", goods);
		r.add("goodsDiscountList", g.has("goodsDiscountList") ? g.getAsJsonArray("goodsDiscountList").deepCopy() : new JsonArray());
		JsonArray props = g.has("goodsPropList") ? g.getAsJsonArray("goodsPropList").deepCopy() : new JsonArray();
		for (JsonElement p : props) {
			JsonObject prop = p.getAsJsonObject();
			prop.addProperty("goodsCode", str(g, "goodsCode"));
			int status = (str(prop, "goodsSpec").isEmpty() ? 0 : 1) + (str(prop, "goodsColor").isEmpty() ? 0 : 2) + (str(prop, "goodsTaste").isEmpty() ? 0 : 4);
			prop.addProperty("neededStatus", status);
		}
		r.add("goodsPropList", props);
		return r;
	}

	/** The flat Goods object of a goods row, with its merchant's name. */
	static JsonObject plainGoods(StandInServer s, JsonObject g) {
		JsonObject goods = g.deepCopy();
		goods.remove("goodsDiscountList");
		goods.remove("goodsPropList");
		JsonObject m = s.find("merchants", "merchantCode", str(g, "merchantCode"));
		goods.addProperty("merchantName", m == null ? "" : str(m, "merchantName"));
		return goods;
	}

	// ---- orders ----

	/** The stored order (flat Order object of table orders), or null. */
	static JsonObject findOrder(StandInServer s, String orderId) {
		if (orderId == null || orderId.isEmpty())
			return null;
		for (JsonElement e : AccountCalls.rows(s, "orders"))
			if (str(e.getAsJsonObject(), "orderId").equals(orderId))
				return e.getAsJsonObject();
		return null;
	}

	/**
	 * genOrderInfo: creates one order (status A) per merchant of the request and answers the reply of the call,
	 * {genOrderList: [{order}]} or an error; the stored rows are then found with findOrder. Request: userId (buyer),
	 * orderType, phoneNo, freight, addrDesc, extCode, channel, optional commCode/serviceTime, merchantOrderSetList
	 * [{merchantCode, deliveryTime, leaveMsg, selfReference, masFreight, packCharge, couponId, cashOnInd}] (optional),
	 * orderGoodsList [{id{goodsCode, goodsPropId}, merchantCode, goodsDesc, goodsCount, price, offAmt, totalPrice}].
	 */
	static JsonObject newOrder(StandInServer s, JsonObject req, String userId) {
		JsonObject buyer = s.user(str(req, "userId"));
		if (buyer == null || str(buyer, "userId").equals("GUEST"))
			return error("请先登录");
		String type = str(req, "orderType");
		if (type.isEmpty())
			return error("订单类型不能为空");
		String billError = type.equals("B") ? EstateCalls.checkBills(s, req, buyer) : null;
		if (billError != null)
			return error(billError);
		if (!req.has("orderGoodsList") || !req.get("orderGoodsList").isJsonArray() || req.getAsJsonArray("orderGoodsList").size() == 0)
			return error("请选择商品");
		// the lines of each merchant, in the order of the request
		Map<String, JsonArray> lines = new LinkedHashMap<String, JsonArray>();
		Map<String, JsonObject> sets = new LinkedHashMap<String, JsonObject>();
		if (req.has("merchantOrderSetList") && req.get("merchantOrderSetList").isJsonArray())
			for (JsonElement e : req.getAsJsonArray("merchantOrderSetList")) {
				sets.put(str(e.getAsJsonObject(), "merchantCode"), e.getAsJsonObject());
				lines.put(str(e.getAsJsonObject(), "merchantCode"), new JsonArray());
			}
		for (JsonElement e : req.getAsJsonArray("orderGoodsList")) {
			JsonObject l = e.getAsJsonObject();
			String mc = str(l, "merchantCode");
			if (!lines.containsKey(mc))
				lines.put(mc, new JsonArray());
			lines.get(mc).add(l);
		}
		boolean shop = type.equals("G") || type.equals("C");
		// check everything before changing the store
		Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
		Map<String, JsonObject> coupons = new LinkedHashMap<String, JsonObject>();
		Map<String, Double> stock = new LinkedHashMap<String, Double>();
		for (Map.Entry<String, JsonArray> me : lines.entrySet()) {
			String mc = me.getKey();
			if (me.getValue().size() == 0)
				continue;
			JsonObject m = s.find("merchants", "merchantCode", mc);
			if (shop && (m == null || !str(m, "merStatus").equals("C")))
				return error("商家不存在或暂停营业");
			double total = 0, off = 0;
			for (JsonElement e : me.getValue()) {
				JsonObject l = e.getAsJsonObject();
				JsonObject id = l.has("id") && l.get("id").isJsonObject() ? l.getAsJsonObject("id") : new JsonObject();
				double count = num(str(l, "goodsCount")), price = num(str(l, "price")), lineTotal = num(str(l, "totalPrice"));
				if (count <= 0)
					return error("商品数量不正确");
				if (Math.abs(price * count - lineTotal) > 0.005)
					return error("商品金额不正确");
				JsonObject g = s.find("goods", "goodsCode", str(id, "goodsCode"));
				if (shop) {
					if (g == null || !str(g, "merchantCode").equals(mc))
						return error("商品不存在: " + str(id, "goodsCode"));
					JsonObject prop = prop(g, str(id, "goodsPropId"));
					String cost = prop != null ? str(prop, "goodsPrice") : str(g, "goodsCost");
					if (Math.abs(num(cost) - price) > 0.005)
						return error("商品价格已变化，请重新下单");
					JsonObject held = prop != null ? prop : g;
					String key = str(id, "goodsCode") + "&" + (prop != null ? str(prop, "goodsPropId") : "");
					double left = stock.containsKey(key) ? stock.get(key) : str(held, "goodsCount").isEmpty() ? Double.MAX_VALUE : num(str(held, "goodsCount"));
					if (left < count)
						return error(str(g, "goodsName") + " 库存不足");
					stock.put(key, left - count);
				}
				total += lineTotal;
				off += num(str(l, "offAmt"));
			}
			JsonObject set = sets.containsKey(mc) ? sets.get(mc) : new JsonObject();
			double coupon = 0;
			if (!str(set, "couponId").isEmpty()) {
				String[] why = new String[1];
				String types = type.equals("G") ? "A" : type.equals("C") ? "B" : type.equals("X") ? "CE" : "ABCE";
				JsonObject c = WalletCalls.usableCoupon(s, str(set, "couponId"), buyer, types, WalletCalls.dec(money(total)), why);
				if (c == null || coupons.containsKey(str(set, "couponId")))
					return error(c == null ? why[0] : "优惠券已使用");
				if (!str(c, "merchantCode").isEmpty() && !str(c, "merchantCode").equals(mc))
					return error("该优惠券不能用于该商家");
				coupon = num(str(c, "couponValue"));
				coupons.put(str(set, "couponId"), c);
			}
			sums.put(mc, new double[] { total, off, coupon });
		}
		// create the orders
		JsonArray genOrderList = new JsonArray();
		for (Map.Entry<String, double[]> me : sums.entrySet()) {
			String mc = me.getKey();
			double total = me.getValue()[0], off = me.getValue()[1], coupon = me.getValue()[2];
			JsonObject set = sets.containsKey(mc) ? sets.get(mc) : new JsonObject();
			boolean perMerchant = set.has("masFreight");
			double freight = perMerchant ? num(str(set, "masFreight")) : 0;
			double pack = num(str(set, "packCharge"));
			JsonObject o = new JsonObject();
			String orderId = nextOrderId(s);
			o.addProperty("orderId", orderId);
			o.addProperty("orderType", type);
			o.addProperty("customerId", str(buyer, "customerId"));
			o.addProperty("userId", str(buyer, "userId"));
			o.addProperty("totalPrice", money(total));
			o.addProperty("offAmt", money(off + coupon));
			o.addProperty("actAmt", money(Math.max(0, total - off - coupon + freight + pack)));
			o.addProperty("payedAmt", "0.00");
			o.addProperty("allParedInd", "N");
			o.addProperty("orderTime", AccountCalls.now());
			o.addProperty("orderStatus", "A");
			JsonObject caller = userId == null ? null : s.user(userId);
			o.addProperty("createCuts", caller != null && !str(caller, "customerId").isEmpty() ? str(caller, "customerId") : str(buyer, "customerId"));
			o.addProperty("expDate", "");
			o.addProperty("payExpDate", "");
			o.addProperty("addrDesc", str(req, "addrDesc").trim());
			o.addProperty("freight", perMerchant ? money(freight) : str(req, "freight").isEmpty() ? "0" : str(req, "freight"));
			o.addProperty("memo", "");
			o.addProperty("merchantCode", mc);
			o.addProperty("phoneNo", str(req, "phoneNo").isEmpty() ? str(buyer, "userId") : str(req, "phoneNo"));
			o.addProperty("judged", "N");
			o.addProperty("commCode", str(req, "commCode"));
			o.addProperty("serviceTime", str(req, "serviceTime"));
			o.addProperty("deliveryTime", str(set, "deliveryTime"));
			o.addProperty("leaveMsg", str(set, "leaveMsg"));
			o.addProperty("packCharge", money(pack));
			o.addProperty("sourceType", str(req, "channel"));
			o.addProperty("cashOnInd", str(set, "cashOnInd").equals("Y") ? "Y" : "N");
			o.addProperty("ext1", "");
			o.addProperty("ext3", str(set, "selfReference"));
			o.addProperty("extCode", str(req, "extCode").trim());
			o.addProperty("couponId", str(set, "couponId"));
			JsonArray stored = new JsonArray();
			boolean exchange = false;
			for (JsonElement e : lines.get(mc)) {
				JsonObject l = e.getAsJsonObject();
				JsonObject id = l.has("id") && l.get("id").isJsonObject() ? l.getAsJsonObject("id") : new JsonObject();
				JsonObject line = new JsonObject(), lineId = new JsonObject();
				lineId.addProperty("orderId", orderId);
				lineId.addProperty("goodsCode", str(id, "goodsCode"));
				String propId = str(id, "goodsPropId").isEmpty() ? str(l, "goodsPropId") : str(id, "goodsPropId");
				lineId.addProperty("goodsPropId", propId.isEmpty() ? "0" : propId);
				line.add("id", lineId);
				line.addProperty("merchantCode", mc);
				line.addProperty("goodsDesc", str(l, "goodsDesc"));
				line.addProperty("goodsCount", String.valueOf((long) num(str(l, "goodsCount"))));
				line.addProperty("price", money(num(str(l, "price"))));
				line.addProperty("offAmt", money(num(str(l, "offAmt"))));
				line.addProperty("totalPrice", money(num(str(l, "totalPrice"))));
				stored.add(line);
				JsonObject g = s.find("goods", "goodsCode", str(id, "goodsCode"));
				if (shop && g != null) {
					exchange |= str(g, "exchangeInd").equals("Y");
					take(g, prop(g, propId), (long) num(str(l, "goodsCount")));
				}
			}
			if (exchange)
				o.addProperty("ext1", exchangeCode(s));
			o.add("orderGoodsList", stored);
			AccountCalls.rows(s, "orders").add(o);
			if (!str(set, "couponId").isEmpty()) {
				coupons.get(str(set, "couponId")).addProperty("useInd", "Y");
				WalletCalls.refreshCoupon(coupons.get(str(set, "couponId")));
			}
			JsonObject item = new JsonObject();
			item.add("order", plainOrder(o));
			genOrderList.add(item);
		}
		if (genOrderList.size() == 0)
			return error("请选择商品");
		return ok("genOrderList", genOrderList);
	}

	/** A merged payment: an order of type Z over unpaid orders of the user (subOrderIds; also orderIdList and extCode); paid pays them. */
	private JsonObject merge(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		if (!req.has("orderIdList") || !req.get("orderIdList").isJsonArray() || req.getAsJsonArray("orderIdList").size() == 0)
			return error("请选择订单");
		double total = 0, off = 0, act = 0, freight = 0, pack = 0;
		JsonArray ids = new JsonArray();
		for (JsonElement e : req.getAsJsonArray("orderIdList")) {
			JsonObject o = findOrder(s, e.getAsString());
			if (o == null || !buyer(o, u))
				return error("订单不存在: " + e.getAsString());
			if (!str(o, "orderStatus").equals("A"))
				return error("订单 " + str(o, "orderId") + " 不是待付款状态");
			total += num(str(o, "totalPrice"));
			off += num(str(o, "offAmt"));
			act += num(str(o, "actAmt"));
			freight += num(str(o, "freight"));
			pack += num(str(o, "packCharge"));
			ids.add(str(o, "orderId"));
		}
		JsonObject z = new JsonObject();
		String orderId = nextOrderId(s);
		z.addProperty("orderId", orderId);
		z.addProperty("orderType", "Z");
		z.addProperty("customerId", str(u, "customerId"));
		z.addProperty("userId", str(u, "userId"));
		z.addProperty("totalPrice", money(total));
		z.addProperty("offAmt", money(off));
		z.addProperty("actAmt", money(act));
		z.addProperty("payedAmt", "0.00");
		z.addProperty("allParedInd", "N");
		z.addProperty("orderTime", AccountCalls.now());
		z.addProperty("orderStatus", "A");
		z.addProperty("createCuts", str(u, "customerId"));
		for (String k : new String[] { "expDate", "payExpDate", "addrDesc", "memo", "merchantCode", "commCode", "serviceTime",
				"deliveryTime", "leaveMsg", "sourceType", "ext1", "ext3", "couponId" })
			z.addProperty(k, "");
		z.addProperty("freight", money(freight));
		z.addProperty("packCharge", money(pack));
		z.addProperty("phoneNo", str(u, "userId"));
		z.addProperty("judged", "N");
		z.addProperty("cashOnInd", "N");
		List<String> idList = new ArrayList<String>();
		for (JsonElement e : ids)
			idList.add(e.getAsString());
		z.addProperty("extCode", String.join(",", idList));
		z.add("subOrderIds", ids);
		z.add("orderIdList", ids.deepCopy());
		z.add("orderGoodsList", new JsonArray());
		AccountCalls.rows(s, "orders").add(z);
		return ok("order", plainOrder(z));
	}

	/**
	 * Marks an order fully paid (used by the payment calls): N when it carries an exchange code, D for property, repair,
	 * top-up, express and merged orders, B otherwise; a merged order (Z) pays its children (subOrderIds).
	 */
	static void paid(StandInServer s, JsonObject o) {
		if (!str(o, "orderStatus").equals("A"))
			return;
		o.addProperty("payedAmt", str(o, "actAmt"));
		o.addProperty("allParedInd", "Y");
		o.addProperty("payTime", AccountCalls.now());
		String type = str(o, "orderType");
		o.addProperty("orderStatus", !str(o, "ext1").isEmpty() ? "N" : "BHFJZ".contains(type) && !type.isEmpty() ? "D" : "B");
		if (o.has("subOrderIds"))
			for (JsonElement e : o.getAsJsonArray("subOrderIds")) {
				JsonObject child = findOrder(s, e.getAsString());
				if (child != null)
					paid(s, child);
			}
	}

	private JsonObject userOrders(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		String type = str(req, "orderType"), status = str(req, "orderStatus"), since = since(req);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : AccountCalls.rows(s, "orders")) {
			JsonObject o = e.getAsJsonObject();
			String st = str(o, "orderStatus");
			if (!buyer(o, u) || st.equals("J"))
				continue;
			if (!type.isEmpty() && !str(o, "orderType").equals(type))
				continue;
			// the refund tab (E) also shows the later refund states
			if (!status.isEmpty() && !(st.equals(status) || status.equals("E") && "FGH".contains(st) && !st.isEmpty()))
				continue;
			if (!since.isEmpty() && str(o, "orderTime").compareTo(since) < 0)
				continue;
			found.add(o);
		}
		found.sort(NEWEST);
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject o : found)
			views.add(orderView(s, o));
		return ok("orderInfoList", page(views, req));
	}

	/** {order, merchant, goodsList[], orderGoodsBeanList[]} of an order (the two arrays have the same index). */
	static JsonObject orderView(StandInServer s, JsonObject o) {
		JsonObject r = new JsonObject();
		r.add("order", plainOrder(o));
		JsonObject m = s.find("merchants", "merchantCode", str(o, "merchantCode"));
		JsonObject merchant;
		if (m != null) {
			merchant = m.deepCopy();
			merchant.remove("deliverySet");
		} else {
			merchant = new JsonObject();
			merchant.addProperty("merchantCode", str(o, "merchantCode"));
			merchant.addProperty("merchantName", "");
		}
		r.add("merchant", merchant);
		JsonArray goodsList = new JsonArray(), beans = new JsonArray();
		if (o.has("orderGoodsList"))
			for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
				JsonObject line = e.getAsJsonObject();
				JsonObject id = line.getAsJsonObject("id");
				JsonObject g = s.find("goods", "goodsCode", str(id, "goodsCode"));
				JsonObject goods;
				if (g != null)
					goods = plainGoods(s, g);
				else {
					goods = new JsonObject();
					goods.addProperty("goodsCode", str(id, "goodsCode"));
					goods.addProperty("merchantCode", str(line, "merchantCode"));
					goods.addProperty("goodsName", str(line, "goodsDesc"));
					goods.addProperty("goodsDesc", str(line, "goodsDesc"));
					goods.addProperty("goodsCost", str(line, "price"));
					goods.addProperty("merchantName", str(merchant, "merchantName"));
				}
				goodsList.add(goods);
				JsonObject bean = new JsonObject();
				bean.add("orderGoods", line.deepCopy());
				JsonObject prop = g == null ? null : prop(g, str(id, "goodsPropId"));
				if (prop != null) {
					JsonObject p = prop.deepCopy();
					p.addProperty("goodsCode", str(g, "goodsCode"));
					bean.add("goodsProp", p);
				}
				beans.add(bean);
			}
		r.add("goodsList", goodsList);
		r.add("orderGoodsBeanList", beans);
		return r;
	}

	/** The Order object of a stored order (without its lines and links). */
	static JsonObject plainOrder(JsonObject o) {
		JsonObject r = o.deepCopy();
		r.remove("orderGoodsList");
		r.remove("orderIdList");
		r.remove("subOrderIds");
		return r;
	}

	private JsonObject setStatus(StandInServer s, JsonObject req) {
		JsonObject o = findOrder(s, str(req, "orderId"));
		if (o == null)
			return error("订单不存在");
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		boolean isBuyer = buyer(o, u), staff = staff(s, u, str(o, "merchantCode"));
		String from = str(o, "orderStatus"), to = str(req, "orderStatus");
		switch (to) {
		case "I": // the buyer cancels an unpaid order, or the merchant refuses it
			if (!isBuyer && !staff)
				return error("无权操作该订单");
			if (!from.equals("A"))
				return error("订单已支付，不能取消");
			release(s, o);
			break;
		case "J": // the buyer deletes a finished order
			if (!isBuyer)
				return error("无权操作该订单");
			if (!"DGHI".contains(from) || from.isEmpty())
				return error("订单未完成，不能删除");
			break;
		case "D": // the buyer confirms receipt
			if (!isBuyer && !staff)
				return error("无权操作该订单");
			if (!from.equals("B") && !from.equals("C") && !(from.equals("A") && str(o, "cashOnInd").equals("Y")))
				return error("订单状态不正确");
			break;
		case "E": // the buyer asks for a refund
			if (!isBuyer)
				return error("无权操作该订单");
			if (!"BCGN".contains(from) || from.isEmpty())
				return error("该订单不能申请退款");
			break;
		case "C": // the merchant accepts
			if (!staff)
				return error("无权操作该订单");
			if (!from.equals("B") && !(from.equals("A") && str(o, "cashOnInd").equals("Y")))
				return error("订单状态不正确");
			break;
		case "F": // the merchant agrees to refund (or refunds a paid order): refunded at once (H)
			if (!staff)
				return error("无权操作该订单");
			if (!"BCEN".contains(from) || from.isEmpty())
				return error("订单状态不正确");
			refund(s, o);
			to = "H";
			break;
		case "G": // the merchant refuses the refund
			if (!staff)
				return error("无权操作该订单");
			if (!from.equals("E"))
				return error("订单未申请退款");
			break;
		default:
			return error("订单状态不正确");
		}
		o.addProperty("orderStatus", to);
		if (!str(req, "memo").isEmpty())
			o.addProperty("memo", str(req, "memo"));
		o.addProperty("statusTime", AccountCalls.now());
		return ok();
	}

	/** Cancelling an unpaid order gives back its coupon, the balance held by a payment attempt, and its stock. */
	private static void release(StandInServer s, JsonObject o) {
		if (!str(o, "couponId").isEmpty()) {
			JsonObject c = s.find("coupons", "couponId", str(o, "couponId"));
			if (c != null) {
				c.addProperty("useInd", "N");
				WalletCalls.refreshCoupon(c);
			}
		}
		WalletCalls.release(s, o);
		restock(s, o);
	}

	/** A refund gives back the stock and the part paid from the wallet (order balPaidAmt) to the payer's balance. */
	private static void refund(StandInServer s, JsonObject o) {
		restock(s, o);
		JsonObject payer = s.user(str(o, "balPaidUserId"));
		if (payer == null)
			payer = WalletCalls.buyer(s, o);
		if (payer != null && num(str(o, "balPaidAmt")) > 0)
			WalletCalls.book(s, payer, WalletCalls.dec(str(o, "balPaidAmt")), str(o, "orderId"), "订单退款");
		o.addProperty("refundTime", AccountCalls.now());
	}

	private static void restock(StandInServer s, JsonObject o) {
		if (!o.has("orderGoodsList") || !("GC".contains(str(o, "orderType")) && !str(o, "orderType").isEmpty()))
			return;
		for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
			JsonObject line = e.getAsJsonObject(), id = line.getAsJsonObject("id");
			JsonObject g = s.find("goods", "goodsCode", str(id, "goodsCode"));
			if (g != null)
				take(g, prop(g, str(id, "goodsPropId")), -(long) num(str(line, "goodsCount")));
		}
	}

	private JsonObject evaluate(StandInServer s, JsonObject req) {
		JsonObject o = findOrder(s, str(req, "orderId"));
		if (o == null)
			return error("订单不存在");
		JsonObject u = s.user(str(req, "userId"));
		if (u == null || !buyer(o, u))
			return error("无权评价该订单");
		if (!str(o, "orderStatus").equals("D"))
			return error("订单未完成，不能评价");
		if (str(o, "judged").equals("Y"))
			return error("该订单已评价");
		// the app sends the index of the star tapped (PayEvaluationActivity.rating 0-4): 1-5 stars
		double score = num(str(req, "score")) + 1;
		if (str(req, "score").isEmpty() || score < 1 || score > 5)
			return error("评分不正确");
		JsonObject ev = new JsonObject();
		ev.addProperty("orderId", str(o, "orderId"));
		ev.addProperty("merchantCode", str(o, "merchantCode"));
		ev.addProperty("userId", str(u, "userId"));
		ev.addProperty("score", String.valueOf((int) score));
		ev.addProperty("evaluateTime", AccountCalls.now());
		AccountCalls.rows(s, "evaluations").add(ev);
		o.addProperty("judged", "Y");
		JsonObject m = s.find("merchants", "merchantCode", str(o, "merchantCode"));
		if (m != null) {
			double sum = 0;
			int n = 0;
			for (JsonElement e : s.list("evaluations", "merchantCode", str(m, "merchantCode"))) {
				sum += num(str(e.getAsJsonObject(), "score"));
				n++;
			}
			m.addProperty("starLevel", String.format(Locale.ROOT, "%.1f", sum / n));
			m.addProperty("score", String.format(Locale.ROOT, "%.1f", sum / n));
		}
		return ok();
	}

	/** tehuiExchange {userId (buyer), exchangeCode} / lunchExchange {+ orderId}: the merchant's staff (token) redeems. */
	private JsonObject exchange(StandInServer s, String name, JsonObject req, String userId) {
		JsonObject staff = userId == null ? null : s.user(userId);
		if (staff == null || str(staff, "userId").equals("GUEST"))
			return error("请先登录");
		boolean lunch = name.equals("lunchExchange");
		String code = str(req, "exchangeCode").trim();
		if (code.isEmpty())
			return error("请输入兑换码");
		JsonObject o = null;
		for (JsonElement e : AccountCalls.rows(s, "orders")) {
			JsonObject x = e.getAsJsonObject();
			if (code.equals(str(x, "ext1")) && (str(x, "phoneNo").equals(str(req, "userId")) || str(x, "userId").equals(str(req, "userId")))
					&& (!lunch || str(req, "orderId").isEmpty() || str(x, "orderId").equals(str(req, "orderId"))))
				o = x;
		}
		if (o == null)
			return error("兑换码不正确");
		if (!staff(s, staff, str(o, "merchantCode")))
			return error("您不是该商家的工作人员");
		String st = str(o, "orderStatus");
		if (st.equals("D"))
			return error("兑换失败，兑换码已使用！");
		if (st.equals("A"))
			return error("订单未支付，不能兑换");
		if (!"BCGN".contains(st) || st.isEmpty())
			return error("订单已取消或已退款，不能兑换");
		o.addProperty("orderStatus", "D");
		o.addProperty("exchangeTime", AccountCalls.now());
		JsonObject x = new JsonObject();
		x.addProperty("orderId", str(o, "orderId"));
		x.addProperty("exchangeCode", code);
		x.addProperty("kind", lunch ? "lunch" : "tehui");
		x.addProperty("staffUserId", userId);
		x.addProperty("exchangeTime", AccountCalls.now());
		AccountCalls.rows(s, "exchanges").add(x);
		if (!lunch)
			return ok();
		JsonArray goods = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("orderGoodsList")) {
			JsonObject line = e.getAsJsonObject();
			JsonObject g = s.find("goods", "goodsCode", str(line.getAsJsonObject("id"), "goodsCode"));
			goods.add((g == null ? str(line, "goodsDesc") : str(g, "goodsName")) + " " + str(line, "goodsCount"));
		}
		return ok("goodsList", goods);
	}

	// ---- helpers ----

	/** The user bought the order (order userId/phoneNo, or the same customer). */
	static boolean buyer(JsonObject o, JsonObject u) {
		return str(o, "userId").equals(str(u, "userId"))
				|| !str(u, "customerId").isEmpty() && str(o, "customerId").equals(str(u, "customerId"))
				|| str(o, "userId").isEmpty() && str(o, "phoneNo").equals(str(u, "userId"));
	}

	/** The user works for the merchant: its owner (merchants.userId), an estate employee of it, or an admin (scope). */
	static boolean staff(StandInServer s, JsonObject u, String merchantCode) {
		JsonObject m = s.find("merchants", "merchantCode", merchantCode);
		if (m != null && str(m, "userId").equals(str(u, "userId")))
			return true;
		if (RepairCalls.isStaff(s, str(u, "customerId"), merchantCode))
			return true;
		return u.has("scope") && u.get("scope").isJsonArray() && u.getAsJsonArray("scope").size() > 0;
	}

	/** The prop of a goods row with that id ("0"/"null"/"" = none). */
	static JsonObject prop(JsonObject g, String propId) {
		if (propId.isEmpty() || propId.equals("0") || propId.equals("null") || !g.has("goodsPropList"))
			return null;
		for (JsonElement e : g.getAsJsonArray("goodsPropList"))
			if (str(e.getAsJsonObject(), "goodsPropId").equals(propId))
				return e.getAsJsonObject();
		return null;
	}

	/** Takes count pieces from the stock (negative: gives back) and counts them in the month's sales. */
	private static void take(JsonObject g, JsonObject prop, long count) {
		JsonObject held = prop != null ? prop : g;
		if (!str(held, "goodsCount").isEmpty())
			held.addProperty("goodsCount", String.valueOf(Math.max(0, (long) num(str(held, "goodsCount")) - count)));
		g.addProperty("monthSales", String.valueOf(Math.max(0, (long) num(str(g, "monthSales")) + count)));
	}

	/** A new 15-character order id: yyMMddHHmmss + 3 digits. */
	static synchronized String nextOrderId(StandInServer s) {
		String stamp = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
		for (;;) {
			String id = stamp + String.format("%03d", ++seq % 1000);
			if (findOrder(s, id) == null)
				return id;
		}
	}

	/** A new 6-digit exchange code not used by another order. */
	private static String exchangeCode(StandInServer s) {
		for (;;) {
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			boolean used = false;
			for (JsonElement e : AccountCalls.rows(s, "orders"))
				used |= code.equals(str(e.getAsJsonObject(), "ext1"));
			if (!used)
				return code;
		}
	}

	/** The orderTime from which orders are listed: "between" months ago, or "" (all) when not asked. */
	static String since(JsonObject req) {
		int months = (int) num(str(req, "between"));
		if (months <= 0)
			return "";
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -months);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
	}

	static double num(String v) {
		try {
			return v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}
}
