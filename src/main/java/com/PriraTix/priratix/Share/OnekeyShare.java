/*
 * Collects share content into one base ShareParams, shows a dialog of the platforms not hidden by
 * name, and shares to the one picked. Each pick builds params from the base, lets the optional
 * customize callback change them for that platform, then attaches the result listener and starts
 * the share. setDialogMode, disableSSOWhenAuthorize and setSilent have empty bodies, so calling
 * them changes nothing.
 */
package com.PriraTix.priratix.Share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 快捷分享: 收集分享内容, 弹出平台列表, 按所选平台定制内容后分享
 */

public class OnekeyShare {

    /**
     * Base content filled by the setters. It is never shared directly, only passed to the
     * ShareParams constructor on each share.
     */
    private final Platform.ShareParams shareParams = new Platform.ShareParams();
    /**
     * Platform names to leave out of the dialog, matched exactly against Platform.getName().
     */
    private final ArrayList<String> hiddenPlatforms = new ArrayList<>();
    /**
     * Handed to the picked platform as it is, whether or not it was set.
     */
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * 平台列表总是以对话框显示
     */
    public void setDialogMode() {
    }

    /**
     * 分享不经过授权, 无需关闭SSO
     */
    public void disableSSOWhenAuthorize() {
    }

    /**
     * 没有编辑页, 总是直接分享
     */
    public void setSilent(boolean silent) {
    }

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setTitle(String title) {
        shareParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        shareParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        shareParams.setText(text);
    }

    public void setUrl(String url) {
        shareParams.setUrl(url);
    }

    public void setComment(String comment) {
        shareParams.setComment(comment);
    }

    public void setSite(String site) {
        shareParams.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        shareParams.setSiteUrl(siteUrl);
    }

    public void setImagePath(String imagePath) {
        shareParams.setImagePath(imagePath);
    }

    /**
     * 分享结果的回调
     */
    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    /**
     * 弹出未隐藏的平台, 点击后分享到该平台
     */
    public void show(Context context) {
        // Kept final so the click handler maps the dialog index which back to the platform in the
        // same order as labels.
        final ArrayList<Platform> platforms = new ArrayList<>();
        for (Platform platform : ShareSDK.getPlatformList()) {
            if (!hiddenPlatforms.contains(platform.getName())) {
                platforms.add(platform);
            }
        }
        String[] labels = new String[platforms.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(platforms.get(i).getName());
        }
        new AlertDialog.Builder(context).setTitle("分享到").setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                share(platforms.get(which));
            }
        }).show();
    }

    /**
     * 每个平台得到一份内容的副本, 由ShareContentCustomizeCallback按平台修改
     */
    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams(shareParams);
        if (customizeCallback != null) {
            // The customize callback is optional. It runs before the listener is attached and the
            // share starts.
            customizeCallback.onShare(platform, params);
        }
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }

    /**
     * Dialog labels: three known platform names get Chinese display names, and any other name is
     * shown unchanged, so "QQ" stays "QQ".
     */
    private static String label(String name) {
        switch (name) {
            case "Wechat":
                return "微信";
            case "WechatMoments":
                return "微信朋友圈";
            case "SinaWeibo":
                return "新浪微博";
            default:
                return name;
        }
    }
}
