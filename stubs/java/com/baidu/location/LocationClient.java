// Stand-in for the Baidu location SDK's LocationClient: no location device here; start() never delivers a fix.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Only sets the flag. Listeners get no fix, unlike with Baidu's client.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
