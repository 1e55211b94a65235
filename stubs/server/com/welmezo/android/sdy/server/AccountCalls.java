// Part of the backend stand-in (StandInServer): registration, SMS codes and SMS login, the profile
// (updateUserInfo), login and pay passwords, and the file store (/file/upload, /file/download).
package com.welmezo.android.sdy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;

import static com.welmezo.android.sdy.server.StandInServer.error;
import static com.welmezo.android.sdy.server.StandInServer.ok;
import static com.welmezo.android.sdy.server.StandInServer.readAll;
import static com.welmezo.android.sdy.server.StandInServer.send;
import static com.welmezo.android.sdy.server.StandInServer.str;

class AccountCalls implements StandInServer.Calls {
	private final Random random = new Random();

	@Override
	public JsonObject call(StandInServer s, String name, JsonObject req, String userId) {
		switch (name) {
		case "/noauth/smsSend":
			return smsSend(s, req);
		case "/noauth/smsLogin":
			return smsLogin(s, req);
		case "/noauth/register":
			return register(s, req);
		case "updateUserInfo":
			return updateUserInfo(s, req);
		case "userPwdSet":
			return userPwdSet(s, req);
		case "validatePayPwd":
			return validatePayPwd(s, req);
		default:
			return null;
		}
	}

	/** A code for {mobileNo} (kept in table smsCodes), or a notice text for {mobileList, message}; both logged in smsLog. */
	private JsonObject smsSend(StandInServer s, JsonObject req) {
		String mobileNo = str(req, "mobileNo");
		String mobiles = mobileNo.isEmpty() ? str(req, "mobileList") : mobileNo;
		if (mobiles.isEmpty())
			return error("请输入手机号码");
		for (String m : mobiles.split(","))
			if (!m.trim().matches("1\\d{10}"))
				return error("手机号码格式不正确: " + m);
		String message = str(req, "message");
		if (!mobileNo.isEmpty()) {
			String code = String.format("%06d", random.nextInt(1000000));
			table(s, "smsCodes").addProperty(mobileNo, code);
			message = "您的验证码是" + code + "，5分钟内有效。";
		} else if (message.isEmpty())
			return error("短信内容为空");
		for (String m : mobiles.split(",")) {
			JsonObject log = new JsonObject();
			log.addProperty("mobileNo", m.trim());
			log.addProperty("message", message);
			log.addProperty("msgType", str(req, "msgType"));
			log.addProperty("sendUser", str(req, "sendUser"));
			log.addProperty("sendTime", now());
			rows(s, "smsLog").add(log);
		}
		return ok();
	}

	/** {userId, smsCode}: the code last sent to that phone; a new phone becomes a user without a house. */
	private JsonObject smsLogin(StandInServer s, JsonObject req) {
		String mobileNo = str(req, "userId");
		JsonObject codes = table(s, "smsCodes");
		String code = codes.has(mobileNo) ? codes.get(mobileNo).getAsString() : "";
		if (code.isEmpty() || !code.equals(str(req, "smsCode")))
			return error("验证码错误");
		codes.remove(mobileNo);
		JsonObject u = s.user(mobileNo);
		if (u == null)
			u = newUser(s, mobileNo, "");
		return s.session(u);
	}

	private JsonObject newUser(StandInServer s, String mobileNo, String name) {
		JsonObject u = new JsonObject();
		u.addProperty("userId", mobileNo);
		// the default password: the last six digits of the phone number, to be changed (dftPwdInd "Y")
		u.addProperty("password", mobileNo.substring(mobileNo.length() - 6));
		u.addProperty("payPwd", "");
		u.addProperty("nickName", name);
		u.addProperty("customerId", nextCode(s, "users", "customerId", "C"));
		u.addProperty("customerName", name);
		u.addProperty("customerSex", "");
		u.addProperty("queryPwdType", "A");
		u.addProperty("dftPwdInd", "Y");
		u.add("scope", new JsonArray());
		s.db.getAsJsonArray("users").add(u);
		return u;
	}

