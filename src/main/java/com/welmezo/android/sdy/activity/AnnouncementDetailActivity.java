/*
 * Displays one announcement passed as a Serializable "notice" extra: its title in two text views,
 * its date, and its content in an EditText made read-only.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.common.Notice;

public class AnnouncementDetailActivity extends Activity {

	private Notice notice;

	private void bindNotice() {
		((ImageView) findViewById(R.id.back_icon))
				.setOnClickListener(new AnnouncementCloseClickListener(this));
		TextView title = (TextView) findViewById(R.id.titleText);
		TextView dateText = (TextView) findViewById(R.id.dateText);
		TextView pageTitle = (TextView) findViewById(R.id.pageTitleText);
		EditText contentText = (EditText) findViewById(R.id.announcementText);

		// Turning off the cursor and both kinds of focus keeps the EditText from taking edits
		// while it still shows the text.
		contentText.setCursorVisible(false);
		contentText.setFocusable(false);
		contentText.setFocusableInTouchMode(false);

		// Keeps only the part before the first space, so "day time" shows "day"; a value with no
		// space is shown whole.
		dateText.setText(notice.noticeTime.split(" ")[0]);
		pageTitle.setText(notice.noticeTitle);
		title.setText(notice.noticeTitle);
		contentText.setText(notice.noticeContent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_card_detail);
		notice = (Notice) getIntent().getExtras().getSerializable("notice");
		bindNotice();
	}
}
