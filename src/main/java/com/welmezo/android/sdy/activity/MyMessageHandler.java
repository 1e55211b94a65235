/*
 * Applies results from the message threads and the refresh listener to MyMessageActivity on the
 * handler's thread. Most cases close the progress dialog and end any pull-to-refresh animation
 * before toasting or updating the adapter, so the list does not stay stuck in the refreshing
 * state. Code 10082, sent after a successful delete, restarts paging from page 1 with an empty
 * list and cache.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welmezo.android.sdy.SdyApplication;

class MyMessageHandler extends Handler {

	final MyMessageActivity activity;
	
	MyMessageHandler(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 10100:
				if( activity.progressDialog != null && !activity.progressDialog.isShowing() ){
					activity.progressDialog.show();
				}
			break;
			case 10101:
				if( activity.progressDialog != null && activity.progressDialog.isShowing() ){
					activity.progressDialog.dismiss();
				}
			break;
			case 10001:
				if( activity.progressDialog != null && activity.progressDialog.isShowing() ){
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
				
				// Ending the refresh here lets the user pull again after a failed request.
				if( activity.pullRefreshList.isRefreshing() ){
					activity.pullRefreshList.onRefreshComplete();
				}
				
			break;
			case 10002:
				if( activity.progressDialog != null && activity.progressDialog.isShowing() ){
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				if( activity.pullRefreshList.isRefreshing() ){
					activity.pullRefreshList.onRefreshComplete();
				}
			break;
			case 10068:
				if( activity.progressDialog != null && activity.progressDialog.isShowing() ){
					activity.progressDialog.dismiss();
				}
				if( activity.pullRefreshList.isRefreshing() ){
					activity.pullRefreshList.onRefreshComplete();
				}
				// The adapter is given the activity's own list, which the load thread or the
				// cached-page path has already appended to.
				activity.messageAdapter.setListItem(activity.messageList);
				activity.messageAdapter.notifyDataSetChanged();
				
			break;
			case 10069:
				if( activity.progressDialog != null && activity.progressDialog.isShowing() ){
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, "当前没有消息", Toast.LENGTH_SHORT).show();
				if( activity.pullRefreshList.isRefreshing() ){
					activity.pullRefreshList.onRefreshComplete();
				}
				activity.messageAdapter.setListItem(activity.messageList);
				activity.messageAdapter.notifyDataSetChanged();
				
			break;
			case 3000:
				Toast.makeText(activity, "所有数据已加载", Toast.LENGTH_SHORT).show();
				if( activity.pullRefreshList.isRefreshing() ){
					activity.pullRefreshList.onRefreshComplete();
				}
			break;
			case 1002:
				// arg1 is a position in messageList, and the msgSeq at that position is what
				// deleteMessage receives.
				int arg = msg.arg1;
				Toast.makeText(activity, "消息删除成功", Toast.LENGTH_SHORT).show();
				activity.deleteMessage( activity.messageList.get(arg).msgSeq );
			break;
			case 10082:
				// This is the same reset as a pull-down refresh: page 1, allLoaded cleared, and
				// both the list and the page cache emptied, so the reload after a deletion starts
				// fresh.
				activity.pageIndex = 1;
				activity.allLoaded = false;
				activity.messageList.clear();
				
				SdyApplication.cache.clear();
				activity.loadMessages();
			break;
			default:
			break;
		}
		super.handleMessage(msg);
	}
}
