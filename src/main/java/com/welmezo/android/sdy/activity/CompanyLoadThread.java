/*
 * Background thread that loads all express companies from the platform API with the queryAllExpCom
 * call. It parses them into the activity's companies list and caches the raw JSON array in
 * preferences under companyList. It reports through the activity's handler: 10025 on success,
 * 10002 with the server's errorMsg, and 10001 on network or JSON failure. The handler then fills
 * the list on the main thread.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.api.ApiClient;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递公司数据加载线程
 * 
 * 
 */
class CompanyLoadThread extends Thread {
	final SelectCompanyActivity activity;

	CompanyLoadThread(final SelectCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// The request body is an empty JSON object; this query takes no parameters.
		final JSONObject object = new JSONObject();
		try {

			final String strResult = ApiClient.request(activity,
					"/api/platform.proc?", "queryAllExpCom", object.toString(),
					activity.handler, true);
			// An empty reply or the literal "error" string counts as a network failure.
			if (StringUtils.isEmpty(strResult) || StringUtils.equals("error", strResult)) {
				activity.handler.sendEmptyMessage(10001);
				return;
			}

			final JSONObject json = new JSONObject(strResult);
			// Any errorCode other than "00000000" is a server-side error whose message is shown to
			// the user.
			if (!StringUtils.equals("00000000", json.getString("errorCode"))) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 10002;
				msg.obj = json.getString("errorMsg");
				activity.handler.sendMessage(msg);
			} else {

				final JSONArray array = json.getJSONArray("expComList");
				final Type type = (new CompanyListType(this)).getType();
				final Gson gson = new Gson();
				// The companies list is replaced before 10025 is sent, so fillList sees the new
				// data.
				activity.companies = gson.fromJson(array.toString(), type);
				final Data[] datas = { new Data("companyList", array
						.toString()) };

				PreferenceUtil.saveData(activity, datas);
				activity.handler.sendEmptyMessage(10025);

			}

		} catch (JSONException e) {
			// A malformed reply or missing field is reported the same way as a network failure.
			activity.handler.sendEmptyMessage(10001);
		}
	}

}
