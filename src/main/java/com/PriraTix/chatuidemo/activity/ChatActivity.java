/*
 * Shows a one-to-one text chat. onCreate reads the peer's id, name and avatar from the intent
 * extras and binds a plain string list. Each onResume, and each successful send, rebuilds the rows
 * from the stored conversation. Text is sent through the chat manager and then re-read with the
 * rest of the conversation, so the screen shows only what the conversation holds.
 */
package com.PriraTix.chatuidemo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Constant;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面（extras: userId 对方的环信用户名, img 对方头像, name 对方昵称）
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	private String toChatUsername;
	private String name;
	private ListView chat_list;
	private EditText chat_input;
	/**
	 * Backing list shared with the adapter. refresh clears and refills this same instance, so the
	 * adapter must keep pointing at it rather than at a new list.
	 */
	private List<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatuidemo_chat);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		toChatUsername = getIntent().getStringExtra("userId");
		name = getIntent().getStringExtra("name");
		String img = getIntent().getStringExtra("img");

		((TextView) findViewById(R.id.chat_title)).setText(name);
		if (!TextUtils.isEmpty(img)) {
			// The extra holds a path relative to the server. An empty or missing img leaves the
			// layout's default head image.
			ImageLoader.getInstance().displayImage(Constant.SERVER + img, (ImageView) findViewById(R.id.chat_head));
		}
		chat_list = (ListView) findViewById(R.id.chat_list);
		chat_input = (EditText) findViewById(R.id.chat_input);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		chat_list.setAdapter(adapter);
		findViewById(R.id.chat_send).setOnClickListener(this);
		findViewById(R.id.chat_back).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	// 显示会话中的全部消息
	private void refresh() {
		rows.clear();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages()) {
			// A message whose sender equals the peer's id is labelled with the peer's name. Every
			// other message, including the user's own sent ones, gets the chat_me string.
			String from = toChatUsername.equals(message.getFrom()) ? name : getString(R.string.chat_me);
			rows.add(from + "：" + message.getBody().getMessage());
		}
		adapter.notifyDataSetChanged();
		// Scrolls to the newest message, which is the last index of rows.
		chat_list.setSelection(rows.size() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_back:
			finish();
			break;
		case R.id.chat_send:// 发送文字消息
			String content = chat_input.getText().toString();
			// An empty field sends nothing, but whitespace-only text still goes out.
			if (content.length() == 0) {
				return;
			}
			EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
			chat_input.setText("");
			// Re-reads the conversation so the message just sent appears without waiting for the
			// next onResume.
			refresh();
			break;
		}
	}
}
