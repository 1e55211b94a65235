// Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback: hook to adjust the shared content per platform.
package cn.sharesdk.onekeyshare;

public interface ShareContentCustomizeCallback {
}
