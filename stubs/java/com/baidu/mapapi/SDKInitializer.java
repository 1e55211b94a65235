// Stand-in for the Baidu map SDK's SDKInitializer: nothing to initialise, no-op.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
