/*
 * Downloads the file attached to a chat message and opens it once the download completes. onCreate
 * reads the message body from the "msgbody" intent extra, builds the request headers and passes
 * the remote and local paths to the chat manager's download. Each download callback posts its work
 * through runOnUiThread, so the progress bar, the file viewer and the error toast are always
 * touched from the UI thread. On success or failure the activity finishes.
 */
package com.PriraTix.chatuidemo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends BaseActivity {
	private ProgressBar progressBar;
	/**
	 * Local destination of the download; it is opened on success and deleted on error.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		//推送消息
  		PushAgent.getInstance(getBaseContext()).onAppStart();
		FileMessageBody fileMessageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(fileMessageBody.getLocalUrl());

		Map<String, String> maps = new HashMap<String, String>();
		// The share-secret header is sent only when the body carries a non-empty secret; otherwise
		// the header map stays empty.
		if(!TextUtils.isEmpty(fileMessageBody.getSecret())){
			maps.put("share-secret", fileMessageBody.getSecret());
		}

		// down load file

		EMChatManager.getInstance().downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), maps, new EMCallBack() {

			@Override
			public void onSuccess() {
				// 显示文件
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						FileUtils.openFile(file, ShowNormalFileActivity.this);
						// Finishing right after handing the file to a viewer means the viewer
						// returns to the chat instead of to this empty download screen.
						finish();
					}
				});
			}

			@Override
			public void onProgress(final int progress, String status) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progressBar.setProgress(progress);
					}
				});
			}

			@Override
			public void onError(int error, String msg) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						//下载失败，删除不完整的文件
						if (file != null && file.exists() && file.isFile()) {
							file.delete();
						}
						String st = getResources().getString(R.string.Failed_to_download_file);
						// The server's error text is appended directly after the localized prefix,
						// with no separator.
						Toast.makeText(ShowNormalFileActivity.this, st+msg, Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		});

	}
}
