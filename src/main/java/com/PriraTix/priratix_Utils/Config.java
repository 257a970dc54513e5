/*
 * Holds the app's version code and version name as static strings, which getVersion fills from the
 * package info; both are empty until it runs.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本信息 — 启动时从包信息读取 (application.onCreate)
 */
public class Config {

	// 本地版本号 (versionCode), 检测更新时作为 ver 上传
	public static String localVersion = "";
	// 版本名称, 设置界面显示
	public static String versionName = "";

	public static void getVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			localVersion = String.valueOf(info.versionCode);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
