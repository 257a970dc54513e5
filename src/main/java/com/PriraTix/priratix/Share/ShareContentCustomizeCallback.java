package com.PriraTix.priratix.Share;

import cn.sharesdk.framework.Platform;

/**
 * 每个分享按钮点击后的处理接口，根据需要重写onShare方法
 */

public interface ShareContentCustomizeCallback {
    /**
     * 将要分享的内容信息封装在ShareParams中
     *@param platform  确定分享到的平台
     *@param paramsToShare 要分享的消息实体
     * */
    public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
