/*
 * Lists work orders, one row per entry, showing the description, the work time and a status label
 * chosen by the first letter of workOrderStatus. Rows are inflated once and then reused, with
 * their RepairViewHolder stored in the view tag. For statuses A, B, C, D and F, a bottom panel
 * appears whose caption depends on the status and, for C, on the linked order.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.WorkOrder;

import java.util.ArrayList;

public class RepairAdapter extends BaseAdapter {

	private Context mContext;
	Handler handler;
	private ArrayList<WorkOrder> orders;
	private final int ORDERACTION=1000;
	
	public RepairAdapter(Context context, Handler handler) {
		// Starts empty so that getCount returns 0 until setOrderList runs.
		orders = new ArrayList<WorkOrder>();
		mContext = context;
		this.handler = handler;

	}

	public int getCount() {

		return orders.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public void setOrderList(ArrayList<WorkOrder> workOrders) {
		// Shallow copy: later changes to the caller's list leave the rows alone, but the WorkOrder
		// objects are shared; call notifyDataSetChanged to redraw.
		this.orders = (ArrayList<WorkOrder>) workOrders.clone();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = convertView;
		RepairViewHolder holder;
		if (mView == null) {
			holder = new RepairViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(mContext);
			mView = inflater.inflate(R.layout.discovery_detailsingle_list, null);
			holder.nameText = (TextView) mView.findViewById(R.id.title_text);
			holder.addressText = (TextView) mView.findViewById(R.id.subtitle_text);
			holder.phoneText = (TextView) mView.findViewById(R.id.amount_text);
			holder.dateText = (TextView) mView.findViewById(R.id.price_text);
			holder.statusPanel = (RelativeLayout) mView.findViewById(R.id.bottomLayout_2);
			holder.remarkText = (TextView) mView.findViewById(R.id.remark_linear);
		} else {
			// A recycled row brings back the holder stored in its tag at the end of its last bind.
			holder = (RepairViewHolder) mView.getTag();
		}
		WorkOrder repair = orders.get(position);
		holder.nameText.setText(repair.woDesc);
		holder.phoneText.setText(repair.workTime);
		holder.statusPanel.setTag(position);
		// Reset before the switch, since a reused row may still show the panel or amount from its
		// previous status.
		holder.statusPanel.setVisibility(View.GONE);
		holder.dateText.setText("");

		// workOrderStatus must be non-empty; only its first character is used.
		switch (repair.workOrderStatus.charAt(0)) {
		case 'A':
			holder.addressText.setText("新生成");
			holder.statusPanel.setVisibility(View.VISIBLE);
			holder.remarkText.setText("撤销");
			break;
		case 'B':
			holder.addressText.setText("已分配");
			holder.statusPanel.setVisibility(View.VISIBLE);
			holder.remarkText.setText("撤销");
			break;
		case 'C':
			holder.addressText.setText("已处理");
			holder.statusPanel.setVisibility(View.VISIBLE);
			// If orderId is empty or order is null, no amount is shown and the caption matches
			// statuses D and F.
			if (org.apache.commons.lang3.StringUtils.isEmpty(repair.orderId) || repair.order == null) {
				holder.remarkText.setText("删除");
			} else {
				holder.dateText.setText("￥" + repair.order.actAmt);
				holder.dateText.setVisibility(View.VISIBLE);
				// StringUtils.equals accepts a null orderStatus, which falls through to the else
				// caption.
				if (org.apache.commons.lang3.StringUtils.equals("A", repair.order.orderStatus)) {
					holder.remarkText.setText("立即支付");
				} else {
					holder.remarkText.setText("删除");
				}
			}

			break;
		case 'D':
			holder.addressText.setText("已撤销");
			holder.statusPanel.setVisibility(View.VISIBLE);
			holder.remarkText.setText("删除");
			break;
		case 'E':
			// E leaves the panel hidden, so the row offers no action.
			holder.addressText.setText("已删除");
			break;
		case 'F':
			if (!org.apache.commons.lang3.StringUtils.isEmpty(repair.orderId) && repair.order != null) {
				holder.dateText.setText("￥" + repair.order.actAmt);
			}
			holder.addressText.setText("已支付");
			holder.statusPanel.setVisibility(View.VISIBLE);
			holder.remarkText.setText("删除");
			break;
		}
		holder.statusPanel.setOnClickListener(new RepairClickListener(this));
		// The reuse branch above relies on the holder being stored here.
		mView.setTag(holder);
		return mView;
	}

}
