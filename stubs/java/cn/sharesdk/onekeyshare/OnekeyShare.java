// Stand-in for ShareSDK's OnekeyShare: no share service here; settings are accepted and show() does nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
    }

    public void setNotification(int icon, String title) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setDialogMode() {
    }

    public void addHiddenPlatform(String platform) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
    }

    /**
     * Does nothing, where the real OnekeyShare opens its share panel.
     */
    public void show(Context context) {
    }
}
