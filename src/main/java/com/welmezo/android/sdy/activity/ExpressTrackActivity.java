/*
 * Lists the tracking entries of one express shipment. The "detail" extra is parsed as a JSON array
 * and handed to an ExpressTrackAdapter.
 */
package com.welmezo.android.sdy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.ExpressTrackAdapter;

import org.json.JSONArray;
import org.json.JSONException;

public class ExpressTrackActivity extends Activity {
	/**
	 * Starts empty, so an unparseable "detail" extra shows an empty list instead of failing.
	 */
	private JSONArray trackList=new JSONArray();
	private void initViews() {
		ImageView backBtn = (ImageView) findViewById(R.id.title_back);
		backBtn.setOnClickListener(new TrackBackClickListener(this));
		ListView trackListView = (ListView) findViewById(R.id.listView1);
		ExpressTrackAdapter adapter = new ExpressTrackAdapter(this);
		adapter.setTrackList(trackList);
		trackListView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_track);
		



		String expressDetailJSON = this.getIntent().getExtras().getString("detail");
		try {
			trackList = new JSONArray(expressDetailJSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after parsing, so the adapter receives the parsed array.
		initViews();
	}
}
