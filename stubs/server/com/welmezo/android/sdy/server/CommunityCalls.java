// Part of the backend stand-in (StandInServer): communities, houses, the user's houses (addrInfos)
// and delivery addresses (receiveAddrs), and the staff's views of houses and their members.
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.metres;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.str;

class CommunityCalls implements StandInServer.Calls {

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "queryLikeCommunity":
			return communities(s, str(req, "cityName"), str(req, "commName"), str(req, "latitude"), str(req, "longitude"), -1);
		case "queryNearCommunity": {
			if (str(req, "latitude").isEmpty() || str(req, "longitude").isEmpty())
				return error("无法获取当前位置");
			double max = str(req, "distance").isEmpty() ? 20000 : Double.parseDouble(str(req, "distance"));
			return communities(s, "", "", str(req, "latitude"), str(req, "longitude"), max);
		}
		case "queryCommunity": {
			JsonObject c = community(s, str(req, "commCode"));
			if (c == null)
				return error("小区不存在");
			JsonObject r = ok();
			for (String k : c.keySet())
				r.add(k, c.get(k).deepCopy());
			return r;
		}
		case "queryAddrInfos":
			return ok("addrInfos", addrInfos(s, str(req, "userId")));
		case "saveAddrInfos":
			return saveAddrInfo(s, req);
		case "queryReceiveAddrs": {
			JsonArray list = new JsonArray();
			for (JsonElement e : AccountCalls.rows(s, "receiveAddrs"))
				if (str(e.getAsJsonObject(), "userId").equals(str(req, "userId")))
					list.add(e.deepCopy());
			return ok("addressList", list);
		}
		case "receiveAddrMag":
			return receiveAddr(s, req);
		case "queryHouseByComm": {
			if (community(s, str(req, "commCode")) == null)
				return error("小区不存在");
			JsonObject map = new JsonObject();
			for (JsonElement e : s.list("houses", "commCode", str(req, "commCode"))) {
				JsonObject h = e.getAsJsonObject().deepCopy();
				if (!map.has(str(h, "towerNo")))
					map.add(str(h, "towerNo"), new JsonArray());
				String phone = "";
				for (JsonElement l : s.list("addrInfos", "houseCode", str(h, "houseCode")))
					if (phone.isEmpty())
						phone = str(l.getAsJsonObject(), "userId");
				h.addProperty("phoneNo", phone);
				map.getAsJsonArray(str(h, "towerNo")).add(h);
			}
			return ok("houseMap", map);
		}
		case "queryHouseMemberByHouseCode": {
			if (s.find("houses", "houseCode", str(req, "houseCode")) == null)
				return error("房屋不存在");
			JsonArray members = new JsonArray();
			for (JsonElement l : s.list("addrInfos", "houseCode", str(req, "houseCode"))) {
				JsonObject u = s.user(str(l.getAsJsonObject(), "userId"));
				if (u == null)
					continue;
				JsonObject m = new JsonObject();
				m.addProperty("customerId", str(u, "customerId"));
				m.addProperty("customerName", str(u, "customerName"));
				m.addProperty("smsMobileNo", str(u, "userId"));
				members.add(m);
			}
			return ok("memberList", members);
		}
		default:
			return null;
		}
	}

	/** The seed entry {estate, community, addressdata} of a community, or null. */
	static JsonObject community(StandInServer s, String commCode) {
		for (JsonElement e : s.db.getAsJsonArray("communities"))
			if (str(e.getAsJsonObject().getAsJsonObject("community"), "commCode").equals(commCode))
				return e.getAsJsonObject();
		return null;
	}

	/** The house towerNo/houseNo of a community, created when new. */
	static JsonObject house(StandInServer s, String commCode, String towerNo, String houseNo) {
		for (JsonElement e : s.list("houses", "commCode", commCode))
			if (str(e.getAsJsonObject(), "towerNo").equals(towerNo) && str(e.getAsJsonObject(), "houseNo").equals(houseNo))
				return e.getAsJsonObject();
		JsonObject h = new JsonObject();
		h.addProperty("houseCode", AccountCalls.nextCode(s, "houses", "houseCode", "H"));
		h.addProperty("commCode", commCode);
		h.addProperty("towerNo", towerNo);
		h.addProperty("buildingNo", towerNo);
		h.addProperty("floorNo", houseNo.length() > 2 ? houseNo.substring(0, houseNo.length() - 2) : "1");
		h.addProperty("houseNo", houseNo);
		h.addProperty("addrCode", str(community(s, commCode).getAsJsonObject("community"), "addrCode"));
		h.addProperty("area", "");
		s.db.getAsJsonArray("houses").add(h);
		return h;
	}

	/** The communities of a city / matching a name / within max metres (max < 0: any), nearest first when located. */
	private JsonObject communities(StandInServer s, String city, String name, String lat, String lng, double max) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : s.db.getAsJsonArray("communities")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject comm = c.getAsJsonObject("community");
			JsonObject addr = c.getAsJsonObject("addressdata");
			if (!city.isEmpty() && !str(addr, "cityName").equals(city))
				continue;
			if (!name.isEmpty() && !str(comm, "commName").contains(name))
				continue;
			double d = 0;
			if (!lat.isEmpty() && !lng.isEmpty() && !str(addr, "latitude").isEmpty())
				d = metres(Double.parseDouble(lat), Double.parseDouble(lng), Double.parseDouble(str(addr, "latitude")),
						Double.parseDouble(str(addr, "longitude")));
			if (max >= 0 && d > max)
				continue;
			JsonObject a = comm.deepCopy();
			int residents = 0;
			for (JsonElement h : s.list("houses", "commCode", str(comm, "commCode")))
				residents += s.list("addrInfos", "houseCode", str(h.getAsJsonObject(), "houseCode")).size();
			a.addProperty("count", String.valueOf(residents));
			a.addProperty("totalCount", String.valueOf(s.list("houses", "commCode", str(comm, "commCode")).size()));
			a.addProperty("distance", String.valueOf(Math.round(d)));
			a.add("addressdata", addr.deepCopy());
			found.add(a);
		}
		found.sort((x, y) -> Double.compare(Double.parseDouble(str(x, "distance")), Double.parseDouble(str(y, "distance"))));
		JsonArray r = new JsonArray();
		for (JsonObject a : found)
			r.add(a);
		return ok("comns", r);
	}

	/** The user's houses as AddrInfo objects. */
	static JsonArray addrInfos(StandInServer s, String userId) {
		JsonArray r = new JsonArray();
		JsonObject u = s.user(userId);
		for (JsonElement e : s.list("addrInfos", "userId", userId)) {
			JsonObject link = e.getAsJsonObject();
			JsonObject h = s.find("houses", "houseCode", str(link, "houseCode"));
			if (h == null || community(s, str(h, "commCode")) == null)
				continue;
			JsonObject c = community(s, str(h, "commCode"));
			JsonObject a = new JsonObject();
			a.addProperty("customerId", u == null ? "" : str(u, "customerId"));
			a.addProperty("customerName", u == null ? "" : str(u, "customerName"));
			a.addProperty("commCode", str(h, "commCode"));
			a.addProperty("commName", str(c.getAsJsonObject("community"), "commName"));
			a.addProperty("commType", str(c.getAsJsonObject("community"), "commType"));
			a.addProperty("houseCode", str(h, "houseCode"));
			a.addProperty("towerNo", str(h, "towerNo"));
			a.addProperty("buildingNo", str(h, "buildingNo"));
			a.addProperty("floorNo", str(h, "floorNo"));
			a.addProperty("houseNo", str(h, "houseNo"));
			a.addProperty("defaultInd", str(link, "defaultInd"));
			JsonObject addr = c.getAsJsonObject("addressdata").deepCopy();
			addr.addProperty("usedInd", "Y");
			// a house's address names its place without the suffixes: the app adds 省/市/区 (AddressAdapter, SendExpressSecondActivity)
			addr.addProperty("stateName", str(addr, "stateName").replaceAll("省$", ""));
			addr.addProperty("cityName", str(addr, "cityName").replaceAll("市$", ""));
			addr.addProperty("district", str(addr, "district").replaceAll("区$", ""));
			a.add("address", addr);
			r.add(a);
		}
		return r;
	}

	/** operType A add, U update (also: make default), D remove; the user keeps exactly one default house. */
	private JsonObject saveAddrInfo(StandInServer s, JsonObject req) {
		String userId = str(req, "userId");
		if (s.user(userId) == null || userId.equals("GUEST"))
			return error("用户不存在");
		JsonArray links = s.db.getAsJsonArray("addrInfos");
		JsonObject link = null;
		for (JsonElement e : links)
			if (str(e.getAsJsonObject(), "userId").equals(userId) && str(e.getAsJsonObject(), "houseCode").equals(str(req, "houseCode")))
				link = e.getAsJsonObject();
		String op = str(req, "operType");
		if (op.equals("D")) {
			if (link == null)
				return error("地址不存在");
			links.remove(link);
			keepOneDefault(s.list("addrInfos", "userId", userId), null);
			return ok();
		}
		if (!op.equals("A") && !op.equals("U"))
			return error("操作类型不正确");
		if (op.equals("U") && link == null)
			return error("地址不存在");
		if (community(s, str(req, "commCode")) == null)
			return error("小区不存在");
		if (str(req, "towerNo").trim().isEmpty() || str(req, "houseNo").trim().isEmpty())
			return error("请输入楼号和房号");
		JsonObject h = house(s, str(req, "commCode"), str(req, "towerNo").trim(), str(req, "houseNo").trim());
		for (JsonElement e : s.list("addrInfos", "userId", userId))
			if (e.getAsJsonObject() != link && str(e.getAsJsonObject(), "houseCode").equals(str(h, "houseCode")))
				return error("该房屋地址已添加");
		if (link == null) {
			link = new JsonObject();
			link.addProperty("userId", userId);
			link.addProperty("defaultInd", "N");
			links.add(link);
		}
		link.addProperty("houseCode", str(h, "houseCode"));
		keepOneDefault(s.list("addrInfos", "userId", userId), str(req, "defaultInd").equals("Y") ? link : null);
		return ok();
	}

	/** Makes chosen the default (or, when null, keeps the current default, else the first) among rows. */
	static void keepOneDefault(JsonArray rows, JsonObject chosen) {
		if (chosen == null)
			for (JsonElement e : rows)
				if (chosen == null && str(e.getAsJsonObject(), "defaultInd").equals("Y"))
					chosen = e.getAsJsonObject();
		if (chosen == null && rows.size() > 0)
			chosen = rows.get(0).getAsJsonObject();
		for (JsonElement e : rows)
			e.getAsJsonObject().addProperty("defaultInd", e.getAsJsonObject() == chosen ? "Y" : "N");
	}

	/** operType A add, U update, D remove a delivery address; one default per user. */
	private JsonObject receiveAddr(StandInServer s, JsonObject req) {
		String userId = str(req, "userId");
		JsonObject u = s.user(userId);
		if (u == null || userId.equals("GUEST"))
			return error("用户不存在");
		JsonArray all = AccountCalls.rows(s, "receiveAddrs");
		JsonObject a = null;
		for (JsonElement e : all)
			if (str(e.getAsJsonObject(), "userId").equals(userId) && str(e.getAsJsonObject(), "addrCode").equals(str(req, "addrCode")))
				a = e.getAsJsonObject();
		String op = str(req, "operType");
		if (op.equals("D")) {
			if (a == null)
				return error("地址不存在");
			all.remove(a);
			keepOneDefault(s.list("receiveAddrs", "userId", userId), null);
			return ok();
		}
		if (op.equals("U") && a == null)
			return error("地址不存在");
		if (!op.equals("A") && !op.equals("U"))
			return error("操作类型不正确");
		if (str(req, "addressLine").trim().isEmpty())
			return error("请输入地址");
		if (a == null) {
			a = new JsonObject();
			a.addProperty("addrCode", AccountCalls.nextCode(s, "receiveAddrs", "addrCode", "RA"));
			a.addProperty("userId", userId);
			a.addProperty("customerId", str(u, "customerId"));
			a.addProperty("defaultInd", "N");
			for (String k : new String[] { "stateName", "cityName", "district", "addressLine", "addressLineDetail", "latitude", "longitude" })
				a.addProperty(k, "");
			all.add(a);
		}
		for (String k : new String[] { "stateName", "cityName", "district", "addressLine", "addressLineDetail", "latitude", "longitude" })
			if (req.has(k) && !req.get(k).isJsonNull())
				a.addProperty(k, str(req, k));
		keepOneDefault(s.list("receiveAddrs", "userId", userId), str(req, "defaultInd").equals("Y") ? a : null);
		return ok();
	}
}
