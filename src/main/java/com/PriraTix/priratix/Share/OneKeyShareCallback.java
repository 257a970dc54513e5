/*
 * Share listener that only writes each outcome to the log under one tag. A completion is logged
 * with the platform's result map, an error with its throwable, and a cancel with just the platform
 * name.
 */
package com.PriraTix.priratix.Share;

import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 快捷分享的结果回调, 只记录结果
 */

public class OneKeyShareCallback implements PlatformActionListener {

    private static final String TAG = "OneKeyShareCallback";

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Log.i(TAG, platform.getName() + " 分享成功: " + res);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Log.e(TAG, platform.getName() + " 分享失败", t);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.i(TAG, platform.getName() + " 分享取消");
    }
}
