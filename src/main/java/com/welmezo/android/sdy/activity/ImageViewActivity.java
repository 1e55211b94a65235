/*
 * Shows the image at the "imgpath" extra full screen through Glide, with a placeholder drawable
 * until it loads, and closes when the image is tapped.
 */
package com.welmezo.android.sdy.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;

/**
 * 全屏查看图片,点击关闭
 */
public class ImageViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		ImageView imageView = (ImageView) findViewById(R.id.img);
		Glide.with(this).load(getIntent().getStringExtra("imgpath")).placeholder(R.drawable.common_no_image).into(imageView);
		imageView.setOnClickListener(new ImageViewCloseListener(this));
	}
}
