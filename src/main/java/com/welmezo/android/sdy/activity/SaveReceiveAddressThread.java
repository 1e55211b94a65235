/*
 * Saves an edited receive address on a worker thread. It builds a JSON update request from the
 * activity's fields, sends it through ApiClient and reports the outcome to the activity's handler
 * as message codes. An empty or "error" response, or any JSON failure, becomes 10001; an errorCode
 * other than the expected literal becomes 10002 with the server's errorMsg; the expected one
 * becomes 10021.
 */
package com.welmezo.android.sdy.activity;

import android.os.Message;

import com.welmezo.android.sdy.api.ApiClient;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SaveReceiveAddressThread extends Thread {
	final EditReceiveAddressActivity activity;

	SaveReceiveAddressThread(EditReceiveAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject request = new JSONObject();
		// loadUserId runs first so that userId is filled before it goes into the request.
		this.activity.loadUserId();

		try {
			request.put("addrCode", this.activity.addrInfo.addrCode);
			request.put("stateName", this.activity.selectedState);
			request.put("cityName", this.activity.selectedCity);
			request.put("district", this.activity.selectedDistrict);
			request.put("addressLine", this.activity.communityName);
			request.put("userId", this.activity.userId);
			request.put("operType", "U");
			// isDefault, which DefaultAddressToggleListener toggles, is sent as Y or N.
			if(this.activity.isDefault) {
				request.put("defaultInd", "Y");
			} else {
				request.put("defaultInd", "N");
			}

			String response = ApiClient.request(this.activity, "/api/platform.proc?", "receiveAddrMag", request.toString(), this.activity.handler, true);
			if(!StringUtils.isEmpty(response) && !StringUtils.equals("error", response)) {
				JSONObject result = new JSONObject(response);
				// getString throws JSONException when errorCode or errorMsg is missing, which
				// leads to the catch and a 10001 report.
				if(!StringUtils.equals("00000000", result.getString("errorCode"))) {
					Message message = this.activity.handler.obtainMessage();
					message.what = 10002;
					message.obj = result.getString("errorMsg");
					this.activity.handler.sendMessage(message);
				} else {
					this.activity.handler.sendEmptyMessage(10021);
				}
			} else {
				this.activity.handler.sendEmptyMessage(10001);
			}
		} catch (JSONException e) {
			this.activity.handler.sendEmptyMessage(10001);
		}
	}
}
