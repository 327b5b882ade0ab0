// Stand-in for the ShareSDK WeChat chat platform: only its name.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
