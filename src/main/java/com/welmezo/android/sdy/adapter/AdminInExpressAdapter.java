/*
 * Renders express records in a list. Each row shows expNo, recipient RName and RSmsNo, receiveDate
 * and a status text chosen from the first letter of expStatus. setExpress replaces the backing
 * list with a shallow copy, and the adapter starts with an empty list so it can be shown before
 * any data arrives.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.InExpress;

import java.util.ArrayList;

public class AdminInExpressAdapter extends BaseAdapter {

	private ArrayList<InExpress> expressList;
	private Context mContext;
	
	
	
	public AdminInExpressAdapter(Context context){
		this.expressList = new ArrayList<InExpress>();
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		return expressList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup viewgroup) {
		AdminInExpressViewHolder holder;
		if(convertview == null){
			holder = new AdminInExpressViewHolder(this);
			convertview = LayoutInflater.from(mContext).inflate(R.layout.in_express_admin_item,null);
			holder.firstText = (TextView) convertview.findViewById(R.id.order_in_express_num);
			holder.secondText = (TextView) convertview.findViewById(R.id.bill_state_text);
			holder.thirdText = (TextView) convertview.findViewById(R.id.in_express_name);
			holder.fourthText = (TextView) convertview.findViewById(R.id.in_express_phone);
			holder.fifthText = (TextView) convertview.findViewById(R.id.in_express_time);
		}else{
			holder = (AdminInExpressViewHolder) convertview.getTag();
		}
		InExpress express = expressList.get(position);
		holder.firstText.setText((new StringBuilder()).append("单号：").append(express.expNo).toString());
		holder.fourthText.setText((new StringBuilder()).append("电话:").append(express.RSmsNo).toString());
		holder.thirdText.setText((new StringBuilder()).append("收件人:").append(express.RName).toString());
		holder.fifthText.setText("代收时间:"+express.receiveDate);
		// expStatus must be non-empty. Each branch sets both text and color, because a recycled
		// row may still have the all_text color from a C row.
		switch (express.expStatus.charAt(0)) {

		case 65: // 'A'
			holder.secondText.setText("已代签");
			holder.secondText.setTextColor(Color.BLACK);
			break;
		case 66: // 'B'
			holder.secondText.setText("已通知");
			holder.secondText.setTextColor(Color.BLACK);
			break;
		case 67: // 'C'
			holder.secondText.setText("已签收");
			holder.secondText.setTextColor(holder.secondText.getResources().getColor(R.color.all_text));
			break;
		case 68: // 'D'
			// Status D builds its text from workOrderTime; a time of 14:00 gives "请14:00派送".
			holder.secondText.setText((new StringBuilder()).append("请").append(express.workOrderTime).append("派送").toString());
			holder.secondText.setTextColor(Color.BLACK);
			break;
		case 69: // 'E'
			holder.secondText.setText("用户已删除");
			holder.secondText.setTextColor(Color.BLACK);
			break;
		// F and any unlisted letter fall back to a generic label holding the raw status, e.g.
		// "快递状态：F".
		case 70: // 'F'
		default:
			holder.secondText.setText((new StringBuilder()).append("快递状态：").append(express.expStatus).toString());
			holder.secondText.setTextColor(Color.BLACK);
			break;
		}
		
		convertview.setTag(holder);
		return convertview;
	}
	
	/**
	 * Rows do not refresh until the caller notifies the adapter of the change.
	 */
	public void setExpress(ArrayList<InExpress> list){
		this.expressList = (ArrayList<InExpress>)list.clone();
	}

}
