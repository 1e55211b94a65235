package com.welmezo.android.sdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 我的沙丁鱼
 * 
 */

public class MyselfAdapter extends BaseAdapter {
	private Context mContext;

	private static final String[] myself_list = { "我的消息", "我的订单", "我的钱包",
			"我的优惠券", "我的沙丁鱼", "我的店铺", "申请开店", "地址管理", "二维码", "沙丁鱼客服" };
	private static final int[] icon_list = { 2130837707,
			2130837558, 2130837708,
			2130837703, 2130837706,
			2130837710, 2130837716,
			2130837519, 2130837586,
			2130837755 };

	public MyselfAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return myself_list.length;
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
		MyselfViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new MyselfViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					2130903210, null);
			mViewHolder.nameText = (TextView) convertView
					.findViewById(2131428211);
			mViewHolder.phoneText = (TextView) convertView
					.findViewById(2131428212);
			mViewHolder.addressText = (TextView) convertView
					.findViewById(2131428213);
			mViewHolder.avatarImage = (ImageView) convertView
					.findViewById(2131428210);
			mViewHolder.levelText = (TextView) convertView
					.findViewById(2131427386);
			mViewHolder.itemLayout=(RelativeLayout) convertView
					.findViewById(2131427464);
		} else {
			mViewHolder = (MyselfViewHolder) convertView.getTag();
		}

		mViewHolder.levelText.setVisibility(View.GONE);
		mViewHolder.phoneText.setVisibility(View.GONE);
		mViewHolder.addressText.setVisibility(View.GONE);

		if (position == 0) {
			mViewHolder.nameText.setText(myself_list[0]);
			mViewHolder.levelText.setVisibility(View.VISIBLE);
			mViewHolder.avatarImage.setImageResource(icon_list[0]);

		} else if (position == 1) {
			mViewHolder.nameText.setText(myself_list[1]);
			mViewHolder.avatarImage.setImageResource(icon_list[1]);

		} else if (position == 2) {
			mViewHolder.nameText.setText(myself_list[2]);
			mViewHolder.levelText.setVisibility(View.VISIBLE);
			mViewHolder.avatarImage.setImageResource(icon_list[2]);

		} else if (position == 3) {
			mViewHolder.nameText.setText(myself_list[3]);
			mViewHolder.avatarImage.setImageResource(icon_list[3]);

		}else if (position == 4) {
			mViewHolder.nameText.setText(myself_list[4]);
			mViewHolder.avatarImage.setImageResource(icon_list[4]);

		} else if (position == 5) {
			mViewHolder.nameText.setText(myself_list[5]);
			mViewHolder.avatarImage.setImageResource(icon_list[5]);

		} else if (position == 6) {
			mViewHolder.nameText.setText(myself_list[6]);
			mViewHolder.avatarImage.setImageResource(icon_list[6]);
			mViewHolder.levelText.setVisibility(View.VISIBLE);

		}else if (position == 7) {
			mViewHolder.nameText.setText(myself_list[7]);
			mViewHolder.avatarImage.setImageResource(icon_list[7]);
			mViewHolder.levelText.setVisibility(View.VISIBLE);

		}else if (position == 8) {
			mViewHolder.nameText.setText(myself_list[8]);
			mViewHolder.avatarImage.setImageResource(icon_list[8]);
			mViewHolder.levelText.setVisibility(View.VISIBLE);

		}else if (position == 9) {
			mViewHolder.nameText.setText(myself_list[9]);
			mViewHolder.avatarImage.setImageResource(icon_list[9]);
			mViewHolder.levelText.setVisibility(View.VISIBLE);

		}

		convertView.setTag(mViewHolder);

		return convertView;
	}

}
