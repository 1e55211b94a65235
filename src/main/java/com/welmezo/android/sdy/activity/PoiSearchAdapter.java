/*
 * List adapter that draws Baidu suggestion entries as a title row plus a city-and-district row,
 * and gives each row a click listener bound to its entry. PoiSearchActivity creates it with the
 * suggestion list, and addObject swaps in a new list and redraws.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.welmezo.android.sdy.R;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {
    /**
     * A single holder field that each getView call overwrites; only its value during the current
     * call matters.
     */
    private PoiSuggestViewHolder holder;
    final PoiSearchActivity activity;
    private Context context;
    private List<SuggestionInfo> list;

    public PoiSearchAdapter(PoiSearchActivity activity, Context context, List<SuggestionInfo> list) {
        this.activity = activity;
        this.context = context;
        this.list = list;

    }

    /**
     * 更新搜索建议列表
     */
    public void addObject(List<SuggestionInfo> list1) {
        this.list = list1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // list must not be null; it is whatever the constructor or addObject last received.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows keep their holder in the view tag, so the child views are looked up only
        // once per inflated row.
        if (view == null) {
            holder = new PoiSuggestViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.poi_suggest_item, null);
            holder.title = (TextView) view.findViewById(R.id.poi_search_address_item_title);
            holder.address = (TextView) view.findViewById(R.id.poi_search_address_item_address);
            view.setTag(holder);
        } else {
            holder = (PoiSuggestViewHolder) view.getTag();
        }

        SuggestionInfo poiInfo = list.get(position);
        holder.title.setText(poiInfo.key);
        // City and district are joined with no separator, and a null part prints as "null".
        holder.address.setText(poiInfo.city+poiInfo.district);

        // A new listener is made on each bind, so a recycled view always points at its current
        // entry.
        view.setOnClickListener(new SuggestionClickListener(this, poiInfo));

        return view;
    }

}
