/*
 * Acts as the landing screen of the property section. onCreate reads the current address and the
 * list of all addresses from preferences and builds a display name for each address. It then reads
 * the user id, nick name and house code and builds the views, including a greeting chosen by the
 * hour of day. onResume sends message 10039 to the handler when notices are already held, and
 * otherwise starts a NoticeListLoader. parseNotices turns a JSON array into Notice objects and
 * keeps only those with procInd "Y". refreshNoticeList binds that filtered list to the adapter.
 */
package com.welmezo.android.sdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmezo.android.sdy.BaseActivity;
import com.welmezo.android.sdy.R;
import com.welmezo.android.sdy.adapter.AnounncementAdapter;
import com.welmezo.android.sdy.common.AddrInfo;
import com.welmezo.android.sdy.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyManagementActivity extends BaseActivity {

    /**
     * Current tab icon **
     */
    private ImageView avatarView;

    /**
     * Current tab text **
     */
    private TextView greetingText;

    /**
     * Announcement list view **
     */
    private ListView noticeListView;

    /**
     * Payment layout **
     */
    private RelativeLayout messageLayout;

    private RelativeLayout headerLayout;

    /**
     * Repair layout **
     */
    private RelativeLayout repairLayout;

    /**
     * Current house code
     */
    String houseCode;

    /**
     * Community name text
     */
    TextView communityText;

    /**
     * Announcement adapter **
     */
    private AnounncementAdapter noticeAdapter;

    /**
     * The current address, read from "addrinfo". Its commName is shown in communityText.
     */
    AddrInfo addrInfo;

    /**
     * Address information array
     */
    ArrayList<AddrInfo> addrInfoList = new ArrayList<AddrInfo>();

    /**
     * Address array
     */
    String[] addressNames;

    /**
     * Nick name **
     */
    private String nickName = "";

    /**
     * User Id
     */
    String userId;

    public final static String DEFAULT_COMM_CODE = "C000001";

    /**
     * After parseNotices this holds only entries whose procInd is "Y". onResume uses its size to
     * decide whether to request notices again.
     */
    ArrayList<com.welmezo.android.sdy.common.Notice> noticeList = new ArrayList<com.welmezo.android.sdy.common.Notice>();

    int selectedIndex = -1;

    Handler handler = new PropertyManagementHandler(this);


    /**
     * ** Initialize all views ***
     */
    private void initViews() {
        communityText = (TextView) findViewById(R.id.comm_name);
        TextView nickText = (TextView) findViewById(R.id.nick_name);
        communityText.setText(addrInfo.commName);
        // Get current hour
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is 0–23 in the device's local time. The five ranges below cover 0–23 with no
        // gap, so exactly one branch sets nickText. For example, hour 13 falls in [12, 14) and
        // takes the third branch.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 6) {
            nickText.setText("凌晨好!" + nickName);
        } else if (hour >= 6 && hour < 12) {
            nickText.setText("早上好!" + nickName);
        } else if (hour >= 12 && hour < 14) {
            nickText.setText("中午好!" + nickName);
        } else if (hour >= 14 && hour < 18) {
            nickText.setText("下午好!" + nickName);
        } else if (hour >= 18 && hour < 24) {
            nickText.setText("下午好!" + nickName);
        }
        Log.i("Current hour", "Hour:" + hour);

        avatarView = (ImageView) findViewById(R.id.avatar_icon);
        greetingText = (TextView) findViewById(R.id.message_text);
        messageLayout = (RelativeLayout) findViewById(R.id.payment_layout);
        repairLayout = (RelativeLayout) findViewById(R.id.repair_layout);

        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);

        // Set on click listener
        ImageView homeIcon = (ImageView) findViewById(R.id.home_icon);
        ImageView myselfIcon = (ImageView) findViewById(R.id.myself_icon);
        homeIcon.setOnClickListener(new HomeNavListener(this));
        myselfIcon.setOnClickListener(new MyselfNavListener(this));

        // The notice list uses the view with id payment_list in this layout.
        noticeListView = (ListView) findViewById(R.id.payment_list);
        // Set adapter
        noticeAdapter = new AnounncementAdapter(this);
        // Set on item click listener
        noticeListView
                .setOnItemClickListener(new NoticeItemClickListener(this));

        communityText.setOnClickListener(new AddrDefaultClickListener(this));


        // Must come last, because setupButtons uses avatarView, greetingText, messageLayout and
        // repairLayout found above.
        setupButtons();
    }


    /**
     * Despite its name, this starts an AddrSaveTask with the given user id, session id, community
     * number and business area.
     */
    final void fetchNotices(final String userId, final String sessionId,
                            final String commNo, final String bizArea) {
        AddrSaveTask task = new AddrSaveTask(this, userId, sessionId, commNo, bizArea);
        task.start();
    }

    /**
     * Clears noticeList first, so each call replaces the previous notices rather than adding to
     * them.
     */
    final void parseNotices(JSONArray jsonArray) {
        Gson gson = new Gson();
        noticeList.clear();
        Type listType = new NoticeListType(this).getType();
        ArrayList<com.welmezo.android.sdy.common.Notice> list = gson.fromJson(jsonArray.toString(), listType);
        for (int index = 0; index < list.size(); index++) {
            // StringUtils.equals is null-safe, so a null procInd is simply dropped. For example,
            // entries with "Y", "N" and null leave one notice.
            com.welmezo.android.sdy.common.Notice noticeEntity = list.get(index);
            //  Only show available item
            if (StringUtils.equals("Y", noticeEntity.procInd)) {
                // Add notice information
                noticeList.add(noticeEntity);
            }
        }
    }


    /**
     * Hands the filtered list to the adapter, attaches it again and notifies it, so the list view
     * shows the latest parse.
     */
    final void refreshNoticeList() {
        noticeAdapter.setNoticeArray(noticeList);
        noticeListView.setAdapter(noticeAdapter);
        noticeAdapter.notifyDataSetChanged();
    }

    /**
     * ** Initialize all buttons ***
     */
    private void setupButtons() {
        avatarView.setImageResource(R.drawable.property_avatar_icon);
        greetingText.setTextColor(getResources().getColor(R.color.tab_selected_color));

        messageLayout.setOnClickListener(new PropertyPaymentNavListener(this));
        repairLayout.setOnClickListener(new PropertyRepairNavListener(this));
    }

    /**
     * Load user information
     */
    final void loadUserInfo() {
        String userInfo = PreferenceUtil.getString(this, "userInfo");
        try {
            JSONObject userObject = new JSONObject(userInfo);
            JSONObject userEntityObject = userObject.getJSONObject("user");
            JSONObject customerObject = userObject.getJSONObject("customer");
            userId = userEntityObject.getString("userId");
            // nickName and houseCode are optional and change only when their keys exist, so
            // nickName otherwise stays "". A missing "user", "customer" or "userId" throws before
            // these lines and is only printed.
            if (userEntityObject.has("nickName"))
                nickName = userEntityObject.getString("nickName");
            if (customerObject.has("houseCode"))
                houseCode = customerObject.getString("houseCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    final void loadNoticesFromServer() {
        NoticeListLoader loader = new NoticeListLoader(this);
        loader.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_management);
        // "addrinfo" holds the selected address and "addrinfos" holds every address of the user,
        // both as JSON.
        String addrInfoJson = PreferenceUtil.getString(this, "addrinfo");
        String addrInfosJson = PreferenceUtil.getString(this, "addrinfos");

        Gson gson = new Gson();
        addrInfo = gson.fromJson(addrInfoJson, AddrInfo.class);

        // AddrInfoListType5 supplies the generic list type Gson needs to build
        // ArrayList<AddrInfo>.
        addrInfoList = gson.fromJson(addrInfosJson, new AddrInfoListType5(this).getType());

        // addressNames runs parallel to addrInfoList, so index i names addrInfoList.get(i). Each
        // name is commName, then tower number plus "号", then house number plus "室".
        addressNames = new String[addrInfoList.size()];
        for (int index = 0; index < addressNames.length; index++) {
            AddrInfo addrInfo = addrInfoList.get(index);
            addressNames[index] = addrInfo.commName + addrInfo.towerNo + "号" + addrInfo.houseNo + "室";
        }

        // Must run before initViews, because the greeting reads nickName.
        loadUserInfo();

        initViews();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the header's background drawable when the activity is destroyed.
        headerLayout.setBackgroundDrawable(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back goes to HomeActivity with a slide animation and finishes this screen. Returning
        // true consumes the key, and any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in,
                    R.anim.activity_left_out);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Notices are requested only while noticeList is empty. If a parse keeps nothing, every
        // resume asks the server again.
        if (noticeList.size() > 0) {
            handler.sendEmptyMessage(10039);
        } else {
            loadNoticesFromServer();
        }
    }

}
