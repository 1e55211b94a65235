// Part of the backend stand-in (StandInServer): the wallet (balance in users.balance, ledger acctTrxns), top-up goods,
// coupons (templates couponTemplates, granted rows coupons), bonus points (bonusDetails) and the payment calls.
// The outside payment services are billing stand-ins: their calls answer what the client hands to the SDK stand-in and
// leave the order unpaid. The part paid from the wallet balance is deducted for real (held on the order until it is
// paid; a new attempt releases it first); when the balance covers the whole order the order is paid at once.
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.str;

class WalletCalls implements StandInServer.Calls {

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "queryAcctBal": {
			JsonObject u = s.user(str(req, "userId").isEmpty() && userId != null ? userId : str(req, "userId"));
			if (u == null)
				return error("用户不存在");
			return ok("acctBalance", new com.google.gson.JsonPrimitive(money(balance(u))));
		}
		case "queryChargeGoods":
			return chargeGoods(s);
		case "queryUserCoupons":
			return userCoupons(s, req);
		case "getPurchaseCoupon":
			return purchaseCoupon(s, req, userId);
		case "queryBonus":
			return bonus(s, req);
		case "alipay":
		case "weixinpay":
		case "bill99Pay":
		case "icbcepay":
		case "tianyipay":
			return pay(s, name, req, userId);
		default:
			return null;
		}
	}

	// ---- wallet ----

	static BigDecimal balance(JsonObject u) {
		return dec(str(u, "balance"));
	}

	/** Adds amount (negative: takes) to the user's balance and writes a ledger row. */
	static void book(StandInServer s, JsonObject u, BigDecimal amount, String orderId, String reason) {
		u.addProperty("balance", money(balance(u).add(amount)));
		JsonObject t = new JsonObject();
		t.addProperty("userId", str(u, "userId"));
		t.addProperty("trxnTime", AccountCalls.now());
		t.addProperty("orderId", orderId);
		t.addProperty("trxnType", amount.signum() < 0 ? "D" : "C");
		t.addProperty("trxnAmt", money(amount.abs()));
		t.addProperty("balance", str(u, "balance"));
		t.addProperty("reason", reason);
		AccountCalls.rows(s, "acctTrxns").add(t);
	}

	/** Top-up goods (goods.goodsType "F") as GoodsInfo {goods, goodsDiscountList, goodsPropList}. */
	private static JsonObject chargeGoods(StandInServer s) {
		JsonArray r = new JsonArray();
		for (JsonElement e : AccountCalls.rows(s, "goods")) {
			JsonObject g = e.getAsJsonObject();
			if (!str(g, "goodsType").equals("F"))
				continue;
			JsonObject goods = g.deepCopy();
			goods.addProperty("goodsCost", money(cost(g)));
			for (String k : new String[] { "goodsDesc", "goodsImage", "goodsUnit" })
				if (!goods.has(k))
					goods.addProperty(k, "");
			JsonObject info = new JsonObject();
			info.add("goods", goods);
			info.add("goodsDiscountList", g.has("goodsDiscountList") ? g.get("goodsDiscountList").deepCopy() : new JsonArray());
			info.add("goodsPropList", new JsonArray());
			r.add(info);
		}
		return ok("goodsList", r);
	}

	// ---- coupons ----

	private static JsonObject userCoupons(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : AccountCalls.rows(s, "coupons")) {
			JsonObject c = e.getAsJsonObject();
			if (!str(c, "userId").equals(str(u, "userId")))
				continue;
			refreshCoupon(c);
			if (str(req, "statusInd").isEmpty() || str(c, "statusInd").equals(str(req, "statusInd")))
				found.add(c);
		}
		found.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
		JsonArray r = new JsonArray();
		for (JsonObject c : found)
			r.add(c.deepCopy());
		return ok("couponList", r);
	}

	/** statusInd Y while the coupon is unused and not past its endTime. */
	static void refreshCoupon(JsonObject c) {
		boolean valid = str(c, "useInd").equals("N") && str(c, "endTime").compareTo(AccountCalls.now()) >= 0;
		c.addProperty("statusInd", valid ? "Y" : "N");
	}

	/** A coupon of the user usable now for the type(s) and amount; null with the reason in why[0] otherwise. */
	static JsonObject usableCoupon(StandInServer s, String couponId, JsonObject u, String types, BigDecimal amount, String[] why) {
		JsonObject c = s.find("coupons", "couponId", couponId);
		if (c == null || !str(c, "userId").equals(str(u, "userId"))) {
			why[0] = "优惠券不存在";
			return null;
		}
		refreshCoupon(c);
		String now = AccountCalls.now();
		if (!str(c, "statusInd").equals("Y") || str(c, "startTime").compareTo(now) > 0) {
			why[0] = "优惠券已使用或已过期";
			return null;
		}
		if (!types.contains(str(c, "couponType"))) {
			why[0] = "该优惠券不能用于本订单";
			return null;
		}
		if (amount.compareTo(dec(str(c, "minValue"))) < 0) {
			why[0] = "订单金额未满足优惠券使用条件";
			return null;
		}
		return c;
	}

	/** Grants the merchant's coupon templates the caller (token) has not had yet. */
	private static JsonObject purchaseCoupon(StandInServer s, JsonObject req, String userId) {
		JsonObject u = userId == null ? null : s.user(userId);
		if (u == null || str(u, "userId").equals("GUEST"))
			return error("请先登录");
		String merchantCode = str(req, "merchantCode");
		JsonArray granted = new JsonArray();
		boolean any = false;
		for (JsonElement e : AccountCalls.rows(s, "couponTemplates")) {
			JsonObject t = e.getAsJsonObject();
			if (!str(t, "merchantCode").equals(merchantCode))
				continue;
			any = true;
			boolean had = false;
			for (JsonElement h : AccountCalls.rows(s, "coupons"))
				if (str(h.getAsJsonObject(), "userId").equals(str(u, "userId"))
						&& str(h.getAsJsonObject(), "templateId").equals(str(t, "templateId")))
					had = true;
			if (had)
				continue;
			JsonObject c = new JsonObject();
			c.addProperty("couponId", AccountCalls.nextCode(s, "coupons", "couponId", "CP"));
			c.addProperty("templateId", str(t, "templateId"));
			c.addProperty("userId", str(u, "userId"));
			c.addProperty("customerId", str(u, "customerId"));
			for (String k : new String[] { "couponName", "couponDesc", "couponType", "merchantCode" })
				c.addProperty(k, str(t, k));
			c.addProperty("couponValue", money(dec(str(t, "couponValue"))));
			c.addProperty("minValue", money(dec(str(t, "minValue"))));
			c.addProperty("useInd", "N");
			c.addProperty("statusInd", "Y");
			Calendar end = Calendar.getInstance();
			end.add(Calendar.DAY_OF_MONTH, str(t, "validDays").isEmpty() ? 30 : Integer.parseInt(str(t, "validDays")));
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			c.addProperty("startTime", f.format(new Date()));
			c.addProperty("endTime", f.format(end.getTime()));
			AccountCalls.rows(s, "coupons").add(c);
			granted.add(c.deepCopy());
		}
		JsonObject r = ok("listCoupon", granted);
		r.addProperty("state", granted.size() > 0 ? "SUCCESS" : any ? "RECEIVED" : "NONE");
		return r;
	}

	// ---- bonus points ----
	// the points account is the customer's: a debit (dbTransE) adds points, a credit (crTransE) takes them, as MyFishAdapter
	// shows dbTransE - crTransE for each row

	private static JsonObject bonus(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		List<JsonObject> found = new ArrayList<JsonObject>();
		long points = 0;
		for (JsonElement e : AccountCalls.rows(s, "bonusDetails")) {
			JsonObject d = e.getAsJsonObject();
			if (!str(d, "userId").equals(str(u, "userId")))
				continue;
			found.add(d);
			points += dec(str(d, "dbTransE")).longValue() - dec(str(d, "crTransE")).longValue();
		}
		found.sort((a, b) -> str(b, "trxnTime").compareTo(str(a, "trxnTime")));
		JsonArray list = new JsonArray();
		for (JsonObject d : found)
			list.add(d.deepCopy());
		JsonObject acct = new JsonObject();
		acct.addProperty("accountE", String.valueOf(points));
		JsonObject r = ok("bonus", acct);
		r.add("detailList", list);
		return r;
	}

	private static void addBonus(StandInServer s, JsonObject u, long points, String reason, String orderId) {
		if (points <= 0)
			return;
		JsonObject d = new JsonObject();
		d.addProperty("detailId", AccountCalls.nextCode(s, "bonusDetails", "detailId", "BD"));
		d.addProperty("userId", str(u, "userId"));
		d.addProperty("trxnType", "D");
		d.addProperty("trxnTime", AccountCalls.now());
		d.addProperty("pointType", "E");
		d.addProperty("dbTransE", String.valueOf(points));
		d.addProperty("crTransE", "0");
		d.addProperty("reason", reason);
		d.addProperty("refLogId", orderId);
		AccountCalls.rows(s, "bonusDetails").add(d);
	}

	// ---- payment ----

	private static JsonObject pay(StandInServer s, String method, JsonObject req, String userId) {
		String payer = method.equals("bill99Pay") ? str(req, "payerId") : str(req, "userId");
		if (payer.isEmpty() && userId != null)
			payer = userId;
		JsonObject u = s.user(payer);
		if (u == null || str(u, "userId").equals("GUEST"))
			return error("请先登录");
		JsonObject order = OrderCalls.findOrder(s, str(req, "orderId"));
		if (order == null)
			return error("订单不存在");
		if (!OrderCalls.buyer(order, u))
			return error("无权支付该订单");
		if (!str(order, "orderStatus").equals("A"))
			return error("订单已支付或已取消，不能支付");
		if (str(order, "cashOnInd").equals("Y"))
			return error("货到付款订单无需在线支付");
		BigDecimal total = dec(str(order, "actAmt"));
		if (dec(str(req, "totalAmt")).compareTo(total) != 0)
			return error("支付金额与订单金额不符");
		boolean useBal = str(req, "balPaidInd").equals("Y");
		BigDecimal balPaid = useBal ? dec(str(req, "balPaidAmt")) : BigDecimal.ZERO;
		BigDecimal third = dec(str(req, "thirdPaidAmt"));
		if (balPaid.signum() < 0 || third.signum() < 0 || balPaid.add(third).compareTo(total) != 0)
			return error("支付金额与订单金额不符");
		if (useBal && str(order, "orderType").equals("F"))
			return error("充值订单不能使用余额支付");
		// a former attempt's held balance comes back before this one is weighed
		release(s, order);
		if (useBal && balPaid.signum() > 0) {
			boolean required = pwdRequired(u);
			if (required || req.has("payPwd")) {
				if (str(u, "payPwd").isEmpty())
					return error("未设置支付密码");
				if (str(req, "payPwd").isEmpty())
					return error("请输入支付密码");
				if (!str(u, "payPwd").equals(s.decrypt(str(req, "payPwd"))))
					return error("支付密码错误");
			}
			if (balance(u).compareTo(balPaid) < 0)
				return error("余额不足");
			book(s, u, balPaid.negate(), str(order, "orderId"), "订单支付");
			order.addProperty("balPaidAmt", money(balPaid));
			order.addProperty("balPaidUserId", str(u, "userId"));
		}
		order.addProperty("thirdPaidAmt", money(third));
		order.addProperty("payMethod", third.signum() == 0 ? "balance" : method);
		if (third.signum() == 0) {
			paid(s, order);
			return ok();
		}
		order.addProperty("payedAmt", money(balPaid));
		return gateway(s, method, req, order, u, third);
	}

	/** Whether the app asks this user for the pay password: as its user info says (payPwdSetInd Y, payPwdInd not Y). */
	static boolean pwdRequired(JsonObject u) {
		return !str(u, "payPwd").isEmpty() && !str(u, "payPwdInd").equals("Y");
	}

	/** Gives back the balance held by an unpaid order (a new payment attempt, or the order cancelled). */
	static void release(StandInServer s, JsonObject order) {
		BigDecimal held = dec(str(order, "balPaidAmt"));
		if (held.signum() <= 0 || !str(order, "orderStatus").equals("A") && !str(order, "orderStatus").equals("I"))
			return;
		JsonObject u = s.user(str(order, "balPaidUserId"));
		if (u != null)
			book(s, u, held, str(order, "orderId"), "支付未完成，余额退回");
		order.addProperty("balPaidAmt", "0.00");
		order.addProperty("payedAmt", "0.00");
	}

	/** A test's own hook: the outside service reports the pending third-party part of the order paid. */
	static boolean thirdPartyPaid(StandInServer s, String orderId) {
		synchronized (s) {
			JsonObject order = OrderCalls.findOrder(s, orderId);
			if (order == null || !str(order, "orderStatus").equals("A"))
				return false;
			paid(s, order);
			return true;
		}
	}

	/**
	 * Marks the order paid (status and a merged order's children by OrderCalls.paid), then for it and each child:
	 * a top-up credited to the wallet, bonus points, a push message (with the exchange code for N orders).
	 */
	static void paid(StandInServer s, JsonObject order) {
		if (!str(order, "orderStatus").equals("A"))
			return;
		List<JsonObject> all = new ArrayList<JsonObject>();
		all.add(order);
		if (order.has("subOrderIds") && order.get("subOrderIds").isJsonArray())
			for (JsonElement e : order.getAsJsonArray("subOrderIds")) {
				JsonObject child = OrderCalls.findOrder(s, e.getAsString());
				if (child != null && str(child, "orderStatus").equals("A"))
					all.add(child);
			}
		OrderCalls.paid(s, order);
		// a merged order paid wholly from the balance: each child records its part, so a refund gives it back
		boolean allBal = dec(str(order, "balPaidAmt")).compareTo(dec(str(order, "actAmt"))) == 0;
		for (JsonObject o : all)
			if (o != order && allBal && !str(o, "orderStatus").equals("A")) {
				o.addProperty("balPaidAmt", money(dec(str(o, "actAmt"))));
				o.addProperty("balPaidUserId", str(order, "balPaidUserId"));
			}
		for (JsonObject o : all)
			if (!str(o, "orderStatus").equals("A"))
				afterPaid(s, o);
	}

	private static void afterPaid(StandInServer s, JsonObject order) {
		String type = str(order, "orderType"), status = str(order, "orderStatus");
		if (str(order, "payTime").isEmpty())
			order.addProperty("payTime", AccountCalls.now());
		JsonObject u = buyer(s, order);
		if (u == null || type.equals("Z"))
			return;
		if (type.equals("F")) {
			BigDecimal face = BigDecimal.ZERO;
			if (order.has("orderGoodsList") && order.get("orderGoodsList").isJsonArray())
				for (JsonElement e : order.getAsJsonArray("orderGoodsList"))
					face = face.add(dec(str(e.getAsJsonObject(), "totalPrice")));
			book(s, u, face.signum() > 0 ? face : dec(str(order, "actAmt")), str(order, "orderId"), "账户充值");
		} else {
			addBonus(s, u, dec(str(order, "actAmt")).longValue(), "订单" + str(order, "orderId") + "消费积分", str(order, "orderId"));
		}
		if (status.equals("N")) {
			JsonObject m = s.find("merchants", "merchantCode", str(order, "merchantCode"));
			boolean lunch = m != null && str(m, "lunchInd").equals("Y");
			MessageCalls.push(s, str(u, "userId"), "C", lunch ? "白领午餐兑换码" : "特惠商品兑换码",
					"您的订单已支付成功,请凭兑换码领取。订单号" + str(order, "orderId") + "兑换码：" + str(order, "ext1").trim(),
					lunch ? "白领午餐订单支付成功" : "特惠商品订单支付成功");
		} else {
			MessageCalls.push(s, str(u, "userId"), "C", "支付成功",
					"您的订单" + str(order, "orderId") + "已支付成功,支付金额￥" + money(dec(str(order, "actAmt"))) + "。", "订单支付成功");
		}
	}

	/** What the client hands to the SDK / page of the outside service; nothing here ever pays. */
	private static JsonObject gateway(StandInServer s, String method, JsonObject req, JsonObject order, JsonObject u, BigDecimal third) {
		String orderId = str(order, "orderId");
		String nonce = UUID.randomUUID().toString().replace("-", "");
		String stamp = String.valueOf(System.currentTimeMillis() / 1000);
		JsonObject r = ok();
		switch (method) {
		case "alipay":
			r.addProperty("alipaySign", "partner=\"stand-in\"&seller_id=\"stand-in\"&out_trade_no=\"" + orderId
					+ "\"&subject=\"order " + orderId + "\"&total_fee=\"" + money(third) + "\"&sign=\"" + sign(orderId + money(third))
					+ "\"&sign_type=\"RSA\"");
			break;
		case "weixinpay":
			r.addProperty("appid", str(req, "appId"));
			r.addProperty("partnerid", "stand-in");
			r.addProperty("prepay_id", "wx" + orderId + stamp);
			r.addProperty("package_str", "Sign=WXPay");
			r.addProperty("nonce_str", nonce);
			r.addProperty("timestamp", stamp);
			r.addProperty("sign", sign(orderId + nonce + stamp));
			break;
		case "bill99Pay":
			r.addProperty("paySendUrl", "http://127.0.0.1:" + StandInServer.PORT + "/estate/bill99/pay");
			r.addProperty("bill99PayInd", "Y");
			r.addProperty("merchantAcctId", "stand-in");
			r.addProperty("orderId", orderId);
			r.addProperty("orderAmount", third.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
			r.addProperty("orderTime", stamp);
			r.addProperty("payerContact", str(u, "userId"));
			r.addProperty("signMsg", sign(orderId + money(third)));
			break;
		case "icbcepay":
			r.addProperty("interfaceName", "ICBC_WAPB_B2C");
			r.addProperty("interfaceVersion", "1.0.0.6");
			r.addProperty("orderid", orderId);
			r.addProperty("amount", third.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
			r.addProperty("merID", "stand-in");
			r.addProperty("merSignMsg", sign(orderId + money(third)));
			break;
		case "tianyipay":
			r.addProperty("merchantId", "stand-in");
			r.addProperty("merchantpwd", "stand-in");
			r.addProperty("orderSeq", orderId);
			r.addProperty("orderTranSeq", orderId + stamp);
			r.addProperty("orderReqtime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			r.addProperty("orderValiditytime", "");
			r.addProperty("productDesc", "order " + orderId);
			r.addProperty("customerId", str(u, "userId"));
			r.addProperty("orderAmt", money(third));
			r.addProperty("backMerchantUrl", "http://127.0.0.1:" + StandInServer.PORT + "/estate/tianyi/notify");
			r.addProperty("key", "stand-in");
			r.addProperty("mac", sign(orderId + money(third) + stamp));
			break;
		default:
			break;
		}
		return r;
	}

	// ---- orders (table orders, kept by the order calls) ----

	/** The user who placed the order: by userId, customerId, then phoneNo. */
	static JsonObject buyer(StandInServer s, JsonObject order) {
		JsonObject u = s.user(str(order, "userId"));
		if (u == null)
			u = ExpressCalls.customer(s, str(order, "customerId"));
		return u != null ? u : s.user(str(order, "phoneNo"));
	}

	/** The time of a "yyyy-MM-dd HH:mm:ss" string, 0 when it is not one. */
	static long time(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	// ---- money ----

	static BigDecimal dec(String text) {
		try {
			return text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** The price of a goods row: goodsCost, or goodsPrice. */
	static BigDecimal cost(JsonObject g) {
		return dec(str(g, "goodsCost").isEmpty() ? str(g, "goodsPrice") : str(g, "goodsCost"));
	}

	private static String sign(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(("stand-in:" + text).getBytes("UTF-8"));
			StringBuilder b = new StringBuilder();
			for (byte x : d)
				b.append(String.format("%02x", x));
			return b.toString().toUpperCase();
		} catch (Exception e) {
			return "";
		}
	}

	static final List<String> PAID = Arrays.asList("B", "C", "D", "E", "F", "G", "K", "L", "M", "N");
}
