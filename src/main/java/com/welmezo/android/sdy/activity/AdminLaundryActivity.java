package com.welmezo.android.sdy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Order;
import com.welmezo.android.sdy.decoding.CaptureActivity;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminLaundryActivity extends BaseActivity {

	private ListView listView;
	private TextView tab2Label;
	private TextView tab0Label;
	private TextView tab1Label;
	TextView loadingText;
	
	private RelativeLayout refreshLayout;
	PullToRefreshListView refreshList;
	
	private AdminLaundryAdapter adapter;
	
	String customerId;
	String userId;
	private final int requestCode = 2001;
	private View tab0Indicator;
	private View tab1Indicator;
	private View tab2Indicator;
	Order selectedOrder;

	
	public static final String MODULE_CODE = "C000019";
	private final static int REQUEST_SCAN = 1002;
	private final static int RESULT_SCAN_OK = 200;
	int defaultTab = 1;
	String[] statusNames;
	String[] statusCodes;
	HashMap<String, Integer> positionByOrderId = new HashMap<String, Integer>();
	ArrayList<Order> allOrders = new ArrayList<Order>();
	ArrayList<Order> tabOneOrders = new ArrayList<Order>();
	ArrayList<Order> tabTwoOrders = new ArrayList<Order>();
	ArrayList<Order> shownOrders = new ArrayList<Order>();
	String[] refuseReasons = new String[] { "洗衣服务不可用", "其他" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_laundry);
		
		context = this;
		initViews();
		
	}
	
	@SuppressLint("InflateParams") 
	class AdminLaundryAdapter extends BaseAdapter {
		final AdminLaundryActivity activity = AdminLaundryActivity.this;

		@Override
		public int getCount() {
			return shownOrders.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("SetTextI18n") 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			OrderViewHolder holder;
			
			if (convertView == null) {
				
				holder = new OrderViewHolder(this);
				LayoutInflater ll = LayoutInflater.from(context);
				convertView = ll.inflate(R.layout.project_order_item, null);
				holder.addressView = (TextView) convertView.findViewById(R.id.order_addr);
				holder.statusView = (TextView) convertView.findViewById(R.id.order_status);
				holder.phoneView = (TextView) convertView.findViewById(R.id.order_phone);
				holder.feeView = (TextView) convertView.findViewById(R.id.order_fee);
				holder.primaryAction = (RelativeLayout) convertView.findViewById(R.id.project_order_secondary);
				holder.secondaryAction = (RelativeLayout) convertView.findViewById(R.id.project_order_button);
				holder.confirmAction = (RelativeLayout) convertView.findViewById(R.id.project_order_confirm);
				holder.cancelAction = (RelativeLayout) convertView.findViewById(R.id.project_order_cancel);
				holder.actionLabel = (TextView) convertView.findViewById(R.id.project_secondary_label);
				holder.serviceTimeView = (TextView) convertView.findViewById(R.id.order_time);
				
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}
			
			holder.primaryAction.setVisibility(View.GONE);
			holder.secondaryAction.setVisibility(View.GONE);
			
			Order order = shownOrders.get(position);
			
			holder.addressView.setText("地址:" + order.addrDesc);
			holder.phoneView.setText("联系电话:" + order.phoneNo);
			holder.phoneView.setTag(order.phoneNo);
			holder.phoneView.setOnClickListener(new DialPhoneClickListener(this));
			holder.feeView.setText("洗衣费用:￥" + order.actAmt);
			holder.serviceTimeView.setVisibility(View.GONE);
			
			char orderStatus;
			
			if (StringUtils.isEmpty(order.orderStatus)) {
				
				orderStatus = 'Z';
				
			} else {
				
				orderStatus = order.orderStatus.charAt(0);
				
			}
			
			switch (orderStatus) {
			
				case 'A':
					
					holder.statusView.setText("待支付");
					holder.primaryAction.setVisibility(View.VISIBLE);
					holder.actionLabel.setText("拒绝订单");
					holder.primaryAction.setTag(position);
					holder.primaryAction.setOnClickListener(new RejectReasonClickListener(this));
					
					break;
					
				case 'B':
					
					holder.statusView.setText("揽件中");
					
					if (StringUtils.isEmpty(order.serviceTime)) {
						
						holder.serviceTimeView.setText("业主选择将衣物送至海贝驿站");
						
					} else {
						
						holder.serviceTimeView.setText("请在" + order.serviceTime + "上门领取业主衣物");
						
					}
					
					holder.secondaryAction.setVisibility(View.VISIBLE);
					holder.confirmAction.setTag(position);
					holder.confirmAction.setOnClickListener(new ConfirmOrderClickListener(this));
					holder.cancelAction.setTag(position);
					holder.cancelAction.setOnClickListener(new CancelOrderClickListener3(this));
					holder.serviceTimeView.setVisibility(View.VISIBLE);
					
					break;
					
				case 'C':
					
					holder.statusView.setText("已揽件");
					
					break;
					
				case 'D':
					
					holder.statusView.setText("已完成");
					
					break;
					
				case 'E':
				case 'F':
					
					holder.statusView.setText("退款中");
					holder.primaryAction.setVisibility(View.VISIBLE);
					holder.actionLabel.setText("确认退款");
					holder.primaryAction.setTag(position);
					holder.primaryAction.setOnClickListener(new LaundryOrderItemClickListener(this));
					
					break;
					
				case 'G':
					
					holder.statusView.setText("退款失败");
					
					break;
					
				case 'H':
					
					holder.statusView.setText("退款成功");
					
					break;
					
				case 'I':
					
					holder.statusView.setText("已取消");
					
					break;
					
				case 'J':
					
					holder.statusView.setText("已删除");
					
					break;
					
				case 'K':
					
					holder.statusView.setText("待取件");
					holder.serviceTimeView.setText("业主选择自己前往海贝驿站取件");
					holder.serviceTimeView.setVisibility(View.VISIBLE);
					
					break;
					
				case 'L':
					
					holder.statusView.setText("待派送");
					holder.serviceTimeView.setText("请在" + order.serviceTime + "派送衣物");
					holder.primaryAction.setVisibility(View.VISIBLE);
					holder.actionLabel.setText("派件");
					holder.primaryAction.setTag(position);
					holder.primaryAction.setOnClickListener(new LaundryOrderDetailClickListener(this));
					holder.serviceTimeView.setVisibility(View.VISIBLE);
					
					break;
					
				case 'M':
					
					holder.statusView.setText("洗衣中");
					
					break;
					
				case 'Z':

					holder.statusView.setText("未知状态");
					
					break;
			}
			
			convertView.setTag(holder);
			
			return convertView;
		}

	}
	
	private void initViews() {
		
		RelativeLayout tabOne = (RelativeLayout) findViewById(R.id.project_admin_order_tab0);
		RelativeLayout tabTwo = (RelativeLayout) findViewById(R.id.project_admin_order_tab1);
		RelativeLayout tabThree = (RelativeLayout) findViewById(R.id.project_admin_order_tab2);
		
		tab1Label = (TextView) findViewById(R.id.project_admin_order_tab1_label);
		tab2Label = (TextView) findViewById(R.id.project_admin_order_tab2_label);
		tab0Label = (TextView) findViewById(R.id.project_admin_order_tab0_label);
		
		ImageView filterView = (ImageView) findViewById(R.id.project_common_back);
		ImageView reFreshView = (ImageView) findViewById(R.id.project_common_refresh);
		
		loadingText = (TextView) findViewById(R.id.project_common_loading_text);
		refreshLayout = (RelativeLayout) findViewById(R.id.project_common_refresh_layout);
		
		loadingText.setText("查询中……");
		refreshLayout.setOnClickListener(new ShowCommunityDialogListener(this));
		
		tab0Indicator = (View) findViewById(R.id.project_admin_order_tab0_indicator);
		tab1Indicator = (View) findViewById(R.id.project_admin_order_tab1_indicator);
		tab2Indicator = (View) findViewById(R.id.project_admin_order_tab2_indicator);
		
		tabOne.setOnClickListener(new FilterAllClickListener(this));
		tabTwo.setOnClickListener(new FilterPendingClickListener(this));
		tabThree.setOnClickListener(new FilterDoneClickListener(this));
		filterView.setOnClickListener(new CloseClickListener7(this));
		reFreshView.setOnClickListener(new ResetClickListener(this));
		
		refreshList = (PullToRefreshListView) findViewById(R.id.project_common_listview);
		refreshList.setMode(Mode.PULL_FROM_END);
		refreshList.setOnRefreshListener(new OrdersRefreshListener(this));
		
		listView = refreshList.getRefreshableView();
		registerForContextMenu(listView);
		
		adapter = new AdminLaundryAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener3(this));
		
		loadOrders();
	}
	
	Context context;
	String estateId;

	Handler handler = new AdminLaundryHandler(this);

	final void refreshOrders() {
		
		LaundryOrdersThread commerceOrderThread = new LaundryOrdersThread(this);
		commerceOrderThread.start();
		
	}
	
	private void loadOrders() {

		if ((loadingDialog != null) && !loadingDialog.isShowing()) loadingDialog.show();
		
		CommunityListThread communityListThread = new CommunityListThread(this);
		communityListThread.start();
		
	}

	final void updateTabs() {
		
		shownOrders.clear();
		
		if (currentTab == 0) {
			
			shownOrders = (ArrayList<Order>) allOrders.clone();
			tab0Indicator.setBackgroundColor(getResources().getColor(R.color.regiter_linetext));
			tab0Label.setTextColor(getResources().getColor(R.color.regiter_linetext));
			tab1Indicator.setBackgroundColor(getResources().getColor(R.color.tab_gray));
			tab1Label.setTextColor(getResources().getColor(R.color.tab_dark));
			tab2Indicator.setBackgroundColor(getResources().getColor(R.color.tab_gray));
			tab2Label.setTextColor(getResources().getColor(R.color.tab_dark));
			
		} else if (currentTab == 1) {
			
			shownOrders = (ArrayList<Order>) tabOneOrders.clone();
			tab1Indicator.setBackgroundColor(getResources().getColor(R.color.regiter_linetext));
			tab1Label.setTextColor(getResources().getColor(R.color.regiter_linetext));
			tab2Indicator.setBackgroundColor(getResources().getColor(R.color.tab_gray));
			tab2Label.setTextColor(getResources().getColor(R.color.tab_dark));
			tab0Indicator.setBackgroundColor(getResources().getColor(R.color.tab_gray));
			tab0Label.setTextColor(getResources().getColor(R.color.tab_dark));
			
		} else if (currentTab == 2) {
			
			shownOrders = (ArrayList<Order>) tabTwoOrders.clone();
			tab2Indicator.setBackgroundColor(getResources().getColor(R.color.regiter_linetext));
			tab2Label.setTextColor(getResources().getColor(R.color.regiter_linetext));
			tab1Indicator.setBackgroundColor(getResources().getColor(R.color.tab_gray));
			tab1Label.setTextColor(getResources().getColor(R.color.tab_dark));
			tab0Indicator.setBackgroundColor(getResources().getColor(R.color.tab_gray));
			tab0Label.setTextColor(getResources().getColor(R.color.tab_dark));
			
		}
		
		adapter.notifyDataSetChanged();
		
	}
	
	int total;
	int currentTab = 0;
	int refreshCount = 0;


	final void submitScan(String id, String status, String type) {
		
		UpdateOrderStatusThread4 updateOrderStatusThread = new UpdateOrderStatusThread4(this, id, type, status);
		updateOrderStatusThread.start();
		
	}
	
	final void startScan() {
		
		Intent openCameraIntent = new Intent(this, CaptureActivity.class);
		openCameraIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		startActivityForResult(openCameraIntent, REQUEST_SCAN);
		
	}

	final void processScan(String data, boolean confirm) {
		
		ConfirmOrderThread confirmOrderThread = new ConfirmOrderThread(this, confirm, data);
		confirmOrderThread.start();
		
	}

	final void loadUserInfo() {
		
		String userInfo = PreferenceUtil.getString(this, "userInfo");
		try {
			
			JSONObject userInfoJSON = new JSONObject(userInfo);
			customerId = userInfoJSON.getJSONObject("customer").getString("customerId");
			userId = userInfoJSON.getJSONObject("user").getString("userId");
			
		} catch (JSONException e) {
		
			e.printStackTrace();
			
		}
		
	}

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (REQUEST_SCAN == requestCode) {
			
			if (RESULT_SCAN_OK == resultCode) {
				
				String result = data.getExtras().getString("data");

				String commerceType = "laundry_detail";

				// Expected QR content: laundry_detail;orderId;type;estateId
				if (StringUtils.indexOf(result, commerceType) == 0) {

					String[] split = result.split(";");

					if (split.length == 4) {

						if (StringUtils.equals(estateId, split[3])) {

							if (selectedOrder == null) {
							
								if (StringUtils.equals("B", split[2])) {
									
									processScan(split[1], true);
									
								} else {
									
									processScan(split[1], false);
									
								}
								
							} else {
								
								if (StringUtils.equals(split[1], selectedOrder.orderId)) {
									
									if (StringUtils.equals("B", split[2])) {
										
										processScan(split[1], true);
										
									} else {
										
										processScan(split[1], false);
										
									}
									
								} else {
									
									Toast.makeText(this, "您扫描的二维码和您选择的工单不匹配", Toast.LENGTH_SHORT).show();
									
								}
								
							}
							
						} else {
							
							Toast.makeText(this, "该洗衣订单不是您所在小区的", Toast.LENGTH_SHORT).show();

						}
						
					} else {
						
						Toast.makeText(this, "您扫描的二维码不是正确的洗衣二维码", Toast.LENGTH_SHORT).show();
						
					}

				} else {
					
					Toast.makeText(this, "您扫描的二维码不是正确的洗衣二维码", Toast.LENGTH_SHORT).show();
					
				}
				
			}
			
		} else {
			
			super.onActivityResult(requestCode, resultCode, data);
			
		}
	}
	
}
