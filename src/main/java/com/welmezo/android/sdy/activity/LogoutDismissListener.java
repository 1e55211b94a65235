/*
 * Acts when the logout dialog closes, and only if the user confirmed. It clears all stored
 * preferences and then writes back the saved user map with autoLogin set to 0 for the current
 * user, recording that user as lastUser. It then opens SplashActivity and finishes the account
 * screen.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.welmezo.android.sdy.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutDismissListener implements android.content.DialogInterface.OnDismissListener{

        final MyAccountActivity activity;

        LogoutDismissListener(MyAccountActivity myaccountactivity)
        {
            activity = myaccountactivity;
        }

        public void onDismiss(DialogInterface dialoginterface)
        {
            if(!activity.logoutDialog.isConfirmed())
                return;
            // Both values are read before clearData wipes them; reversing this order would leave
            // nothing to restore.
            String s = PreferenceUtil.getString(activity, "user");
            String s1 = PreferenceUtil.getString(activity, "userInfo");
            PreferenceUtil.clearData(activity);
            try
            {
                // Turn off auto login for the current user
                JSONObject jsonobject = new JSONObject(s);
                JSONObject jsonobject1 = new JSONObject(s1);
                // The userId inside userInfo is the key into the "user" map; for example, userInfo
                // {"user":{"userId":"u1"}} selects the entry under "u1".
                String s2 = jsonobject1.getJSONObject("user").getString("userId");
                JSONObject jsonobject2 = jsonobject.getJSONObject(s2);
                jsonobject2.put("autoLogin", 0);
                jsonobject.put(s2, jsonobject2);
                PreferenceUtil.putPref(activity, "user", jsonobject.toString());
                PreferenceUtil.putPref(activity, "lastUser", s2);
            }
            catch(JSONException jsonexception)
            {
                // If either stored string is missing or malformed, "user" and "lastUser" stay
                // cleared, but navigation to the splash screen still happens.
                jsonexception.printStackTrace();
            }
            Intent intent = new Intent(activity, SplashActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
