/*
 * A started service that downloads one file from the URL in its start intent and then opens the
 * system package installer on it. onStartCommand posts a download notification, picks the target
 * file and hands the download to a new thread. That thread posts its result back through the
 * main-thread handler, which updates the same notification and stops the service for that startId.
 * Each start runs its own thread, and all of them write the one notification.
 */
package com.PriraTix.priratix_Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 — extras: titleId (文件名), FileUrl (下载地址)。
 * 后台线程下载到应用的外部目录(没有则缓存目录), 通知栏显示进度, 完成后打开安装。
 */
public class UpdateService extends Service {

	private static final String CHANNEL = "update";
	/**
	 * A single ID makes each status replace the previous notification instead of adding another.
	 */
	private static final int NOTIFY_ID = 1;

	private NotificationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String title = intent.getStringExtra("titleId");
		final String fileUrl = intent.getStringExtra("FileUrl");
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Notification channels exist from API 26 on, and there CHANNEL must exist before notify
		// is called with it.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
		}
		showNotification(title, "正在下载", android.R.drawable.stat_sys_download);

		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getCacheDir();
		}
		// The title is also the file name, so a second download with the same title overwrites the
		// first.
		final File file = new File(dir, title);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(fileUrl, file);
					handler.post(new Runnable() {
						@Override
						public void run() {
							showNotification(title, "下载完成", android.R.drawable.stat_sys_download_done);
							Intent install = new Intent(Intent.ACTION_VIEW);
							Uri uri = Build.VERSION.SDK_INT >= 24
									? FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
							install.setDataAndType(uri, "application/vnd.android.package-archive");
							// NEW_TASK is required to start an activity from a service context,
							// and the read grant lets the installer open the content URI.
							install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
							startActivity(install);
							// stopSelf(startId) stops the service only if no newer start has
							// arrived since this one.
							stopSelf(startId);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							showNotification(title, "下载失败", android.R.drawable.stat_notify_error);
							stopSelf(startId);
						}
					});
				}
			}
		}).start();
		// If the process is killed, the service is not recreated and the download is not resumed.
		return START_NOT_STICKY;
	}

	private void showNotification(String title, String text, int icon) {
		manager.notify(NOTIFY_ID, new NotificationCompat.Builder(this, CHANNEL)
				.setSmallIcon(icon).setContentTitle(title).setContentText(text).build());
	}

	private static void download(String fileUrl, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(fileUrl).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(30 * 1000);
		// Any status other than 200 goes to the failure path, including a redirect that
		// HttpURLConnection did not follow.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode() + " " + fileUrl);
		}
		InputStream in = conn.getInputStream();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		} finally {
			if (out != null) {
				out.close();
			}
			in.close();
			conn.disconnect();
		}
	}
}
