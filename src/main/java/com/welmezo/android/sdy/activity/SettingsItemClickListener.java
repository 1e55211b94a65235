/*
 * Maps a tapped row position in MyselfActivity's list to the screen it opens, then starts that
 * intent.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

// 我的沙丁鱼列表项,顺序同 MyselfAdapter
class SettingsItemClickListener implements AdapterView.OnItemClickListener {

	final MyselfActivity activity;

	SettingsItemClickListener(MyselfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		// Position 4, the fifth row, opens MyFishActivity; if the rows are reordered, these cases
		// must be changed to match.
		switch (position) {
			case 0:
				intent = new Intent(activity.context, MyMessageActivity.class);
				// Rows 0 and 1 add type 1 and row 3 adds from "myself"; the other screens get no
				// extras.
				intent.putExtra("type", 1);
				break;
			case 1:
				intent = new Intent(activity.context, MyOrderActivity.class);
				intent.putExtra("type", 1);
				break;
			case 2:
				intent = new Intent(activity.context, MyWalletActivity.class);
				break;
			case 3:
				intent = new Intent(activity.context, MyCouponActivity.class);
				intent.putExtra("from", "myself");
				break;
			case 4:
				intent = new Intent(activity.context, MyFishActivity.class);
				break;
			case 5:
				intent = new Intent(activity.context, MyStoreActivity.class);
				break;
			case 6:
				intent = new Intent(activity.context, NewStoreActivity.class);
				break;
			case 7:
				intent = new Intent(activity.context, ManageAddressActivity.class);
				break;
			case 8:
				intent = new Intent(activity.context, QrcodeActivity.class);
				break;
			case 9:
				// 沙丁鱼客服
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0512-61111111"));
				break;
		}
		activity.startActivity(intent);
	}
}
