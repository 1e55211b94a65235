/*
 * Runs the laundry home screen's UI work on the handler's thread, keyed by message code. 2000 adds
 * a tapped goods JSON object to the cart, and 2001 refreshes the cart badge. 10001, 10002 and
 * 10089 show error toasts, and 10100 and 10101 show and hide the loading dialog. 10090 closes the
 * dialog and attaches fresh category adapters after CategoryLoadThread has filled the data. Each
 * case guards the dialog against null and against a repeated show or dismiss.
 */
package com.welmezo.android.sdy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.welmezo.android.sdy.common.Goods;

import org.json.JSONException;
import org.json.JSONObject;

class LaundryNewHomeHandler extends Handler  {

	final LaundryNewHomeActivity activity;
	
	LaundryNewHomeHandler(LaundryNewHomeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		JSONObject jsonObject ;
		switch(message.what) {
        case 2000 :
        	// obj is cast without a check, so message 2000 must carry a JSONObject containing
        	// goodsCode and goodsName.
        	jsonObject = (JSONObject)message.obj;
        	try {
				String goodsCode = jsonObject.getString("goodsCode");
				
				// goods already in the cart are not added twice
				if(activity.cart.size() == 0 || 
						(!activity.cart.containsKey(goodsCode))) {
					// Gson maps the tapped item's JSON fields onto Goods, and the cart stores it
					// keyed by goodsCode. For example, a cart of 2 becomes 3, and the badge shows
					// "3".
					Goods tmp = new com.google.gson.Gson().fromJson(jsonObject.toString(), 
							Goods.class);
					activity.cart.put(goodsCode, tmp);
					Toast.makeText(activity, jsonObject.getString("goodsName") + 
							"加入到洗衣篮中", 
							Toast.LENGTH_SHORT).show();
					
					activity.cartCount = activity.cart.size();
					// After an add the size is at least 1, so this branch only ever shows the
					// badge; hiding it is left to 2001.
					if(activity.cartCount > 0) {
						activity.cartCountView.setText(
								String.valueOf(activity.cartCount));
						activity.cartBadgeLayout.setVisibility(View.VISIBLE);
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	break;
        case 2001 :
        	// Recounts from the cart itself, so the badge also stays right after removals; an
        	// empty cart hides the badge with GONE.
        	activity.cartCount = activity.cart.size();
        	
    		if(activity.cartCount > 0) {
    			activity.cartCountView.setText(
    					String.valueOf(activity.cartCount));
    			activity.cartBadgeLayout.setVisibility(View.VISIBLE);
    		} else {
				activity.cartBadgeLayout.setVisibility(View.GONE);
        	}
        	break;
        case 10001 :
				Toast.makeText(activity, 
						"网络异常,请稍后重试", 
						Toast.LENGTH_SHORT).show();
        	break;
        case 10002 :
        	Toast.makeText(activity, 
					message.obj.toString(), 
					Toast.LENGTH_SHORT).show();
        	break;
        case 10089 :
				Toast.makeText(activity, 
						"洗衣功能目前不可用,请稍后再试", 
						Toast.LENGTH_SHORT).show();
        	break;
        case 10090 :
        	if(activity.loadingDialog != null && 
        			activity.loadingDialog.isShowing()) {
        		activity.loadingDialog.dismiss();
        	}
    		
    		// New adapter instances are created on each 10090, so a reload replaces the lists
    		// rather than refreshing the old adapters.
    		activity.topCategoryAdapter = new LaundryNewHomeActivity$CategoryAdapter0(activity);
    		activity.subCategoryAdapter = new LaundryNewHomeActivity$CategoryAdapter1(activity);

    		activity.topCategoryList.setAdapter(activity.topCategoryAdapter);
    		activity.subCategoryList.setAdapter(activity.subCategoryAdapter);
        	break;
        case 10100 :
        	if(activity.loadingDialog != null && 
        			!activity.loadingDialog.isShowing()) {
        		activity.loadingDialog.show();
        	}
        	break;
        case 10101 :
        	if(activity.loadingDialog != null && 
        			activity.loadingDialog.isShowing()) {
        		activity.loadingDialog.dismiss();
        	}
        	break;
        }
		super.handleMessage(message);
	}
}
