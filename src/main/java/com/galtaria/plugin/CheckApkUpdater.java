/*
 * Checks a remote service for a newer version of an installed package, then downloads the APK and
 * hands it to the system installer while showing a progress dialog. apkUpdater gathers device and
 * installed-version data through getInfo, posts them as a form, and runs the caller's callback
 * when the reported version beats the installed one. downloadApk drives download, which streams
 * the file to disk while updating downedSize. The timer task started by alertProgressDialog polls
 * that count. All dialog and toast work is routed as message codes through handler, bound to the
 * main looper, while apkUpdater and download do blocking network I/O on the calling thread.
 */
package com.galtaria.plugin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.galtaria.util.LoggerHelper;
import com.galtaria.util.Net;
import com.galtaria.util.Net$SSLSocketFactoryEx;
import com.galtaria.util.PackageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CheckApkUpdater {
	public static final int MESSAGE_SHOW_UPDATE_DIALOG = 1;

	/**
	 * Download directory used by downloadApk; download creates it with mkdirs when missing.
	 */
	public static String path = "/sdcard/bestpayplugin/";
	public final String downloadURL = "https://service.example/MEPF_INF2/httppost/";
	public Context context;
	/**
	 * Codes 2, 3 and 4 match the cases in the main-thread handler: show progress, cancel progress,
	 * network-error toast.
	 */
	public final int MESSAGE_SHOW_DOWNLOAD_PROGRESS = 2;
	public final int MESSAGE_CANCEL_PROGRESS_DIALOG = 3;
	public final int MESSAGE_INTERNET_EXCEPTION = 4;
	public String imei;
	public String imsi;
	public String numer;
	public String mtyb;
	public String mtype;
	public String release;
	public String serverVersion;
	public String clientVersion;
	public ProgressDialog progressDialog;
	/**
	 * totalSize becomes the dialog maximum; downedSize is increased by download on its thread and
	 * read by the timer task every 200 ms.
	 */
	public int totalSize = 0;
	public int downedSize = 0;
	public boolean b;
	public final int MESSAGE_SHOW_UPDATE_DOWLOAD = 5;
	public UrlEncodedFormEntity entity;
	private String forceupgrade;
	public String url;
	private String isoptional;
	/**
	 * Bound to the main looper at construction, so messages sent from any thread are handled on
	 * the UI thread.
	 */
	Handler handler = new CheckApkUpdater$1(this, Looper.getMainLooper());

	/**
	 * Run by the handler for code 2, after download has set totalSize; the first timer tick comes
	 * 200 ms later and ticks repeat until the dialog is full or gone.
	 */
	public void alertProgressDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("下载进度");
		progressDialog.setMax(totalSize);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();

		final Timer timer = new Timer();

		TimerTask task = new CheckApkUpdater$2(this, timer);
		timer.schedule(task, 200, 200);

	}

	public CheckApkUpdater(Context context) {
		this.context = context;
	}

	/**
	 * Opens the file with an ACTION_VIEW intent carrying the APK MIME type, which the system
	 * routes to its package installer.
	 */
	public static void install(File apkFile, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public File download(String URL, String path, String name) {
		try {
			InputStream is = null;
			FileOutputStream out = null;
			File file = null;
			try {
				StringBuffer sb = new StringBuffer(URL);
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(sb.toString());
				HttpResponse response = client.execute(get);
				// getContentLength is negative when the server sends no length; it is read before
				// the status check, so the dialog is shown even for non-200 responses.
				totalSize = (int) response.getEntity().getContentLength();
				handler.sendEmptyMessage(MESSAGE_SHOW_DOWNLOAD_PROGRESS);
				int state = response.getStatusLine().getStatusCode();
				// Non-200 responses skip writing and reach the return after the finally block with
				// file still null.
				if (state == 200) {
					is = response.getEntity().getContent();
					File file1 = new File(path);
					if (!file1.exists()) {
						file1.mkdirs();
					}
					file = new File(path, name);
					if (!file.exists()) {
						file.createNewFile();
					}
					// FileOutputStream truncates an existing file, so an earlier download with the
					// same name is overwritten.
					out = new FileOutputStream(file);
					byte[] buf = new byte[1024];
					int ch = -1;
					while ((ch = is.read(buf)) != -1) {
						out.write(buf, 0, ch);
						// Running byte total; for example, three full 1024-byte reads then one of
						// 200 bytes gives 3272.
						downedSize = ch + downedSize;
					}
					install(file, context);
					return file;
				}
			} finally {
				// Runs on success, on non-200 and on exceptions, so closing the progress dialog is
				// always requested.
				handler.sendEmptyMessage(MESSAGE_CANCEL_PROGRESS_DIALOG);
				if (out != null) {
					out.close();
				}
				if (is != null) {
					is.close();
				}
			}
			return file;
		} catch (Throwable thrown) {
			// checked exceptions leave this method undeclared
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Fixes the file name and saves into path; ClientProtocolException is caught before its
	 * superclass IOException, both cancel the dialog directly, and runtime exceptions still
	 * propagate.
	 */
	public void downloadApk() {
		try {
			// download() throws its IOExceptions undeclared; this lets them be caught here
			if (false) {
				throw (IOException) null;
			}
			download(url, path, "bestpayplugin.apk");
		} catch (ClientProtocolException e) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			e.printStackTrace();
		} catch (IOException e) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			e.printStackTrace();
		}
	}

	TelephonyManager mTm = null;

	/**
	 * Fills the device fields read by apkUpdater; a failing subscriber-ID lookup, such as one
	 * refused for lack of phone-state permission, leaves imsi empty.
	 */
	public void getInfo(Context context) {
		try {
			mTm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = mTm.getSubscriberId();
		} catch (Exception e) {
			imsi = "";
		}
		mtype = android.os.Build.MODEL;
		mtyb = android.os.Build.BRAND;
		String p = android.os.Build.MODEL;
		release = android.os.Build.VERSION.RELEASE;

		try {
			clientVersion = PackageUtils.getPackageVersionName(
					context.getPackageManager(),
					"com.chinatelecom.bestpayplugin");
			// A missing or unreadable package version becomes 0.0.0, so any server version with a
			// positive part compares as newer.
			if (clientVersion == null)
				clientVersion = "0.0.0";
		} catch (Exception e) {
			e.printStackTrace();
			clientVersion = "0.0.0";
		}
	}

	/**
	 * Returns false only when the server supplies URL and VERSION and that version is not newer
	 * than clientVersion; error codes, non-200 responses, missing keys and exceptions all return
	 * true. The callback runs synchronously on this thread when an update is found.
	 */
	public boolean apkUpdater(Context context, CallBack callBack) {
		getInfo(context);
		InputStream in = null;
		X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
		boolean isSuccess = true;
		SchemeRegistry registry = new SchemeRegistry();
		SSLSocketFactory socketFactory = Net$SSLSocketFactoryEx.getSocketFactory();
		socketFactory.setHostnameVerifier(hostnameVerifier);
		// https uses port 443 with the helper's socket factory and browser-compatible hostname
		// checks; http uses plain sockets on port 80.
		registry.register(new Scheme("https", socketFactory, 443));
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// 创建HttpClient相关对象。
		DefaultHttpClient newHttpClient = (DefaultHttpClient) Net.getNewHttpClient();// 取得默认的HttpClient
		SingleClientConnManager mgr = new SingleClientConnManager(
				newHttpClient.getParams(), registry);
		HttpClient client = new DefaultHttpClient(mgr, newHttpClient.getParams());
		// This sets the hostname verifier process-wide for every HttpsURLConnection, not only for
		// this request.
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
		List<BasicNameValuePair> formparams = new ArrayList<BasicNameValuePair>();
		formparams.add(new BasicNameValuePair("method",
				"clientupdateAndApplist"));
		formparams.add(new BasicNameValuePair("CHANNELID", "000000"));
		formparams.add(new BasicNameValuePair("TYPE", "08"));
		formparams.add(new BasicNameValuePair("IMSI", imsi));
		formparams.add(new BasicNameValuePair("CURRENTVERSION",
				clientVersion));
		formparams.add(new BasicNameValuePair("SYSTEM", "android"));
		formparams.add(new BasicNameValuePair("SYSVERSION", "4.3"));
		formparams.add(new BasicNameValuePair("PHONE", mtype));
		formparams.add(new BasicNameValuePair("PRODUCTNO", ""));
		formparams.add(new BasicNameValuePair("WIDGETVER", ""));
		formparams.add(new BasicNameValuePair("MAXRECORD", ""));
		formparams.add(new BasicNameValuePair("STARTRECORD", ""));
		formparams.add(new BasicNameValuePair("LOCATION", ""));

		try {
			// If encoding failed, entity keeps whatever value it held before, possibly null.
			entity = new UrlEncodedFormEntity(formparams, "UTF-8");
			LoggerHelper.d("geek", "" + formparams);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpPost request = new HttpPost(this.downloadURL);
		request.setEntity(entity);
		try {
			String result = null;
			try {
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(response.getEntity());
					// Every occurrence of the returns: prefix is removed so the remaining text can
					// be parsed as JSON.
					result = result.replace("returns:", "");
					JSONObject jsonObject = new JSONObject(result);
					// A missing ERRORCODE makes getString throw, which the catch below swallows,
					// so the method still returns true.
					if (!"000000".equals(jsonObject.getString("ERRORCODE"))) {
						// 获取网络异常，请检查网络连接
						handler.sendEmptyMessage(MESSAGE_INTERNET_EXCEPTION);
						return true;
					}
					// isNull is true for absent keys and JSON nulls; if either key fails, nothing
					// is stored and the result stays true.
					if (!jsonObject.isNull("URL")) {
						if (!jsonObject.isNull("VERSION")) {
							// ISOPTIONAL and FORCEUPGRADE must be present as well, otherwise
							// getString throws before url and serverVersion are set and the
							// callback is skipped.
							this.isoptional = jsonObject.getString("ISOPTIONAL");
							this.forceupgrade = jsonObject
									.getString("FORCEUPGRADE");
							url = jsonObject.getString("URL");
							serverVersion = jsonObject.getString("VERSION");
							// For example, server 1.10 against client 1.9 compares 10 with 9
							// numerically, giving 1, so the callback runs.
							if (compareVersions(serverVersion, clientVersion) > 0) {
								callBack.execute();
							} else {
								isSuccess = false;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = e.toString();
			}
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				newHttpClient.getConnectionManager().shutdown();
			} catch (IOException e) {
			}
		}
		return isSuccess;
	}

	/**
	 * Compares dot-separated versions part by part, padding the shorter with 0, numerically when
	 * both parts parse as longs and as strings otherwise. For example, 2.0 against 2 gives 0, and
	 * 1.2a against 1.2b compares 2a with 2b as strings, giving a negative result.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				long lx = Long.parseLong(x);
				long ly = Long.parseLong(y);
				c = lx < ly ? -1 : (lx == ly ? 0 : 1);
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
