/*
 * Main-thread handler for the order detail screen. Message 10043 arrives after the detail fields
 * are loaded and fills the labels and layout visibility from the order, its merchant and its
 * status; 10001 and 10002 show toasts, 10065 confirms and closes the screen, and 10100 and 10101
 * show and hide the progress dialog. The status texts come from activity.labelIds by index, and
 * the status code picks the index.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import com.welmezo.android.sdy.R;
import android.os.Handler;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class TakeawayBillDetailHandler extends Handler {

	final TakeawayBillDetailActivity activity;

	TakeawayBillDetailHandler(TakeawayBillDetailActivity takeawaybilldetailactivity) {
		activity = takeawaybilldetailactivity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 10001:
			Toast.makeText(activity, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			break;

		case 10002:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;

		case 10043:
			// 10043 needs activity.order set; follow the code rather than the view names, since
			// phoneText receives the order number and timeText the merchant name.
			activity.phoneText.setText((new StringBuilder("订单号:")).append(activity.order.orderId).toString());
			if (activity.merchant != null) {
				activity.timeText.setText(activity.merchant.merchantName);
				activity.shopText.setText((new StringBuilder("联系电话:")).append(activity.merchant.contactMobileNo).toString());
			}
			// For order types H and J, a non-empty order phone number replaces the merchant
			// contact number set above, and the rating layout is greyed out and made unclickable.
			if (StringUtils.equals("H", activity.order.orderType) || StringUtils.equals("J", activity.order.orderType)) {
				if (!StringUtils.isEmpty(activity.order.phoneNo)) {
					activity.shopText.setText((new StringBuilder("联系电话:")).append(activity.order.phoneNo).toString());
				}
				activity.layoutRating.setBackgroundResource(R.color.bg_chackout_gray);
				activity.layoutRating.setClickable(false);
			}
			activity.statusText.setText((new StringBuilder("下单时间：")).append(activity.order.orderTime).toString());
			// order.ext3 must be non-null here; "Y" shows self-pickup, and any other value shows
			// home delivery.
			if (activity.order.ext3.equals("Y")) {
				activity.nameText.setText("配送方式：自提");
			} else {
				activity.nameText.setText("配送方式：送货上门");
			}
			activity.priceText.setText((new StringBuilder("￥")).append(activity.order.actAmt).toString());
			// labelIds[2] is the default status text, kept by any status not matched below.
			activity.totalText.setText(activity.labelIds[2]);
			activity.feeText.setText(activity.buildGoodsText());
			activity.showExchangeQr();

			// Only the first character decides the branch, so orderStatus must be non-empty.
			char ch = activity.order.orderStatus.charAt(0);
			switch (ch) {
			default:
				break;

			case 'A':
				// A null, empty or "N" cashOnInd counts as prepaid, showing labelIds[0] and the
				// order-time row; any other value shows the cash-on-delivery text and hides that
				// row.
				if (StringUtils.equals("N", activity.order.cashOnInd) || StringUtils.isEmpty(activity.order.cashOnInd)) {
					activity.totalText.setText(activity.labelIds[0]);
					activity.layoutOrderTime.setVisibility(View.VISIBLE);
				} else {
					activity.totalText.setText("货到付款");
					activity.layoutOrderTime.setVisibility(View.GONE);
				}
				break;

			case 'N':
				activity.totalText.setText("待兑换");
				break;

			case 'B':
				activity.totalText.setText(activity.labelIds[1]);
				activity.layoutAmount.setVisibility(View.VISIBLE);
				break;

			case 'C':
				activity.totalText.setText(activity.labelIds[2]);
				// Status C hides the footer and action areas for type-C orders; other types show
				// the footer and show actions only when the order is not cash on delivery.
				if (StringUtils.equals(activity.order.orderType, "C")) {
					activity.layoutFooter.setVisibility(View.GONE);
					activity.layoutAction.setVisibility(View.GONE);
				} else {
					activity.layoutFooter.setVisibility(View.VISIBLE);
					if (StringUtils.equals("N", activity.order.cashOnInd) || StringUtils.isEmpty(activity.order.cashOnInd)) {
						activity.layoutAction.setVisibility(View.VISIBLE);
					} else {
						activity.layoutAction.setVisibility(View.GONE);
					}
				}
				break;

			case 'D':
				activity.layoutInvoice.setVisibility(View.GONE);
				if (StringUtils.equals(activity.order.orderType, "B") || StringUtils.equals(activity.order.orderType, "H")) {
					activity.totalText.setText("已缴费");
				} else {
					activity.totalText.setText(activity.labelIds[3]);
				}
				activity.layoutContact.setVisibility(View.VISIBLE);
				// The delivery layout stays active only when judgeStatus is exactly "N", the value
				// TakeawayOrderItemClickListener puts in its intent; anything else greys it out.
				if (!StringUtils.equals("N", activity.judgeStatus)) {
					activity.layoutDelivery.setBackgroundResource(R.color.bg_chackout_gray);
					activity.layoutDelivery.setClickable(false);
				}
				break;

			case 'G':
				activity.totalText.setText(activity.labelIds[6]);
				activity.layoutRating.setVisibility(View.VISIBLE);
				break;

			case 'E':
				activity.totalText.setText(activity.labelIds[4]);
				break;

			case 'F':
				activity.totalText.setText(activity.labelIds[5]);
				activity.addressText.setVisibility(View.VISIBLE);
				// The refund, cancel and refund-success states make the address text visible and
				// append order.memo to their message.
				activity.addressText.setText((new StringBuilder("商家同意退款 ")).append(activity.order.memo).toString());
				break;
				
			case 'I':
				activity.totalText.setText(activity.labelIds[8]);
				activity.layoutRating.setVisibility(View.VISIBLE);
				activity.addressText.setVisibility(View.VISIBLE);
				activity.addressText.setText((new StringBuilder("订单已取消 ")).append(activity.order.memo).toString());
				break;
				
			case 'H':
				activity.totalText.setText(activity.labelIds[7]);
				activity.layoutRating.setVisibility(View.VISIBLE);
				activity.addressText.setVisibility(View.VISIBLE);
				activity.addressText.setText((new StringBuilder("退款成功,理由 ")).append(activity.order.memo).toString());
				break;
				
			case 'J':
				activity.totalText.setText("已删除");
				break;
			}
			break;

		case 10065:
			Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;

		case 10100:
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;

		case 10101:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
