// Stand-in for the app's ShareContentCustomize helper of OnekeyShare: customises nothing.
package cn.sharesdk.onekeyshare;

public class ShareContentCustomize implements ShareContentCustomizeCallback {
}
