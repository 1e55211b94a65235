/*
 * Lets the user type a place keyword and choose from Baidu map suggestions or from their saved
 * receive addresses. onCreate initializes the Baidu SDK before inflating the layout, creates a POI
 * search and a suggestion search, and loads the user id from preferences. When that id is present,
 * it starts a thread for saved addresses, which refreshReceiveList shows from addrInfoList.
 * Suggestion results swap in a PoiSearchAdapter, so the one ListView shows either addresses or
 * suggestions, whichever arrived last. onStop halts location and leaves the search handler on the
 * application object, and onDestroy releases both searches and the location listener.
 */
package com.welmezo.android.sdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.service.LocationService;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.SdyApplication;
import com.welmezo.android.sdy.common.ReceiveAddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearchActivity extends FragmentActivity implements OnGetSuggestionResultListener {
    // 百度地图POI查询API
    PoiSearch poiSearch = null;
    SuggestionSearch suggestionSearch = null;
    private AutoCompleteTextView keywordAutoComplete = null;
    private ArrayAdapter<String> keywordAdapter = null;
    /**
     * Page index for searchInCity; it starts at 0 and onSearchClick increments it before
     * searching, so the first click asks for page 1, the second for page 2.
     */
    private int pageNum = 0;
    Context context;
    EditText keywordInput;
    private RelativeLayout clearLayout;
    private AutoCompleteTextView hintInput;
    private ListView resultList;
    private PoiSearchAdapter suggestAdapter;
    private ReceiveAdapter receiveAdapter;
    private RelativeLayout emptyTipLayout;
    private List<String> historyKeywords;
    private LocationClient locationClient;
    private double latitude;
    private double longitude;
    private final int timeoutMillis = 20000;
    LocationService locationService;
    /**
     * refreshReceiveList hands this same list object to the adapter, so the adapter reads whatever
     * it holds at draw time.
     */
    List<ReceiveAddrInfo> addrInfoList = new ArrayList<ReceiveAddrInfo>();
    String userId;

    /**
     * Passed to every ReceiveAdapter and stored on the application in onStop.
     */
    Handler searchHandler = new PoiSearchHandler(this);

    private void loadAddresses() {
        new ReceiveAddrQueryThread(this).start();
    }

    /**
     * Reads userId from the "user" object of the stored user info; on a JSON error userId keeps
     * its previous value, which is null on the first call. ReceiveAdapter calls this for every row
     * it draws.
     */
    final void loadUserId() {
        String userInfoStr = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userObj = new JSONObject(userInfoStr);
            JSONObject userInfo = userObj.getJSONObject("user");
            userId = userInfo.getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示收货地址列表
     */
    final void refreshReceiveList() {
        // Builds a new adapter on each call instead of updating the old one, replacing whatever
        // the list showed, including suggestions.
        receiveAdapter = new ReceiveAdapter(PoiSearchActivity.this, context, searchHandler);
        receiveAdapter.setAddrInfoList(addrInfoList);
        resultList.setAdapter(receiveAdapter);
        receiveAdapter.notifyDataSetChanged();
    }

    /**
     * 发起搜索
     */

    public void onSearchClick(View view) {
        pageNum++;
        searchButtonProcess(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SdyApplication application = (SdyApplication) getApplication();
        locationClient = application.locationClient;

        // Baidu's SDK has to be initialized before setContentView inflates a layout that uses it.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_poi_search);
        // 初始化搜索模块，注册搜索事件监听
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        // 搜索关键字
        keywordAutoComplete = (AutoCompleteTextView) findViewById(R.id.poi_search_activity_keyword);
        // The adapter starts empty; setThreshold(1) lets the drop-down open after a single typed
        // character.
        keywordAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);

        keywordAutoComplete.setAdapter(keywordAdapter);
        keywordAutoComplete.setThreshold(1);

        resultList = (ListView) findViewById(R.id.poi_search_activity_list);
        // suggestAdapter is still null here, so the list starts with no adapter until addresses or
        // suggestions arrive.
        resultList.setAdapter(suggestAdapter);

        // hintInput, keywordInput and keywordAutoComplete all point at the same view.
        hintInput = (AutoCompleteTextView) findViewById(R.id.poi_search_activity_keyword);
        clearLayout = (RelativeLayout) findViewById(R.id.poi_search_activity_clear_layout);

        emptyTipLayout = (RelativeLayout) findViewById(R.id.poi_empty_tip_layout);

        loadUserId();

        // Saved addresses are fetched only when a user id was found; the empty tip shows meanwhile
        // and is hidden when suggestions arrive.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(userId)) {
            loadAddresses();
            emptyTipLayout.setVisibility(View.VISIBLE);
        }

        keywordAutoComplete.addTextChangedListener(new KeywordWatcher(this));

        locationService = ((SdyApplication) getApplication()).locationService;
        locationService.registerListener(bdLocationListener);

        // from 0, which is also the default when the extra is absent, applies the service's
        // default option; 1 reapplies its current option; any other value leaves the option as it
        // was.
        int from = getIntent().getIntExtra("from", 0);
        if (from == 0) {
            LocationClientOption mOption = locationService.getDefaultLocationClientOption();
            locationService.setLocationOption(mOption);
        } else if (from == 1) {
            locationService.setLocationOption(locationService.getOption());
        }


        clearLayout.setOnClickListener(new PoiSearchStartClickListener(this));

        ImageView dismissLayout = (ImageView) findViewById(R.id.activity_title_imageview_left);
        CloseActivityClickListener closeActivityClickListener = new CloseActivityClickListener(this);
        dismissLayout.setOnClickListener(closeActivityClickListener);

        keywordInput = (EditText) findViewById(R.id.poi_search_activity_keyword);
    }  // onCreate


    @Override
    protected void onDestroy() {
        poiSearch.destroy();
        suggestionSearch.destroy();
        locationService.unregisterListener(bdLocationListener);
        super.onDestroy();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        Log.e("kaka", "onGetSuggestionResult");
        // A null result or a null suggestion list is ignored, leaving the current list in place.
        if (res != null && res.getAllSuggestions() != null) {
            suggestAdapter = new PoiSearchAdapter(this, context, res.getAllSuggestions());
            resultList.setAdapter(suggestAdapter);
            suggestAdapter.notifyDataSetChanged();
            emptyTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Both location clients stop every time the screen leaves view, and searchHandler is left
        // on the application object after this activity stops.
        locationClient.stop();// 停止百度地图定位服务
        locationService.stop();
        SdyApplication sdyApplication = (SdyApplication) getApplication();
        sdyApplication.poiSearchHandler = searchHandler;
        super.onStop();
    }

    /**
     * 开始搜索
     */
    public void searchButtonProcess(View view) {
        // The city comes from the main_centreAdress field and the keyword from keywordInput at
        // call time; results arrive later through poiResultListener.
        EditText editCity =  (EditText) findViewById(R.id.main_centreAdress);
        poiSearch.searchInCity((new PoiCitySearchOption())
                .city(editCity.getText().toString())
                .keyword(keywordInput.getText().toString())
                .pageNum(pageNum));
    }


    /**
     * This listener and the location listener below are set up at construction, so both exist
     * before onCreate registers them.
     */
    OnGetPoiSearchResultListener poiResultListener = new PoiResultListener(this);

    /**
     * 定位监听器
     */
    private BDLocationListener bdLocationListener = new LocationReceiver(this);
}