	/** {mobileNo, customerName, city, commCode, towerNo, houseNo, nickName, finishInd}: user, customer and default house. */
	private JsonObject register(StandInServer s, JsonObject req) {
		String mobileNo = str(req, "mobileNo");
		if (!mobileNo.matches("1\\d{10}"))
			return error("手机号码格式不正确");
		if (str(req, "customerName").isEmpty())
			return error("请输入姓名");
		if (CommunityCalls.community(s, str(req, "commCode")) == null)
			return error("小区不存在");
		if (str(req, "towerNo").isEmpty() || str(req, "houseNo").isEmpty())
			return error("请输入楼号和房号");
		JsonObject u = s.user(mobileNo);
		if (u != null && s.list("addrInfos", "userId", mobileNo).size() > 0)
			return error("该手机号已注册");
		if (u == null)
			u = newUser(s, mobileNo, str(req, "customerName"));
		u.addProperty("customerName", str(req, "customerName"));
		u.addProperty("nickName", str(req, "nickName").isEmpty() ? str(req, "customerName") : str(req, "nickName"));
		JsonObject house = CommunityCalls.house(s, str(req, "commCode"), str(req, "towerNo"), str(req, "houseNo"));
		JsonObject link = new JsonObject();
		link.addProperty("userId", mobileNo);
		link.addProperty("houseCode", str(house, "houseCode"));
		link.addProperty("defaultInd", "Y");
		s.db.getAsJsonArray("addrInfos").add(link);
		return ok();
	}

	/** One of nickName, sex, customerName, interestId ("A,B"), profileId; answers the whole user info. */
	private JsonObject updateUserInfo(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		if (req.has("nickName")) {
			if (str(req, "nickName").trim().isEmpty())
				return error("昵称不能为空");
			u.addProperty("nickName", str(req, "nickName").trim());
		}
		if (req.has("customerName")) {
			if (str(req, "customerName").trim().isEmpty())
				return error("姓名不能为空");
			u.addProperty("customerName", str(req, "customerName").trim());
		}
		if (req.has("sex")) {
			if (!dictHas(s, "sex", str(req, "sex")))
				return error("性别不正确");
			u.addProperty("customerSex", str(req, "sex"));
		}
		if (req.has("profileId")) {
			if (!dictHas(s, "employInfo", str(req, "profileId")))
				return error("职业不正确");
			u.addProperty("businessId", str(req, "profileId"));
		}
		if (req.has("interestId")) {
			for (String id : str(req, "interestId").split(","))
				if (!id.isEmpty() && !dictHas(s, "interestGrp", id))
					return error("兴趣不正确: " + id);
			u.addProperty("interests", str(req, "interestId"));
		}
		return s.userInfo(u);
	}

	static boolean dictHas(StandInServer s, String dict, String id) {
		for (JsonElement e : s.db.getAsJsonObject("dicts").getAsJsonArray(dict))
			if (e.getAsJsonObject().getAsJsonObject("id").get("id").getAsString().equals(id))
				return true;
		return false;
	}

