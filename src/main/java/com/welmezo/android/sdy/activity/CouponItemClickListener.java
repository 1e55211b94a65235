/*
 * Decides whether a tapped coupon can be applied to the current order and, if it can, hands it
 * back to the screen that opened this one. It reads the coupon at the tapped position, parses its
 * validity window, and then checks the used flag, the merchant match and the amount threshold, in
 * that order. Accepting sets result code 100 and finishes the activity. The result carries the
 * coupon's id, name and value, the minimum when one is set, and the activity's index under the key
 * idex. Every rejection only shows a toast and leaves the screen open.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Coupon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 优惠券item点击事件监听器
 */
class CouponItemClickListener implements AdapterView.OnItemClickListener{
    final MyCouponActivity couponActivity;

    CouponItemClickListener(MyCouponActivity activity) {
        couponActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is used straight as an index into couponList, which assumes the adapter rows
        // follow that list's order.
        Coupon coupon = couponActivity.couponList.get(position);
        // Both bounds are parsed in the device's default time zone and compared with the current
        // epoch milliseconds.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = s.parse(coupon.startTime).getTime();
            endTime = s.parse(coupon.endTime).getTime();
        } catch (ParseException e) {
            // A parse failure leaves endTime at 0, so the in-window branch can no longer be taken
            // and the coupon is reported as not yet valid, expired or used instead.
            e.printStackTrace();
        }
        long date = new Date().getTime();
        // The window is inclusive at both ends, so a coupon is usable at exactly its start and end
        // millisecond.
        if(startTime<=date && date<=endTime){
        	// Inside the window, a flag of Y means already used; any other flag goes on to the
        	// merchant check.
        	if(coupon.useInd.equals("Y")){
        		Toast.makeText(couponActivity.context, "该优惠券已经使用过了,无法使用", Toast.LENGTH_SHORT).show();
        	}else{
        		//商家编码
            	if(StringUtils.isNotBlank(coupon.merchantCode)){
            		// A coupon tied to a merchant code only works when that code equals the
            		// activity's merchantCode. Coupons with a blank code skip this test and take
            		// the identical amount checks in the outer else branch.
            		if(!couponActivity.merchantCode.equals(coupon.merchantCode)){
            			Toast.makeText(couponActivity.context, "该店铺无法使用此优惠券", Toast.LENGTH_SHORT).show();
            		}else{
            			//最低支付金额判断
                    	if(StringUtils.isNotBlank(coupon.minValue)){
                    		// With a minimum set, the order total must reach it: an order of 50.0
                    		// passes a minValue of "50".
                    		if(couponActivity.orderAmount>=Double.parseDouble(coupon.minValue)){
                    			
                        		// setResult hands this intent to whichever activity started this
                        		// one for a result; 100 marks a chosen coupon.
                        		Intent intent = new Intent();
                                intent.putExtra("couponId", coupon.couponId);
                                intent.putExtra("couponName", coupon.couponName);
                                intent.putExtra("couponValue", coupon.couponValue);
                                intent.putExtra("couponMinValue", coupon.minValue);
                                // The key is spelled idex, and the receiving side has to read that
                                // same key.
                                intent.putExtra("idex", couponActivity.index);
                                couponActivity.setResult(100, intent);
                                couponActivity.finish();
                        	}else{
                        		Toast.makeText(couponActivity.context, "满"+coupon.minValue+"元可用", Toast.LENGTH_SHORT).show();
                        	}
                    	}else{
                    		// Without a minimum, the total must be strictly above the coupon's
                    		// face value. An order of 50.0 with couponValue "50" is refused, while
                    		// 50.01 passes. No couponMinValue extra is sent in this case.
                    		if(couponActivity.orderAmount>Double.parseDouble(coupon.couponValue)){
                    			        		
                        		Intent intent = new Intent();
                                intent.putExtra("couponId", coupon.couponId);
                                intent.putExtra("couponName", coupon.couponName);
                                intent.putExtra("couponValue", coupon.couponValue);
                                intent.putExtra("idex", couponActivity.index);
                                couponActivity.setResult(100, intent);
                                couponActivity.finish();
                                
                        	}else{
                        		Toast.makeText(couponActivity.context, "订单总金额大于"+coupon.couponValue+"元可用", Toast.LENGTH_SHORT).show();
                        	}
                    	}
            		}
            	}else{
            		//最低支付金额判断
                	if(StringUtils.isNotBlank(coupon.minValue)){
                		// These are the same threshold rules as in the merchant branch, applied to
                		// coupons not tied to any merchant.
                		if(couponActivity.orderAmount>=Double.parseDouble(coupon.minValue)){
                			
                    		Intent intent = new Intent();
                            intent.putExtra("couponId", coupon.couponId);
                            intent.putExtra("couponName", coupon.couponName);
                            intent.putExtra("couponValue", coupon.couponValue);
                            intent.putExtra("couponMinValue", coupon.minValue);
                            intent.putExtra("idex", couponActivity.index);
                            couponActivity.setResult(100, intent);
                            couponActivity.finish();
                    	}else{
                    		Toast.makeText(couponActivity.context, "满"+coupon.minValue+"元可用", Toast.LENGTH_SHORT).show();
                    	}
                	}else{
                		if(couponActivity.orderAmount>Double.parseDouble(coupon.couponValue)){
                			        		
                    		Intent intent = new Intent();
                            intent.putExtra("couponId", coupon.couponId);
                            intent.putExtra("couponName", coupon.couponName);
                            intent.putExtra("couponValue", coupon.couponValue);
                            intent.putExtra("idex", couponActivity.index);
                            couponActivity.setResult(100, intent);
                            couponActivity.finish();
                            
                    	}else{
                    		Toast.makeText(couponActivity.context, "订单总金额大于"+coupon.couponValue+"元可用", Toast.LENGTH_SHORT).show();
                    	}
                	}
            	}
        	}
        }else if(startTime>date){
        	// The start time is still ahead of now.
        	Toast.makeText(couponActivity.context, "现在还不能使用，请耐心等待", Toast.LENGTH_SHORT).show();
        }else{
        	// After the window, an unused coupon (N) is reported as expired; any other flag,
        	// including Y, is reported as already used.
        	if(coupon.useInd.equals("N")){
        		Toast.makeText(couponActivity.context, "已过期,无法使用", Toast.LENGTH_SHORT).show();
        	}else{
        		Toast.makeText(couponActivity.context, "该优惠券已经使用过了,无法使用", Toast.LENGTH_SHORT).show();
        	}
        }
    }
}
