/*
 * Shows a list of push messages, one row per PushMessage, with a sender sentence, the memo, the
 * push time and a label chosen from the first letter of the push type. The caller supplies the
 * data with setListItem, which keeps a copy, and the list view then pulls rows through getCount
 * and getView. Each row's delete area carries its position as a tag and gets a
 * MyMessageClickListener that holds this adapter, together with the Handler kept here.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.PushMessage;

import java.util.ArrayList;

public class MyMessageAdapter extends BaseAdapter{
	
	private Context mContext;
	private ArrayList<PushMessage> messages = new ArrayList<PushMessage>();
	/**
	 * Package-visible, so code in this package that holds the adapter, such as the click listener,
	 * can reach it.
	 */
	Handler handler;
	
	private final int MESSAGEDEL=0x03ea;

	public MyMessageAdapter(Context mContext,Handler handler) {
		super();
		this.mContext = mContext;
		this.handler=handler;
	}

	@Override
	public int getCount() {
		return this.messages.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMessageViewHolder mViewHolder;
		// A row is inflated only when the list has no recycled view to hand back; with a null
		// parent the layout's root layout parameters are not applied.
		if (convertView == null) {
			mViewHolder = new MyMessageViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_message, null);
			// The holder field names do not match what they show: timeText gets the sender
			// sentence, contentText the memo, countText the push time and titleText the type
			// label.
			mViewHolder.timeText = (TextView) convertView
					.findViewById(R.id.reciver);
			mViewHolder.contentText = (TextView) convertView
					.findViewById(R.id.title);
			mViewHolder.countText = (TextView) convertView
					.findViewById(R.id.memo);
			mViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.date);
			mViewHolder.unreadLayout = (RelativeLayout) convertView
					.findViewById(R.id.del_btn);
		} else {
			mViewHolder = (MyMessageViewHolder) convertView.getTag();
		}
		PushMessage message = this.messages.get(position);
		// The sender name is wrapped in a coloured font tag, which Html.fromHtml turns into styled
		// text.
		mViewHolder.timeText.setText(Html.fromHtml("您有一条来自<font color='#1790f9'>"+message.createCustName+"</font>的消息"));
		mViewHolder.contentText.setText("备注:"+message.procMemo);
		mViewHolder.countText.setText(message.pushTime);
		// Throws if pushType is null or empty. Codes A to F pick a label; any other letter leaves
		// the label as the recycled row last had it, or as the layout defines it on a fresh row.
		switch (message.pushType.charAt(0)) {
		case 'A':
			mViewHolder.titleText.setText("广播");
			break;
			
		case 'B':
			mViewHolder.titleText.setText("私信");
			break;
			
		case 'C':
			mViewHolder.titleText.setText("支付通知");
			break;
			
		case 'D':
			mViewHolder.titleText.setText("订单状态变动");
			break;
			
		case 'E':
			mViewHolder.titleText.setText("工单状态变动");
			break;

		case 'F':
			mViewHolder.titleText.setText("信息通知");
			break;
			
		default:
			break;
		}
		
		// The position is stored as a tag so the listener can tell which row was clicked; a new
		// listener is made on every bind.
		mViewHolder.unreadLayout.setTag(position);
		mViewHolder.unreadLayout.setOnClickListener(new MyMessageClickListener(MyMessageAdapter.this));
		
		convertView.setTag(mViewHolder);

		return convertView;
	}

	public void setListItem(ArrayList<PushMessage> messages) {
		// Shallow copy: later changes to the caller's list are not seen until this is called
		// again, and nothing here calls notifyDataSetChanged.
		this.messages = (ArrayList<PushMessage>) messages.clone();
	}
}
