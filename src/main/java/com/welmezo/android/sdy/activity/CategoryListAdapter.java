/*
 * Feeds an ExpandableListView from a JSONArray of subcategories: each group object's name is a
 * header, and each entry in its children array is a goods row whose mesGoods object supplies the
 * name and cost. Replacing the array through a() redraws the list, and each goods row gets a
 * LaundryGoodsClickListener that holds its mesGoods object.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 洗衣分类: 组为子分类, 子项为商品(点击加入洗衣篮)
 */
class CategoryListAdapter extends BaseExpandableListAdapter {

	final Context context;
	final LaundryHomeActivity activity;
	JSONArray groups = new JSONArray();

	CategoryListAdapter(Context context, LaundryHomeActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	// 设置当前分类的子分类
	public void a(JSONArray children) {
		groups = children;
		notifyDataSetChanged();
	}

	/**
	 * Returns an empty array for an out-of-range position or a group without children, so counts
	 * fall back to 0.
	 */
	private JSONArray goodsOf(int groupPosition) {
		JSONObject group = groups.optJSONObject(groupPosition);
		if (group == null || !group.has("children")) {
			return new JSONArray();
		}
		return group.optJSONArray("children");
	}

	@Override
	public int getGroupCount() {
		return groups.length();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return goodsOf(groupPosition).length();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.opt(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return goodsOf(groupPosition).optJSONObject(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, matching hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = new TextView(context);
		// Groups are indented 60 pixels and goods rows 90, so goods sit visually under their
		// group.
		view.setPadding(60, 20, 20, 20);
		view.setText(groups.optJSONObject(groupPosition).optString("name"));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView view = new TextView(context);
		view.setPadding(90, 20, 20, 20);
		JSONObject goods = goodsOf(groupPosition).optJSONObject(childPosition).optJSONObject("mesGoods");
		// Text is goodsName, two spaces, ￥ and goodsCost; for example, Shirt and 15 give Shirt
		// ￥15.
		view.setText(goods.optString("goodsName") + "  ￥" + goods.optString("goodsCost"));
		view.setOnClickListener(new LaundryGoodsClickListener(this, goods));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
