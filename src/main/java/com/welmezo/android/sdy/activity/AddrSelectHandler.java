/*
 * Handles messages on the looper of the thread that created it and turns community-search codes
 * into UI changes on AddrSelectCommunityActivity. These changes are refreshing the list, clicking
 * the clear button, showing toasts, and showing or hiding the progress dialog.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 处理小区搜索结果与加载框显示的消息
 */
class AddrSelectHandler extends Handler
{

	final AddrSelectCommunityActivity activity;

	AddrSelectHandler(AddrSelectCommunityActivity addrselectcommunityactivity)
	{
		activity = addrselectcommunityactivity;
	}

	public void handleMessage(Message message)
	{
		// 10013 always refreshes the list, and an arg1 of 2 adds a hint toast on top.
		if (message.what == 10013)
		{
			activity.refreshList();
			if (message.arg1 == 2)
				Toast.makeText(activity, "\u82E5\u60A8\u7684\u5C0F\u533A\u4E0D\u5728\u4E0B\u65B9\u5217\u8868\u4E2D,\u8BF7\u8F93\u5165\u66F4\u7CBE\u786E\u7684\u5173\u952E\u5B57\u8FDB\u884C\u641C\u7D22", Toast.LENGTH_SHORT).show();
		} else
		if (message.what == 10107)
			activity.clearButton.performClick();
		else
		if (message.what == 10014)
		{
			// 10014 picks between two toasts by arg1: 1 selects the first, and any other value
			// selects the second.
			if (message.arg1 == 1)
				Toast.makeText(activity, "\u672A\u901A\u8FC7\u4F4D\u7F6E\u4FE1\u606F\u627E\u5230\u5C0F\u533A\u4FE1\u606F,\u8BF7\u8F93\u5165\u5C0F\u533A\u540D\u8FDB\u884C\u641C\u7D22", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(activity, "\u672A\u6839\u636E\u60A8\u8F93\u5165\u7684\u5173\u952E\u5B57\u627E\u5230\u5C0F\u533A\u4FE1\u606F\uFF0C\u8BF7\u66F4\u6539\u5173\u952E\u5B57\u540E\u518D\u6B21\u5C1D\u8BD5\u641C\u7D22", Toast.LENGTH_SHORT).show();
		} else
		if (message.what == 10001)
		{
			Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
		} else
		if (message.what == 10002)
		{
			// 10002 expects message.obj to carry the error text; its toString is shown as is.
			Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
		} else
		if (message.what == 10100)
		{
			// The isShowing checks make 10100 and 10101 idempotent, so repeated show or dismiss
			// messages change nothing, and a null dialog is skipped.
			if (activity.progressDialog != null && !activity.progressDialog.isShowing())
				activity.progressDialog.show();
		} else
		if (message.what == 10101 && activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		super.handleMessage(message);
	}
}
