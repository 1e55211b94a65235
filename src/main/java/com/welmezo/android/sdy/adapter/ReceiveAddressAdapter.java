/*
 * Lists saved receiving addresses as one text line each, with a delete icon per row whose click
 * goes to a ReceiveAddressClickListener holding this adapter. The list is set through
 * setAddrInfoList together with a flag that hides the icons when the list is shown for picking an
 * address. Each bind also re-reads the stored user info to refresh the user id kept in this
 * adapter.
 */
package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveAddressAdapter extends BaseAdapter {

	private Context mContext;
	private String id;
	/**
	 * Shared with the caller, not copied; null until setAddrInfoList runs, so getCount fails if
	 * the list is drawn before that.
	 */
	private List<ReceiveAddrInfo> addrinfos;
	private boolean fromSelect;
	Handler handler;

	public ReceiveAddressAdapter(Context mContext, Handler handler) {
		super();
		this.mContext = mContext;
		this.handler = handler;
	}

	/**
	 * Parses the stored userInfo JSON and takes user.userId; on a parse error the stack trace is
	 * printed and id keeps its earlier value.
	 */
	private void getUserInfo() {
		String userInfo = PreferenceUtil.getString(mContext, "userInfo");
		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			JSONObject jUserObject = jsonObject.getJSONObject("user");
			id = jUserObject.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		return this.addrinfos.size();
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
		ReceiveAddressViewHolder mViewHolder;

		getUserInfo();

		if (convertView == null) {

			mViewHolder = new ReceiveAddressViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_receive_address, null);

			mViewHolder.title = (TextView) convertView
					.findViewById(R.id.cell_name);
			mViewHolder.icon = (ImageView) convertView
					.findViewById(R.id.delete);
		} else {
			mViewHolder = (ReceiveAddressViewHolder) convertView.getTag();
		}

		ReceiveAddrInfo addr = this.addrinfos.get(position);
		// The parts are joined with no separator, and a null part appears as the text null.
		String addrs = addr.cityName + addr.district + addr.addressLine;
		if (StringUtils.equals("Y", addr.defaultInd)) {
			// 是否为默认地址
			addrs = "(默认)" + addrs;
		}
		mViewHolder.title.setText(addrs);

		mViewHolder.icon.setTag(position);
		mViewHolder.icon.setOnClickListener(new ReceiveAddressClickListener(
				ReceiveAddressAdapter.this));
		
		// Only hides the icon; nothing here makes it visible again for a reused row.
		if(fromSelect){
			mViewHolder.icon.setVisibility(View.GONE);
		}
		
		convertView.setTag(mViewHolder);

		return convertView;
	}

	/**
	 * 填入地址列表和是否来自选择地址页面的标识
	 */
	public void setAddrInfoList(List<ReceiveAddrInfo> data, boolean fromSelect) {
		this.addrinfos = data;
		this.fromSelect = fromSelect;
	}
}
