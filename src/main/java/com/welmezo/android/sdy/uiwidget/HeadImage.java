/*
 * A plain ImageView subclass whose two constructors allow creation in code or inflation from
 * layout XML; it adds no behavior.
 */
package com.welmezo.android.sdy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像
 */
public class HeadImage extends ImageView {

	public HeadImage(Context context) {
		super(context);
	}

	public HeadImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
