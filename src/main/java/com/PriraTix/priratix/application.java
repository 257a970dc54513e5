/*
 * Application subclass that, on create, stores itself as the static instance, then sets up xUtils,
 * the image loader, the gallery picker and a repeating location client. Each successful location
 * fix updates lat and lon, which getLat and getLon read. Both stay 0 until the first good fix.
 * Chat login details and the contact map are held here until logout clears them and signs out of
 * the chat manager.
 */
package com.PriraTix.priratix;

import android.app.Application;
import android.util.Log;
import android.widget.ImageView;

import com.PriraTix.chatuidemo.domain.User;
import com.PriraTix.priratix_Utils.Config;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.Map;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * 应用入口: 初始化 xUtils、图片加载、相册与定位; 保存聊天登录的用户
 */
public class application extends Application implements AMapLocationListener {

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static application instance;

	// 当前用户的聊天昵称
	public static String currentUserNick = "";

	private String userName;
	private String password;
	private Map<String, User> contactList;

	// 最近一次定位的经纬度
	private double lon;
	private double lat;
	private AMapLocationClient mLocationClient;

	public static application getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Config.getVersion(this);

		x.Ext.init(this);

		// Images are cached in memory and on disk by default. LIFO order loads the most recently
		// requested images first.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build());

		GalleryFinal.init(new CoreConfig.Builder(this, null, ThemeConfig.DEFAULT).setFunctionConfig(initGalley()).build());

		mLocationClient = new AMapLocationClient(this);
		mLocationClient.setLocationListener(this);
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// Continuous mode: a fix is requested every 2000 ms, and each one is delivered to
		// onLocationChanged.
		option.setOnceLocation(false);
		option.setInterval(2000);
		mLocationClient.setLocationOption(option);
		mLocationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 marks a good fix. On an error, the last good coordinates are kept and only
		// a log line is written.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			lat = amapLocation.getLatitude();
			lon = amapLocation.getLongitude();
		} else if (amapLocation != null) {
			Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
		}
	}

	public double getLon() {
		return lon;
	}

	public double getLat() {
		return lat;
	}

	// 保存聊天登录的用户名与密码
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	// 退出聊天登录并清除缓存的用户与联系人
	public void logout(EMCallBack callback) {
		userName = null;
		password = null;
		contactList = null;
		// The local fields are cleared before the chat logout is requested, so they are null
		// whatever the callback later reports.
		EMChatManager.getInstance().logout(callback);
	}

	// 圆形头像
	public ImageOptions getCircleImageOptions() {
		return new ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setCrop(true)
				.setCircular(true)
				.build();
	}

	// 相册多选
	public FunctionConfig initGalley() {
		// Multi-select in the gallery picker allows at most 9 images.
		return new FunctionConfig.Builder().setMutiSelectMaxSize(9).build();
	}
}
