/*
 * Handles both pull directions of the message list. Pull-down stamps the last-updated label,
 * resets paging to page 1, empties the message list and the page cache, and asks the activity to
 * load again. Pull-up moves to the next page and serves it from SdyApplication.cache when
 * PushMessageLoadThread stored it earlier, otherwise asking the activity to load it. Once
 * activity.allLoaded is set, pull-up only sends 3000.
 */
package com.welmezo.android.sdy.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.welmezo.android.sdy.SdyApplication;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class PushMessageRefreshListener implements
		OnRefreshListener2<ListView> {

	final MyMessageActivity activity;
	
	PushMessageRefreshListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {

		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);

		activity.pageIndex = 1;
		activity.allLoaded = false;
		activity.messageList.clear();
		
		SdyApplication.cache.clear();
		activity.loadMessages();
	}
	
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		
		if( activity.allLoaded ){
			activity.handler.sendEmptyMessage(3000);
		}
		else{
		
			String label = DateUtils.formatDateTime(
					activity.getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// pageIndex advances before either path, so a server load requests the new page
			// number.
			activity.pageIndex++;
			
			// use the cached page if present, otherwise fetch it from the server
			String localMessages = SdyApplication.cache
					.get("pushmsg_"+activity.pageIndex);
			
			if( StringUtils.isEmpty(localMessages) ){
				activity.loadMessages();
			}
			else{
				
				try{
					
					Gson gson = new Gson();
					Type listType = new PushMessageCacheListType(this).getType();
					
					List page = gson.fromJson(localMessages,listType);
					activity.messageList.addAll(page);
					// This follows the same rule as a server load: a cached page shorter than
					// pageSize marks the end of paging.
					if( page.size() < activity.pageSize ){
						activity.allLoaded = true;
					}
					
					activity.handler.sendEmptyMessage(10068);
				}
				catch(Exception e){
				}
			}
		}
	}
}