	/** {userId, password 3DES, pwdType "A" text | "B" gesture | "C" pay, oldPassword 3DES when changing the pay password, smsCode when resetting it}. */
	private JsonObject userPwdSet(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null || str(u, "userId").equals("GUEST"))
			return error("用户不存在");
		String pwd = s.decrypt(str(req, "password"));
		String type = str(req, "pwdType").isEmpty() ? "A" : str(req, "pwdType");
		if (type.equals("C")) {
			// the pay password: a change carries the current one (oldPassword); a reset carries the code last sent by SMS
			if (req.has("oldPassword") && !str(u, "payPwd").equals(s.decrypt(str(req, "oldPassword"))))
				return error("原支付密码错误");
			JsonObject codes = table(s, "smsCodes");
			String code = codes.has(str(u, "userId")) ? codes.get(str(u, "userId")).getAsString() : "";
			boolean reset = !req.has("oldPassword") && !str(u, "payPwd").isEmpty();
			if (reset && (code.isEmpty() || !code.equals(str(req, "smsCode"))))
				return error("验证码错误");
			if (pwd.length() < 6)
				return error("密码长度最少为6位");
			if (reset)
				codes.remove(str(u, "userId"));
			u.addProperty("payPwd", pwd);
			return ok();
		}
		if (!type.equals("A") && !type.equals("B"))
			return error("密码类型不正确");
		if (type.equals("A") && !pwd.matches("[0-9A-Za-z]{6,}"))
			return error("登陆密码最少需要输入6位,只能为数字或者字母");
		if (type.equals("B") && pwd.length() < 4)
			return error("手势密码至少连接4个点");
		u.addProperty("password", pwd);
		u.addProperty("queryPwdType", type);
		u.addProperty("dftPwdInd", "N");
		return ok();
	}

	/** {userId, payPwd 3DES}. */
	private JsonObject validatePayPwd(StandInServer s, JsonObject req) {
		JsonObject u = s.user(str(req, "userId"));
		if (u == null)
			return error("用户不存在");
		if (str(u, "payPwd").isEmpty())
			return error("未设置支付密码");
		if (!str(u, "payPwd").equals(s.decrypt(str(req, "payPwd"))))
			return error("支付密码错误");
		return ok();
	}

	// ---- files: raw HTTP, not JSON ----

	/** Answers /file/upload, /file/download and /download (the repair photo URL); false for any other path. */
	static boolean file(StandInServer s, HttpExchange ex, String path) throws IOException {
		if (!path.equals("/file/upload") && !path.equals("/file/download") && !path.equals("/download"))
			return false;
		String query = ex.getRequestURI().getQuery();
		String attachType = param(query, "attachType");
		String idKey = param(query, "idKey");
		if (path.equals("/file/upload")) {
			JsonObject reply;
			byte[] body = readAll(ex.getRequestBody());
			synchronized (s) {
				reply = upload(s, attachType, idKey, ex.getRequestHeaders().getFirst("Content-Type"), body);
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			return true;
		}
		JsonObject f;
		synchronized (s) {
			f = stored(s, attachType, idKey);
		}
		if (f == null)
			send(ex, 404, "text/plain; charset=utf-8", ("no file " + attachType + "/" + idKey).getBytes(StandardCharsets.UTF_8));
		else
			send(ex, 200, str(f, "contentType"), Base64.getDecoder().decode(str(f, "data")));
		return true;
	}

	/** The stored file (row of table files) for attachType + idKey, or null. */
	static JsonObject stored(StandInServer s, String attachType, String idKey) {
		for (JsonElement e : rows(s, "files"))
			if (str(e.getAsJsonObject(), "attachType").equals(attachType) && str(e.getAsJsonObject(), "idKey").equals(idKey))
				return e.getAsJsonObject();
		return null;
	}

	private static JsonObject upload(StandInServer s, String attachType, String idKey, String contentType, byte[] body) {
		if (attachType.isEmpty() || idKey.isEmpty())
			return error("缺少 attachType 或 idKey");
		byte[] data = contentType != null && contentType.startsWith("multipart/form-data") ? filePart(contentType, body) : body;
		if (data == null || data.length == 0)
			return error("上传的文件为空");
		String type = data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg"
				: data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' ? "image/gif" : "image/png";
		if (attachType.equals("A") && s.user(idKey) == null)
			return error("用户不存在");
		JsonObject f = stored(s, attachType, idKey);
		if (f == null) {
			f = new JsonObject();
			f.addProperty("attachType", attachType);
			f.addProperty("idKey", idKey);
			rows(s, "files").add(f);
		}
		String fileName = attachType + "_" + idKey + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
				+ (type.equals("image/jpeg") ? ".jpg" : type.equals("image/gif") ? ".gif" : ".png");
		f.addProperty("fileName", fileName);
		f.addProperty("contentType", type);
		f.addProperty("data", Base64.getEncoder().encodeToString(data));
		if (attachType.equals("A"))
			s.user(idKey).addProperty("headImage", fileName);
		JsonObject r = ok();
		r.addProperty("fileName", fileName);
		return r;
	}

	/** The content of the first part of a multipart body (the one with a filename, else the first). */
	private static byte[] filePart(String contentType, byte[] body) {
		String b = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
		byte[] first = null;
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
			if (headEnd < 0)
				break;
			int next = indexOf(body, ("\r\n--" + b).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
			if (next < 0)
				break;
			String head = new String(body, at, headEnd - at, StandardCharsets.ISO_8859_1);
			byte[] part = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
			if (head.contains("filename="))
				return part;
			if (first == null)
				first = part;
			at = next + 2;
		}
		return first;
	}

	private static int indexOf(byte[] data, byte[] pat, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++)
				if (data[i + j] != pat[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static String param(String query, String key) {
		if (query != null)
			for (String p : query.split("&"))
				if (p.startsWith(key + "="))
					return p.substring(key.length() + 1);
		return "";
	}

	// ---- small helpers shared by the areas of this stand-in ----

	/** The table (array) of the store, created empty when the seed has none. */
	static JsonArray rows(StandInServer s, String table) {
		if (!s.db.has(table))
			s.db.add(table, new JsonArray());
		return s.db.getAsJsonArray(table);
	}

	/** A keyed object of the store, created empty when the seed has none. */
	static JsonObject table(StandInServer s, String name) {
		if (!s.db.has(name))
			s.db.add(name, new JsonObject());
		return s.db.getAsJsonObject(name);
	}

	/** prefix + the first 4-digit number not yet used in table.key. */
	static String nextCode(StandInServer s, String table, String key, String prefix) {
		for (int n = rows(s, table).size() + 1;; n++) {
			String code = prefix + String.format("%04d", n);
			if (s.find(table, key, code) == null)
				return code;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
