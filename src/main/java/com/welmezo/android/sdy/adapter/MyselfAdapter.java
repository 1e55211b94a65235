/*
 * Backs the fixed ten-row personal menu: each row gets a title and an icon from two static
 * parallel arrays at its position, and some rows also show the view with id split. Every bind
 * first hides three optional views so a recycled row never keeps another row's visibility, then
 * the position branch turns the split view back on where needed. The adapter holds no changing
 * data, so the count is always ten.
 */
package com.welmezo.android.sdy.adapter;

import com.welmezo.android.sdy.R;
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

	/**
	 * Ten entries, aligned by index with icon_list; getCount returns this length, so the two
	 * arrays must stay the same size.
	 */
	private static final String[] myself_list = { "我的消息", "我的订单", "我的钱包",
			"我的优惠券", "我的沙丁鱼", "我的店铺", "申请开店", "地址管理", "二维码", "沙丁鱼客服" };
	private static final int[] icon_list = { R.drawable.myself_icon_message,
			R.drawable.myself_icon_order, R.drawable.myself_icon_wallet,
			R.drawable.myself_icon_coupon, R.drawable.myself_icon_fish,
			R.drawable.myself_icon_store, R.drawable.myself_icon_apply_store,
			R.drawable.myself_icon_address, R.drawable.myself_icon_qrcode,
			R.drawable.myself_icon_service };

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
					R.layout.item_myself, null);
			mViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.myslef_item_title);
			mViewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.myslef_subitem_detail);
			mViewHolder.addressText = (TextView) convertView
					.findViewById(R.id.myslef_money_detail);
			mViewHolder.avatarImage = (ImageView) convertView
					.findViewById(R.id.myself_icon);
			mViewHolder.levelText = (TextView) convertView
					.findViewById(R.id.split);
			mViewHolder.itemLayout=(RelativeLayout) convertView
					.findViewById(R.id.item_field);
		} else {
			mViewHolder = (MyselfViewHolder) convertView.getTag();
		}

		// Reset first because ListView reuses row views; without it, a row that showed these views
		// would pass that state on to whichever position recycles it. Only levelText is turned
		// back on below; phoneText and addressText stay hidden for every row.
		mViewHolder.levelText.setVisibility(View.GONE);
		mViewHolder.phoneText.setVisibility(View.GONE);
		mViewHolder.addressText.setVisibility(View.GONE);

		// Every branch uses the index equal to the position, so this amounts to
		// myself_list[position] and icon_list[position]. The branches differ only in whether
		// levelText is shown, which happens at positions 0, 2, 6, 7, 8 and 9. A position outside 0
		// to 9 would match nothing and leave recycled text in place.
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
