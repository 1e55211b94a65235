// Stand-in for the Baidu push SDK's PushManager: no push service here, every call is a no-op.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    /**
     * A no-op, where Baidu's startWork binds the app to its push service.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
    }
}
