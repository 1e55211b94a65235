/*
 * Feeds saved addresses into a list view, one text line per address built from city, district,
 * community, tower number and house number, with "(默认)" in front when defaultInd is "Y". Each
 * row's icon carries its position as a tag and gets an AddressButtonListener. setAddrInfoList must
 * be called before the list is shown, and with fromSelect true the icons are hidden.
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
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdapter extends BaseAdapter {
	
	private List<AddrInfo> addrinfos;
	private Context mContext;
	Handler handler;
	private String id;
	private boolean fromSelect;
	
	public AddressAdapter(Context context,Handler handler){
		this.mContext = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException until setAddrInfoList has supplied a list.
		return addrinfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void getUserInfo(){
		String jsonstr = PreferenceUtil.getString(mContext, "userInfo");
		JSONObject jsonobject;
		try {
			jsonobject = new JSONObject(jsonstr);
			JSONObject object = jsonobject.getJSONObject("user");
			id = object.getString("userId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public View getView(int position, View convertview, ViewGroup viewgroup) {
		PlainItemViewHolder viewholder;
		// Re-reads and parses the stored userInfo JSON for every row; on a JSONException id keeps
		// its previous value.
		getUserInfo();
		if (convertview == null) {
			viewholder = new PlainItemViewHolder();
			convertview = LayoutInflater.from(mContext).inflate(R.layout.plain_subitem_property, null);
			viewholder.subtitleText = (TextView) convertview.findViewById(R.id.plain_subitem_subtitle);
			viewholder.iconImage = (ImageView) convertview.findViewById(R.id.message_item_icon);
		} else {
			viewholder = (PlainItemViewHolder) convertview.getTag();
		}
		AddrInfo addrinfo = addrinfos.get(position);
		String dis = addrinfo.address.district;
        // The suffix is added only for a non-empty district, so an empty district adds nothing;
        // district must not be null, since equals is called on it.
        if(!addrinfo.address.district.equals("")){
            dis = dis+"区";
        }
		String str1 = addrinfo.address.cityName+"市"+dis+addrinfo.commName+addrinfo.towerNo+"号"+addrinfo.houseNo+"室";
		if(StringUtils.equals("Y", addrinfo.defaultInd)){
			str1 = "(默认)"+str1;
		}
		viewholder.subtitleText.setText(str1);
		// The position tag lets the click listener find the row whose icon was clicked.
		viewholder.iconImage.setTag(Integer.valueOf(position));
		viewholder.iconImage.setOnClickListener(new AddressButtonListener(this));
		if(fromSelect){
			viewholder.iconImage.setVisibility(View.GONE);
		}
		convertview.setTag(viewholder);
		return convertview;
	}
	
	public void setAddrInfoList(List<AddrInfo> addrInfos,boolean fromSelect){
		this.addrinfos = addrInfos;
		this.fromSelect = fromSelect;
	}

}
