/*
 * Shows push messages in a pull-to-refresh list paged in blocks of pageSize (10), tracking
 * pageIndex and allLoaded. The "type" extra picks the role. With 0, the back button is hidden and
 * back becomes a two-press exit of the whole process. With any other value, the top bar is hidden,
 * paging is reset, the list is cleared and SdyApplication.cache is emptied, and back just
 * finishes. On each resume a user with no userId gets a toast and the screen closes. Otherwise an
 * empty list is filled from the cached "pushmsg_1" JSON or by PushMessageLoadThread, and the
 * handler gets 10068 in the cached and already-filled cases.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.adapter.MyMessageAdapter;
import com.welmezo.android.sdy.common.PushMessage;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageActivity extends BaseActivity {
	
	public static final String MSG_TYPE_CODE = "C000007";
	private static final int REQUEST_MESSAGE = 1002;
	
	MyMessageAdapter messageAdapter;
	private ListView listView;
	private ImageView icon;
	private TextView titleText;
	private RelativeLayout tabOne;
	private RelativeLayout tabTwo;
	private RelativeLayout tabThree;
	String userId;
	private String customerName;
	private int type;
	
	PullToRefreshListView pullRefreshList;
	PopupWindow popupWindow;
	
	/**
	 * Because this starts at 0, the first back press is always more than 2000 ms later and shows
	 * the exit toast.
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * pageIndex starts at 1, and allLoaded turns true when a cached page holds fewer than pageSize
	 * messages; for example, 7 messages against 10 means nothing more to load.
	 */
	int pageSize = 10;
	int pageIndex = 1;
	boolean allLoaded = false;
	ArrayList<PushMessage> messageList = new ArrayList<PushMessage>();
	
	Handler handler = new MyMessageHandler(this);
	
	private void initViews(){
		
		this.pullRefreshList = (PullToRefreshListView)this.findViewById(R.id.listView);
		// Mode BOTH allows refreshing from either end of the list; the refresh and scroll
		// listeners both receive this activity.
		this.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		this.pullRefreshList.setOnRefreshListener(new PushMessageRefreshListener(this));
		this.pullRefreshList.setOnScrollListener(new MessageScrollListener(this));
		
		this.listView = pullRefreshList.getRefreshableView();
		this.messageAdapter = new MyMessageAdapter(this, handler);
		this.listView.setAdapter(messageAdapter);
		this.listView.setOnItemClickListener(new PushMessageItemClickListener(this));
		
		View topBar = this.findViewById(R.id.topBar);
		ImageView backBtn = (ImageView)this.findViewById(R.id.btn_close);
		backBtn.setOnClickListener(new MessageBackClickListener(this));
		
		this.tabOne = (RelativeLayout)this.findViewById(R.id.tabOne);
		this.tabTwo = (RelativeLayout)this.findViewById(R.id.tabTwo);
		this.tabThree = (RelativeLayout)this.findViewById(R.id.tabThree);
		
		this.icon = (ImageView)this.findViewById(R.id.messageIcon);
		this.titleText = (TextView)this.findViewById(R.id.messageTitleText);
		
		// type was set in onCreate before this call. Clearing the shared cache means the
		// "pushmsg_1" lookup in onResume finds nothing, so messages are fetched again from page 1.
		if(this.type != 0){
			topBar.setVisibility(View.GONE);
			this.pageIndex = 1;
			this.allLoaded = false;
			this.messageList.clear();
			SdyApplication.cache.clear();
		}else{
			backBtn.setVisibility(View.GONE);
			this.bindTabs();
		}
		
		this.bindTabs();
	}
	
	/**
	 * Shows the loading dialog if it is not already showing, then starts PushMessageDeleteThread
	 * for the given msgSeq.
	 */
	final void deleteMessage(String msgSeq){
		if(loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.show();
		}
		new PushMessageDeleteThread(this, msgSeq).start();
	}
	
	
	private void bindTabs(){
			this.icon.setImageResource(R.drawable.icon_message_hl);
			this.titleText.setTextColor(this.getResources().getColor(R.color.red));
			this.tabOne.setOnClickListener(new MessageTabOneClickListener(this));
			this.tabThree.setOnClickListener(new MessageTabThreeClickListener(this));
			this.tabTwo.setOnClickListener(new MessageTabTwoClickListener(this));
	}
	
	final void loadMessages(){
		if(loadingDialog != null && !loadingDialog.isShowing()){
			loadingDialog.show();
		}
		new PushMessageLoadThread(this).start();
	}

	/**
	 * On a parse failure customerName falls back to the guest label "游客" and userId keeps its
	 * earlier value; in a new activity that value is null, which sends onResume down the
	 * not-logged-in path.
	 */
	final void loadUserInfo(){
		String userInfoStr = PreferenceUtil.getString(this, "userInfo");
		try {
			JSONObject userInfoJson = new JSONObject(userInfoStr);
			JSONObject userJson = userInfoJson.getJSONObject("user");
			JSONObject customerJson = userInfoJson.getJSONObject("customer");
			this.userId = userJson.getString("userId");
			this.customerName = customerJson.getString("customerName");
		} catch (JSONException e) {
			this.customerName = "游客";
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_message);
		Bundle data = this.getIntent().getExtras();
		// getInt returns 0 when "type" is absent, which selects the main-tab role.
		this.type = data.getInt("type");
		this.initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK) {
        	if(this.type == 0){
        		// Two presses within 2000 ms kill the process. Presses at t=0 and t=1500 exit,
        		// while presses at t=0 and t=2500 only show the toast twice, because each toast
        		// resets lastBackPressTime.
        		if ((System.currentTimeMillis() - lastBackPressTime) > 2000) { 
        			Toast.makeText(getApplicationContext(), 
        					"再按一次退出程序", Toast.LENGTH_SHORT).show();
        			lastBackPressTime = System.currentTimeMillis();  
        		}else{  
        			android.os.Process.killProcess(android.os.Process.myPid());
        		}
        	}else{
        		this.finish();
        	}
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		this.loadUserInfo();
		// finish() only schedules the close; the method still returns normally and skips the
		// loading branch.
		if(StringUtils.isEmpty(userId)){
			Toast.makeText(this, "请先登录后再查看消息", Toast.LENGTH_SHORT).show();
			this.finish();
		}else{
			if(this.messageList.size() == 0 || this.messageList == null){
				String messageListJsonStr = SdyApplication.cache.get("pushmsg_1");
				if(StringUtils.isEmpty(messageListJsonStr)){
					this.loadMessages();
				}else{
					Gson g = new Gson();
					// The TypeToken subclass keeps the generic ArrayList<PushMessage> type so Gson
					// builds PushMessage elements, and the cached JSON replaces messageList as a
					// whole.
					Type type = new PushMessageListTypeToken(this).getType();
					this.messageList = g.fromJson(messageListJsonStr, type);
					// A cached first page shorter than pageSize means no later page exists, so
					// further paging is turned off.
					if(this.messageList.size() < this.pageSize){
						this.allLoaded = true;
					}
					this.handler.sendEmptyMessage(10068);
				}
			}else{
				this.handler.sendEmptyMessage(10068);
			}
		}
	}
}
