/*
 * Each call builds a POST connection through open, writes a body, and reads the reply through
 * readReply, which rejects any non-200 status and disconnects in a finally block. Failures are
 * caught: the string calls return "error" and downloadBitmap returns null, so callers test for
 * those values. When showLoading is true and a handler is given, 10100 is sent before the request
 * and 10101 after it, including on failure.
 */
package com.welmezo.android.sdy.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// blocking HTTP calls to the server named by manifest meta-data "server_url"
public class ApiClient {

	/**
	 * The base URL is read from manifest meta-data on first use and cached. The getter is
	 * synchronized, so concurrent worker threads resolve it once.
	 */
	private static String baseUrl;

	private static synchronized String getBaseUrl() {
		if (baseUrl == null) {
			baseUrl = PreferenceUtil.getMetaValue(SdyApplication.getInstance(), "server_url");
		}
		return baseUrl;
	}

	public static String request(Context ctx, String path, String method, String json, Handler h, boolean showLoading) {
		// The method is appended as a query parameter to a path that already ends with "?"; e.g.
		// "/api/platform.proc?" with "queryAcctBal" becomes
		// "/api/platform.proc?method=queryAcctBal".
		return request(path + "method=" + method, json, h, showLoading);
	}

	public static String request(String path, String json, Handler h, boolean showLoading) {
		showLoading(h, showLoading);
		try {
			HttpURLConnection conn = open(path);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// The JSON body is sent as UTF-8, matching the charset declared in the header.
			out.write(json.getBytes("UTF-8"));
			out.close();
			return new String(readReply(conn), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		} finally {
			hideLoading(h, showLoading);
		}
	}

	public static Bitmap downloadBitmap(String path, Handler h, boolean showLoading) {
		showLoading(h, showLoading);
		try {
			HttpURLConnection conn = open(path);
			// No body is written; closing the output stream sends an empty POST before the reply
			// is read.
			conn.getOutputStream().close();
			byte[] bytes = readReply(conn);
			// decodeByteArray returns null for bytes that are not a decodable image.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			hideLoading(h, showLoading);
		}
	}

	public static String uploadFile(String path, File f, Handler h, boolean showLoading) {
		showLoading(h, showLoading);
		try {
			// The boundary includes the current time in milliseconds, so it changes from one
			// upload to the next.
			String boundary = "----sdy" + System.currentTimeMillis();
			HttpURLConnection conn = open(path);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			// A single part named "file" carries the file's own name and generic binary type; its
			// bytes are copied in 4096-byte chunks.
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + f.getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(f);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The closing delimiter is the boundary followed by "--", which ends the multipart
			// body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return new String(readReply(conn), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		} finally {
			hideLoading(h, showLoading);
		}
	}

	private static HttpURLConnection open(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Connecting may take up to 15 seconds and each read up to 30 seconds before an exception
		// reaches the caller's catch.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		// The stored token is sent as a "token" header only when it is non-empty.
		String token = PreferenceUtil.getString(SdyApplication.getInstance(), "token");
		if (token.length() != 0) {
			conn.setRequestProperty("token", token);
		}
		return conn;
	}

	private static byte[] readReply(HttpURLConnection conn) throws Exception {
		try {
			// Any status other than 200, including other 2xx codes, becomes an IOException, which
			// the public methods turn into "error" or null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} finally {
			// The connection is released whether reading succeeds or throws.
			conn.disconnect();
		}
	}

	private static void showLoading(Handler h, boolean showLoading) {
		if (showLoading && h != null) {
			h.sendEmptyMessage(10100);
		}
	}

	private static void hideLoading(Handler h, boolean showLoading) {
		if (showLoading && h != null) {
			h.sendEmptyMessage(10101);
		}
	}
}
