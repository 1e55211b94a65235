/*
 * Applies results from the notice loader and the default-address save to
 * PropertyManagementActivity. 10039 refreshes the notice list, and 10040 clears it first. 10021
 * stores the chosen address and an updated userInfo in preferences and, when the community
 * changed, updates the community label and reloads notices. Other codes show toasts or the
 * progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.common.Data;
import com.welmezo.android.sdy.util.PreferenceUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理公告列表加载与默认地址修改结果的消息
 */
class PropertyManagementHandler extends Handler
{

	final PropertyManagementActivity activity;

	PropertyManagementHandler(PropertyManagementActivity propertymanagementactivity)
	{
		activity = propertymanagementactivity;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			default:
				break;

			case 10039:
				activity.refreshNoticeList();
				break;

			case 10040:
				// Clearing first means a community with no notices shows an empty list rather than
				// the previous community's entries.
				activity.noticeList.clear();
				Toast.makeText(activity, "\u5F53\u524D\u6CA1\u6709\u5C0F\u533A\u516C\u544A", Toast.LENGTH_SHORT).show();
				activity.refreshNoticeList();
				break;

			case 10021:
				// selectedIndex must still hold the confirmed dialog choice when this message
				// arrives.
				AddrInfo addrinfo = (AddrInfo)activity.addrInfoList.get(activity.selectedIndex);
				Gson k1 = new Gson();
				Data adata[] = new Data[2];
				adata[0] = new Data("addrinfo", k1.toJson(addrinfo));
				// customer.houseCode is changed in place inside the parsed userInfo. If the stored
				// string cannot be parsed, "{}" is saved; if it parses but has no customer object,
				// it is saved unchanged.
				String s1 = PreferenceUtil.getString(activity, "userInfo");
				JSONObject jsonobject = new JSONObject();
				try
				{
					jsonobject = new JSONObject(s1);
					JSONObject jsonobject1 = jsonobject.getJSONObject("customer");
					jsonobject1.put("houseCode", addrinfo.houseCode);
				}
				catch (JSONException jsonexception)
				{
					jsonexception.printStackTrace();
				}
				adata[1] = new Data("userInfo", jsonobject.toString());
				// Both entries, addrinfo and userInfo, are written in a single saveData call.
				PreferenceUtil.saveData(activity, adata);
				// Comparing commCode rather than houseCode means a new house in the same community
				// keeps the current notices without a reload.
				if (!StringUtils.equals(addrinfo.commCode, activity.addrInfo.commCode))
				{
					activity.communityText.setText(addrinfo.commName);
					activity.addrInfo = addrinfo;
					activity.loadNoticesFromServer();
				}
				break;

			case 10001:
				Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
				break;

			case 10002:
				Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
				break;

			case 10100:
				if (activity.progressDialog != null && !activity.progressDialog.isShowing())
					activity.progressDialog.show();
				break;

			case 10101:
				if (activity.progressDialog != null && activity.progressDialog.isShowing())
					activity.progressDialog.dismiss();
				break;
		}
		super.handleMessage(message);
	}
}
