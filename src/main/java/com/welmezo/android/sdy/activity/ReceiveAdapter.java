/*
 * List adapter that shows a user's saved receive addresses as city, district and address line,
 * marks the default one, and binds each row to a click listener carrying its address.
 * PoiSearchActivity builds it and then calls setAddrInfoList; the list must be set before the
 * ListView draws, because getCount reads it.
 */
package com.welmezo.android.sdy.activity;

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

import java.util.List;

public class ReceiveAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReceiveAddrInfo> receiveAddrinfos;
    Handler handler;

    public ReceiveAdapter(PoiSearchActivity activity, Context context, Handler handler) {
        super();
        // The activity field is declared final at the bottom of the class and assigned only here.
        this.activity = activity;
        this.mContext = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return receiveAddrinfos.size();
    }

    @Override
    public Object getItem(int idx) {
        // Always returns null; each row's listener receives its ReceiveAddrInfo directly instead.
        return null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int idx, View convertView, ViewGroup parent) {
        // Reloads the user id from preferences on every row bind.
        activity.loadUserId();

        ReceiveViewHolder receiveViewHolder;
        if (convertView == null) {
            receiveViewHolder = new ReceiveViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.poi_recent_item, null);
            receiveViewHolder.text = (TextView) convertView.findViewById(R.id.search_activity_address_listitem_name);
            receiveViewHolder.icon = (ImageView) convertView.findViewById(R.id.delete_icon);

        } else {
            // The holder is stored as the view tag at the end of each bind, so recycled views hand
            // it back here.
            receiveViewHolder = (ReceiveViewHolder) convertView.getTag();
        }

        ReceiveAddrInfo info = receiveAddrinfos.get(idx);

        String address = info.cityName + info.district + info.addressLine;
        // A defaultInd of "Y" adds a prefix; for example, 上海市 + 浦东新区 + 1号 shows as
        // "(默认)上海市浦东新区1号".
        if (org.apache.commons.lang3.StringUtils.equals("Y", info.defaultInd)) {
            address = "(默认)" + address;
        }
        receiveViewHolder.text.setText(address);
        // The delete icon carries its row index as a tag and gets a listener, but it is hidden on
        // every bind.
        receiveViewHolder.icon.setTag(idx);
        receiveViewHolder.icon.setOnClickListener(new ReceiveItemClickListener(this));
        receiveViewHolder.icon.setVisibility(View.GONE);

        // A new listener is made on each bind, so a recycled row always opens its current address.
        convertView.setOnClickListener(new ReceiveAddressClickListener(this, info));

        convertView.setTag(receiveViewHolder);
        return convertView;
    }

    public void setAddrInfoList(List<ReceiveAddrInfo> list) {
        this.receiveAddrinfos = list;
    }

    final PoiSearchActivity activity;

}
