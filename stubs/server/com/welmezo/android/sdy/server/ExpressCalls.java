// Part of the backend stand-in (StandInServer): parcels at the estate's service point (table inExpresses: 代收,
// registered by staff, picked up or delivered to the resident; table outExpresses: 代发, asked for by the resident,
// collected and priced by staff, paid through an order of type J in table orders), the express companies
// (table expCompanies) and the staff's community (table estateEmps).
// In status: A collected, B notified, C signed, D delivery requested (work order woType "E"), E deleted.
// Out status: A awaiting pickup (work order woType "F"), B priced (order J unpaid), C paid, D sent, E deleted, F cancelled.
// Each status change appends {time, context} to the parcel's history, which queryExpTrack answers.
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.str;

class ExpressCalls implements StandInServer.Calls {
	private static final String IN = "inExpresses", OUT = "outExpresses";
	private final Random random = new Random();
	private int seq;

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "queryAllExpCom": {
			JsonArray r = new JsonArray();
			for (JsonElement e : AccountCalls.rows(s, "expCompanies")) {
				JsonObject c = e.getAsJsonObject(), o = new JsonObject();
				for (String k : new String[] { "expCorpCode", "expCorpName", "expClass" })
					o.addProperty(k, str(c, k));
				r.add(o);
			}
			return ok("expComList", r);
		}
		case "expOutCompanyList": {
			JsonArray r = new JsonArray();
			for (JsonElement e : AccountCalls.rows(s, "expCompanies")) {
				JsonObject c = e.getAsJsonObject(), o = new JsonObject();
				if (!str(c, "outInd").equals("Y"))
					continue;
				o.addProperty("expressCode", str(c, "expCorpCode"));
				o.addProperty("expName", str(c, "expCorpName"));
				o.addProperty("expBrand", str(c, "expBrand"));
				o.addProperty("addrCode", str(c, "addrCode"));
				o.addProperty("accountNo", str(c, "accountNo"));
				r.add(o);
			}
			return ok("expExpressCompanyList", r);
		}
		case "queryEstateEmp": {
			JsonObject emp = str(req, "customerId").isEmpty() ? null : s.find("estateEmps", "customerId", str(req, "customerId"));
			JsonObject r = ok("estateEmp", emp == null ? new JsonObject() : emp.deepCopy());
			r.addProperty("commName", emp == null ? "" : commName(s, str(emp, "commCode")));
			r.addProperty("merchantCode", emp == null ? "" : str(emp, "merchantCode"));
			return r;
		}
		case "queryExpInList": {
			if (customer(s, str(req, "customerId")) == null)
				return error("用户不存在");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : AccountCalls.rows(s, IN))
				if (str(e.getAsJsonObject(), "RCustomerId").equals(str(req, "customerId")) && !str(e.getAsJsonObject(), "expStatus").equals("E"))
					found.add(e.getAsJsonObject());
			return ok("list", views(found, "receiveDate"));
		}
		case "empQueryExpInList": {
			String staff = str(req, "assignWorker");
			if (staff.isEmpty() || s.find("estateEmps", "customerId", staff) == null)
				return error("您不是物业工作人员");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : AccountCalls.rows(s, IN)) {
				JsonObject x = e.getAsJsonObject();
				if (str(x, "custId").equals(staff) || RepairCalls.isStaff(s, staff, merchantOf(s, str(x, "commCode"))))
					found.add(x);
			}
			List<JsonObject> all = new ArrayList<JsonObject>();
			for (JsonElement v : views(found, "receiveDate"))
				all.add(v.getAsJsonObject());
			return ok("list", StandInServer.page(all, req));
		}
		case "empExpIn":
			return expIn(s, req, userId);
		case "sendExpIn":
			return sendIn(s, req);
		case "sendExpInCancel": {
			JsonObject x = own(s, req);
			if (x == null)
				return error("快递不存在");
			if (!str(x, "expStatus").equals("D"))
				return error("该快递未预约派送");
			JsonObject wo = s.find("workOrders", "workOrderId", str(x, "workOrderId"));
			if (wo != null)
				wo.addProperty("workOrderStatus", "D");
			x.addProperty("workOrderId", "");
			x.addProperty("workOrderTime", "");
			change(x, str(x, "preStatus").isEmpty() ? "B" : str(x, "preStatus"), "业主取消派送，请到沙丁鱼小屋代收点自提");
			return ok();
		}
		case "sendExpInDelete": {
			JsonObject x = own(s, req);
			if (x == null)
				return error("快递不存在");
			if (!str(x, "expStatus").equals("C"))
				return error("快递尚未签收，不能删除");
			change(x, "E", "业主已删除该快递记录");
			return ok();
		}
		case "makeSureSendExpIn":
			return handOver(s, req);
		case "outExp":
			return outExp(s, req);
		case "expOutList": {
			if (customer(s, str(req, "customerId")) == null)
				return error("用户不存在");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : AccountCalls.rows(s, OUT))
				if (str(e.getAsJsonObject(), "SCustomerId").equals(str(req, "customerId")) && !str(e.getAsJsonObject(), "expStatus").equals("E"))
					found.add(e.getAsJsonObject());
			return ok("listOutExp", outViews(s, found));
		}
		case "empOutExpList": {
			String staff = str(req, "assignWorker");
			if (staff.isEmpty() || s.find("estateEmps", "customerId", staff) == null)
				return error("您不是物业工作人员");
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : AccountCalls.rows(s, OUT)) {
				JsonObject x = e.getAsJsonObject();
				if (!str(x, "expStatus").equals("E") && RepairCalls.isStaff(s, staff, merchantOf(s, str(x, "commCode"))))
					found.add(x);
			}
			return ok("outExpList", outViews(s, found));
		}
		case "empOutExp":
			return price(s, req, userId);
		case "sendExpOutCancel":
		case "empSendExpOutCancel": {
			JsonObject x = s.find(OUT, "workOrderId", str(req, "workOrderId"));
			if (x == null || str(req, "workOrderId").isEmpty())
				return error("寄件记录不存在");
			boolean byStaff = name.startsWith("emp");
			if (!str(req, "customerId").equals(str(x, "SCustomerId")))
				return error("寄件记录与用户不符");
			if (byStaff && (userId == null || !RepairCalls.isStaff(s, str(s.user(userId), "customerId"), merchantOf(s, str(x, "commCode")))))
				return error("无权操作该寄件");
			settle(s, x);
			if (str(x, "expStatus").equals("F"))
				return error("该寄件已取消");
			if (!str(x, "expStatus").equals("A") && !str(x, "expStatus").equals("B"))
				return error("快递已付款或已寄出，不能取消");
			JsonObject order = OrderCalls.findOrder(s, str(x, "orderId"));
			if (order != null)
				order.addProperty("orderStatus", "I");
			JsonObject wo = s.find("workOrders", "workOrderId", str(x, "workOrderId"));
			if (wo != null)
				wo.addProperty("workOrderStatus", "D");
			change(x, "F", byStaff ? "物业已取消本次寄件" : "业主已取消本次寄件");
			return ok();
		}
		case "sendExpOutDelete": {
			JsonObject x = s.find(OUT, "workOrderId", str(req, "workOrderId"));
			if (x == null || str(req, "workOrderId").isEmpty() || !str(req, "customerId").equals(str(x, "SCustomerId")))
				return error("寄件记录不存在");
			settle(s, x);
			if (str(x, "expStatus").equals("C"))
				return error("快递已付款，等待寄出，不能删除");
			if (str(x, "expStatus").equals("A") || str(x, "expStatus").equals("B")) {
				// the app deletes a request not yet paid (rows 待收件, 待付款): its pickup and fee order are dropped
				JsonObject order = OrderCalls.findOrder(s, str(x, "orderId")), wo = s.find("workOrders", "workOrderId", str(x, "workOrderId"));
				if (order != null)
					order.addProperty("orderStatus", "I");
				if (wo != null && str(x, "expStatus").equals("A"))
					wo.addProperty("workOrderStatus", "D");
			}
			change(x, "E", "业主已删除该寄件记录");
			return ok();
		}
		case "queryExpTrack": {
			JsonObject x = track(s, IN, req);
			if (x == null)
				x = track(s, OUT, req);
			if (x == null)
				return error("未查询到该快递单号的物流信息");
			if (x.has("workOrderId"))
				settle(s, x);
			JsonArray r = new JsonArray();
			JsonArray h = x.has("history") ? x.getAsJsonArray("history") : new JsonArray();
			for (int i = h.size() - 1; i >= 0; i--)
				r.add(h.get(i).deepCopy());
			return ok("list", r);
		}
		default:
			return null;
		}
	}

	// ---- incoming ----

	/** Staff registers a parcel for a resident: {customerId, smsMobileNo, expNo, companyNo [, commCode, addressLine, customerName, ...]}. */
	private JsonObject expIn(StandInServer s, JsonObject req, String userId) {
		JsonObject staff = userId == null ? null : s.user(userId);
		JsonObject emp = staff == null || str(staff, "customerId").isEmpty() ? null : s.find("estateEmps", "customerId", str(staff, "customerId"));
		if (emp == null)
			return error("您不是物业工作人员");
		JsonObject u = customer(s, str(req, "customerId"));
		if (u == null)
			return error("收件人不存在");
		String expNo = str(req, "expNo").trim();
		if (expNo.isEmpty())
			return error("请输入快递单号");
		if (str(req, "companyNo").isEmpty() || s.find("expCompanies", "expCorpCode", str(req, "companyNo")) == null)
			return error("请选择快递公司");
		for (JsonElement e : AccountCalls.rows(s, IN))
			if (str(e.getAsJsonObject(), "expNo").equals(expNo) && str(e.getAsJsonObject(), "companyNo").equals(str(req, "companyNo")))
				return error("该快递已代收");
		String commCode = str(req, "commCode"), addressLine = str(req, "addressLine");
		if (commCode.isEmpty() || addressLine.isEmpty())
			for (JsonElement e : CommunityCalls.addrInfos(s, str(u, "userId"))) {
				JsonObject a = e.getAsJsonObject();
				if (commCode.isEmpty() && str(a, "defaultInd").equals("Y") || str(a, "commCode").equals(commCode)) {
					commCode = str(a, "commCode");
					addressLine = str(a, "commName") + str(a, "towerNo") + "号" + str(a, "houseNo") + "室";
					break;
				}
			}
		if (commCode.isEmpty())
			commCode = str(emp, "commCode");
		JsonObject x = new JsonObject();
		x.addProperty("expNo", expNo);
		x.addProperty("workOrderId", "");
		x.addProperty("companyNo", str(req, "companyNo"));
		for (String k : new String[] { "SName", "SSmsNo", "SStateName", "SCityName", "SDistrict", "SAddressLine", "SAddressPostcode", "SCustomerId",
				"RStateName", "RCityName", "RDistrict", "RAddressPostcode" })
			x.addProperty(k, "");
		x.addProperty("RName", str(req, "customerName").isEmpty() ? str(u, "customerName") : str(req, "customerName"));
		x.addProperty("RSmsNo", str(req, "smsMobileNo").isEmpty() ? str(u, "userId") : str(req, "smsMobileNo"));
		x.addProperty("RAddressLine", addressLine);
		x.addProperty("RCustomerId", str(u, "customerId"));
		x.addProperty("expStatus", "A");
		x.addProperty("confirmCode", String.format("%06d", random.nextInt(1000000)));
		x.addProperty("custId", str(emp, "customerId"));
		x.addProperty("receiveDate", AccountCalls.now());
		x.addProperty("confirmCust", "");
		x.addProperty("confirmDate", "");
		x.addProperty("confirmType", "");
		x.addProperty("workOrderTime", "");
		x.addProperty("commCode", commCode);
		x.add("history", new JsonArray());
		change(x, "A", "快递已到达" + commName(s, commCode) + "沙丁鱼小屋代收点，代收人：" + str(staff, "customerName"));
		AccountCalls.rows(s, IN).add(x);
		return ok();
	}

	/** The resident asks for door delivery at sendTime: a delivery work order (woType "E") for the community's staff. */
	private JsonObject sendIn(StandInServer s, JsonObject req) {
		JsonObject x = own(s, req);
		if (x == null)
			return error("快递不存在");
		String st = str(x, "expStatus"), time = str(req, "sendTime");
		if (!st.equals("A") && !st.equals("B") && !st.equals("D"))
			return error("快递已签收");
		if (time.isEmpty())
			return error("请选择派送时间");
		if (st.equals("D")) {
			JsonObject wo = s.find("workOrders", "workOrderId", str(x, "workOrderId"));
			if (wo != null)
				wo.addProperty("workTime", time);
			x.addProperty("workOrderTime", time);
			change(x, "D", "业主更改派送时间：" + time);
			return ok();
		}
		String commCode = str(x, "commCode").isEmpty() ? str(req, "commCode") : str(x, "commCode");
		JsonObject emp = s.find("estateEmps", "customerId", str(x, "custId"));
		if (emp == null)
			emp = s.find("estateEmps", "commCode", commCode);
		JsonObject wo = workOrder(s, "E", str(x, "RCustomerId"), time, "快递派送：" + str(x, "expNo"), str(x, "RAddressLine"), emp);
		x.addProperty("preStatus", st);
		x.addProperty("workOrderId", str(wo, "workOrderId"));
		x.addProperty("workOrderTime", time);
		change(x, "D", "业主预约派送，派送时间：" + time);
		return ok();
	}

	/** Staff hands the parcel over: {customerId (staff), expNo, confirmCode, confirmCust, confirmType}. */
	private JsonObject handOver(StandInServer s, JsonObject req) {
		JsonObject x = null;
		for (JsonElement e : AccountCalls.rows(s, IN))
			if (str(e.getAsJsonObject(), "expNo").equals(str(req, "expNo").trim()))
				x = e.getAsJsonObject();
		if (x == null || str(req, "expNo").trim().isEmpty())
			return error("快递不存在");
		String staff = str(req, "customerId");
		if (!str(x, "custId").equals(staff) && !RepairCalls.isStaff(s, staff, merchantOf(s, str(x, "commCode"))))
			return error("您不是该快递的代收人员");
		if (!str(req, "confirmCust").isEmpty() && !str(req, "confirmCust").equals(str(x, "RCustomerId")))
			return error("收件人与快递不符");
		if (!str(req, "confirmCode").trim().equals(str(x, "confirmCode")))
			return error("取件码不正确");
		String st = str(x, "expStatus");
		if (!st.equals("A") && !st.equals("B") && !st.equals("D"))
			return error("该快递已签收");
		JsonObject wo = s.find("workOrders", "workOrderId", str(x, "workOrderId"));
		if (wo != null && st.equals("D")) {
			wo.addProperty("workOrderStatus", "C");
			wo.addProperty("finishTime", AccountCalls.now());
			wo.addProperty("finishInd", "Y");
		}
		x.addProperty("confirmCust", str(x, "RCustomerId"));
		x.addProperty("confirmDate", AccountCalls.now());
		x.addProperty("confirmType", str(req, "confirmType"));
		change(x, "C", (str(req, "confirmType").equals("A") ? "快递已派送上门并签收" : "快递已在代收点取件签收") + "，签收人：" + str(x, "RName"));
		return ok();
	}

	// ---- outgoing ----

	/** The resident asks to send a parcel: an OutExpress (status A) and a pickup work order (woType "F") for the community's staff. */
	private JsonObject outExp(StandInServer s, JsonObject req) {
		JsonObject u = customer(s, str(req, "customerId"));
		if (u == null)
			return error("请先登录");
		JsonObject emp = s.find("estateEmps", "commCode", str(req, "commCode"));
		if (str(req, "commCode").isEmpty() || emp == null)
			return error("该小区暂未开通代发快递服务");
		JsonObject company = s.find("expCompanies", "expCorpCode", str(req, "companyNo"));
		if (company == null || !str(company, "outInd").equals("Y"))
			return error("请选择快递公司");
		for (String k : new String[] { "RName", "RSmsNo", "RAddressLine", "SAddressLine" })
			if (str(req, k).trim().isEmpty())
				return error("请填写完整的收寄件信息");
		boolean door = !str(req, "receiveType").equals("B");
		JsonObject wo = workOrder(s, "F", str(u, "customerId"), str(req, "workTime").isEmpty() ? "立即" : str(req, "workTime"),
				"代发快递：" + str(company, "expCorpName"), str(req, "SAddressLine"), emp);
		wo.addProperty("woMemo", door ? "上门收件" : "自放沙丁鱼小屋");
		JsonObject x = new JsonObject();
		x.addProperty("expNo", "");
		x.addProperty("companyNo", str(company, "expCorpCode"));
		x.addProperty("companyName", str(company, "expCorpName"));
		x.addProperty("SName", str(req, "SName").isEmpty() ? str(u, "customerName") : str(req, "SName"));
		x.addProperty("SSmsNo", str(req, "SSmsNo").isEmpty() ? str(u, "userId") : str(req, "SSmsNo"));
		for (String k : new String[] { "SStateName", "SCityName", "SDistrict", "SAddressPostcode", "expContent", "RStateName", "RCityName", "RDistrict",
				"RAddressPostcode", "RCustomerId" })
			x.addProperty(k, "");
		x.addProperty("SAddressLine", str(req, "SAddressLine"));
		x.addProperty("SCustomerId", str(u, "customerId"));
		x.addProperty("RName", str(req, "RName"));
		x.addProperty("RSmsNo", str(req, "RSmsNo"));
		x.addProperty("RAddressLine", str(req, "RAddressLine"));
		x.addProperty("expStatus", "A");
		x.addProperty("receiveType", door ? "A" : "B");
		x.addProperty("commCode", str(req, "commCode"));
		x.addProperty("workOrderId", str(wo, "workOrderId"));
		x.addProperty("orderId", "");
		x.add("history", new JsonArray());
		change(x, "A", door ? "业主预约寄件，等待快递员上门取件" : "业主已将快递放至沙丁鱼小屋，等待揽收");
		AccountCalls.rows(s, OUT).add(x);
		return ok();
	}

	/** Staff collects and prices an outgoing parcel {workOrderId, expAmt, companyNo, expNo}: status B and an unpaid order J. */
	private JsonObject price(StandInServer s, JsonObject req, String userId) {
		JsonObject x = s.find(OUT, "workOrderId", str(req, "workOrderId"));
		if (x == null || str(req, "workOrderId").isEmpty())
			return error("寄件记录不存在");
		JsonObject staff = userId == null ? null : s.user(userId);
		if (staff == null || !RepairCalls.isStaff(s, str(staff, "customerId"), merchantOf(s, str(x, "commCode"))))
			return error("您不是物业工作人员");
		if (!str(x, "expStatus").equals("A"))
			return error("该寄件已定价");
		BigDecimal amt;
		try {
			amt = new BigDecimal(str(req, "expAmt").trim()).setScale(2, java.math.RoundingMode.HALF_UP);
		} catch (NumberFormatException e) {
			return error("请输入正确的运费");
		}
		if (amt.signum() <= 0)
			return error("请输入正确的运费");
		if (!str(req, "companyNo").isEmpty()) {
			if (s.find("expCompanies", "expCorpCode", str(req, "companyNo")) == null)
				return error("快递公司不存在");
			x.addProperty("companyNo", str(req, "companyNo"));
		}
		String expNo = str(req, "expNo").trim();
		if (expNo.isEmpty())
			expNo = str(x, "expNo");
		if (expNo.isEmpty())
			expNo = new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + String.format("%02d", ++seq % 100);
		x.addProperty("expNo", expNo);
		JsonObject u = customer(s, str(x, "SCustomerId"));
		JsonObject wo = s.find("workOrders", "workOrderId", str(x, "workOrderId"));
		JsonObject o = new JsonObject();
		String orderId;
		do
			orderId = "J" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + String.format("%02d", ++seq % 100);
		while (OrderCalls.findOrder(s, orderId) != null);
		o.addProperty("orderId", orderId);
		o.addProperty("orderType", "J");
		o.addProperty("customerId", str(x, "SCustomerId"));
		o.addProperty("userId", u == null ? "" : str(u, "userId"));
		o.addProperty("totalPrice", amt.toPlainString());
		o.addProperty("offAmt", "0.00");
		o.addProperty("actAmt", amt.toPlainString());
		o.addProperty("payedAmt", "0.00");
		o.addProperty("allParedInd", "N");
		o.addProperty("orderTime", AccountCalls.now());
		o.addProperty("orderStatus", "A");
		o.addProperty("createCuts", str(staff, "customerId"));
		o.addProperty("expDate", "");
		o.addProperty("payExpDate", "");
		o.addProperty("addrDesc", str(x, "SAddressLine"));
		o.addProperty("freight", "0");
		o.addProperty("memo", "快递费：" + expNo);
		o.addProperty("merchantCode", wo == null ? merchantOf(s, str(x, "commCode")) : str(wo, "merchantCode"));
		o.addProperty("phoneNo", str(x, "SSmsNo"));
		o.addProperty("judged", "N");
		o.addProperty("commCode", str(x, "commCode"));
		o.addProperty("serviceTime", "");
		o.addProperty("deliveryTime", "");
		o.addProperty("leaveMsg", "");
		o.addProperty("packCharge", "0");
		o.addProperty("sourceType", "");
		o.addProperty("cashOnInd", "N");
		o.addProperty("ext1", "");
		o.addProperty("ext3", "");
		o.addProperty("extCode", str(x, "workOrderId"));
		o.add("orderGoodsList", new JsonArray());
		AccountCalls.rows(s, "orders").add(o);
		x.addProperty("orderId", orderId);
		if (wo != null) {
			wo.addProperty("orderId", orderId);
			wo.addProperty("feeOrderId", orderId);
			wo.addProperty("feeInd", "Y");
			wo.addProperty("assignWorker", str(staff, "customerId"));
			wo.addProperty("assignTime", AccountCalls.now());
			wo.addProperty("workOrderStatus", "C");
			wo.addProperty("finishTime", AccountCalls.now());
			wo.addProperty("finishInd", "Y");
		}
		change(x, "B", "快递已揽收，运单号" + expNo + "，运费￥" + amt.toPlainString() + "，等待业主付款");
		return ok();
	}

	/** B becomes C once the fee order J is paid (status B, C or D). */
	private static void settle(StandInServer s, JsonObject x) {
		JsonObject o = OrderCalls.findOrder(s, str(x, "orderId"));
		if (o != null && str(x, "expStatus").equals("B") && !str(o, "orderStatus").isEmpty() && "BCD".contains(str(o, "orderStatus")))
			change(x, "C", "业主已支付运费，等待寄出");
	}

	/** {expOutexpressinfo, baseWorkorder, baseOrder (when priced)} per parcel, newest first. */
	private static JsonArray outViews(StandInServer s, List<JsonObject> found) {
		for (JsonObject x : found)
			settle(s, x);
		JsonArray r = new JsonArray();
		for (JsonElement e : views(found, "createTime")) {
			JsonObject x = s.find(OUT, "workOrderId", str(e.getAsJsonObject(), "workOrderId")), item = new JsonObject();
			item.add("expOutexpressinfo", e);
			JsonObject wo = s.find("workOrders", "workOrderId", str(x, "workOrderId"));
			item.add("baseWorkorder", wo == null ? new JsonObject() : wo.deepCopy());
			JsonObject o = OrderCalls.findOrder(s, str(x, "orderId"));
			if (o != null)
				item.add("baseOrder", o.deepCopy());
			r.add(item);
		}
		return r;
	}

	// ---- shared ----

	/** A work order of the express service for the community's staff, stored beside the repair work orders (no createUserId, so not in the resident's repair list). */
	private JsonObject workOrder(StandInServer s, String woType, String customerId, String workTime, String desc, String addr, JsonObject emp) {
		JsonObject wo = new JsonObject();
		wo.addProperty("workOrderId", s.nextWorkOrderId());
		wo.addProperty("workOrderTime", AccountCalls.now());
		wo.addProperty("workOrderStatus", emp == null ? "A" : "B");
		wo.addProperty("createCuts", customerId);
		wo.addProperty("customerId", customerId);
		wo.addProperty("createUserId", "");
		wo.addProperty("woType", woType);
		wo.addProperty("workTime", workTime);
		wo.addProperty("woDesc", desc);
		wo.addProperty("woMemo", "");
		wo.addProperty("addrDesc", addr);
		wo.addProperty("merchantCode", emp == null ? "" : str(emp, "merchantCode"));
		wo.addProperty("assignWorker", emp == null ? "" : str(emp, "customerId"));
		wo.addProperty("assignTime", emp == null ? "" : AccountCalls.now());
		for (String k : new String[] { "finishTime", "finishInd", "feeInd", "feeOrderId", "orderId", "attachment" })
			wo.addProperty(k, "");
		AccountCalls.rows(s, "workOrders").add(wo);
		return wo;
	}

	/** Sets the status and appends the change to the parcel's history. */
	private static void change(JsonObject x, String status, String context) {
		x.addProperty("expStatus", status);
		if (!x.has("history"))
			x.add("history", new JsonArray());
		if (!x.has("createTime"))
			x.addProperty("createTime", AccountCalls.now());
		JsonObject h = new JsonObject();
		h.addProperty("time", AccountCalls.now());
		h.addProperty("context", context);
		x.getAsJsonArray("history").add(h);
	}

	/** The parcels as the app reads them (without the stand-in's own keys), newest first by the date key. */
	private static JsonArray views(List<JsonObject> found, String dateKey) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(found);
		sorted.sort((a, b) -> str(b, dateKey).compareTo(str(a, dateKey)));
		JsonArray r = new JsonArray();
		for (JsonObject x : sorted) {
			JsonObject v = x.deepCopy();
			v.remove("history");
			v.remove("preStatus");
			r.add(v);
		}
		return r;
	}

	/** The incoming parcel {customerId, expNo} of the resident. */
	private static JsonObject own(StandInServer s, JsonObject req) {
		for (JsonElement e : AccountCalls.rows(s, IN)) {
			JsonObject x = e.getAsJsonObject();
			if (str(x, "expNo").equals(str(req, "expNo")) && str(x, "RCustomerId").equals(str(req, "customerId")) && !str(x, "expStatus").equals("E"))
				return x;
		}
		return null;
	}

	/** The stored parcel of table with {expNo, companyNo (when both are given)}. */
	private static JsonObject track(StandInServer s, String table, JsonObject req) {
		String expNo = str(req, "expNo").trim(), company = str(req, "companyNo");
		if (expNo.isEmpty())
			return null;
		for (JsonElement e : AccountCalls.rows(s, table)) {
			JsonObject x = e.getAsJsonObject();
			if (str(x, "expNo").equals(expNo) && (company.isEmpty() || str(x, "companyNo").isEmpty() || str(x, "companyNo").equals(company)))
				return x;
		}
		return null;
	}

	static JsonObject customer(StandInServer s, String customerId) {
		return customerId.isEmpty() ? null : s.find("users", "customerId", customerId);
	}

	static String commName(StandInServer s, String commCode) {
		JsonObject c = CommunityCalls.community(s, commCode);
		return c == null ? "" : str(c.getAsJsonObject("community"), "commName");
	}

	/** The estate merchant serving the community (its staff are the estateEmps of that merchant). */
	private static String merchantOf(StandInServer s, String commCode) {
		JsonObject emp = commCode.isEmpty() ? null : s.find("estateEmps", "commCode", commCode);
		if (emp != null)
			return str(emp, "merchantCode");
		JsonObject c = CommunityCalls.community(s, commCode);
		return c == null ? "" : str(c.getAsJsonObject("estate"), "merchantCode");
	}
}
