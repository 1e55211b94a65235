package com.welmezo.android.sdy.uiwidget;

/**
 * SingleSelectCheckBoxs 的选中监听, position 为 -1 表示取消选中
 */
public interface ItemCheckListener {
	void onItemChecked(int position);
}
