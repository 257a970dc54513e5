// Stand-in for the ShareSDK framework: knows the share platforms; there is no service to start or stop.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static final String[] NAMES = {"Wechat", "WechatMoments", "QQ", "SinaWeibo"};

    public static void initSDK(Context context) {
    }

    public static void stopSDK() {
    }

    public static Platform[] getPlatformList() {
        Platform[] platforms = new Platform[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            platforms[i] = new Platform(NAMES[i]);
        }
        return platforms;
    }
}
