// Stand-in for ShareSDK's ShareSDK: no share service here, no-op.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void stopSDK(Context context) {
    }
}
