/*
 * Lists the user's friends and lets the user chat with one, delete one by long press, or add one
 * by phone number or from the phone's contacts. One ListView switches between two adapters:
 * FriendAdapter over friends and Tongxunlu_Adapter over contacts. showContacts records which view
 * is wanted, so a response that arrives late does not replace the other view. Every server call
 * goes through post, which sends form fields on the shared Volley queue and only toasts on a
 * network error. Adding a friend first resolves a phone number to a user id, then posts the friend
 * link, then reloads the list.
 */
package com.PriraTix.chatuidemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Tongxunlu_Adapter;
import com.PriraTix.priratix_Model.Especially_For_OrderTaskDetails_model;
import com.PriraTix.priratix_Model.PersonalPlatformDividend_InviteFriends_Model;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.Especially_For_OrderTaskDetails_JsonTools;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的好友（好友列表、添加、删除、从通讯录添加）
 */
public class Especially_For_PersonalgoodFriend extends Activity implements View.OnClickListener {
	private ListView friend_list;
	private TextView friend_title;
	private RequestQueue mQueue;
	private String uid;
	/**
	 * Replaced wholesale by each loadFriends response. FriendAdapter reads this field directly, so
	 * a list position is an index here.
	 */
	private List<Especially_For_OrderTaskDetails_model> friends = new ArrayList<Especially_For_OrderTaskDetails_model>();
	/**
	 * Null until the first contacts response arrives. It is filled from the server's JSON reply,
	 * not straight from the phone.
	 */
	private ArrayList<PersonalPlatformDividend_InviteFriends_Model> contacts;
	/**
	 * Set true on entering contact mode and false in loadFriends. Both response callbacks check it
	 * before swapping the adapter.
	 */
	private boolean showContacts;// 当前显示的是通讯录
	/**
	 * Holds the most recent Sundry dialog so its button listeners can dismiss it. Each new dialog
	 * overwrites it.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatuidemo_goodfriend);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		mQueue = Volley.newRequestQueue(this);
		// The logged-in user's id, sent as u_id with every friend request.
		uid = UserInfoUtils.readUserInfo(this).getId();
		friend_title = (TextView) findViewById(R.id.friend_title);
		friend_list = (ListView) findViewById(R.id.friend_list);
		findViewById(R.id.friend_back).setOnClickListener(this);
		findViewById(R.id.friend_add).setOnClickListener(this);
		friend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's type, not showContacts, decides what a tap means, so a tap always
				// matches the rows on screen.
				if (parent.getAdapter() instanceof Tongxunlu_Adapter) {
					PersonalPlatformDividend_InviteFriends_Model model = contacts.get(position);
					// Per the server's flags, "2" means registered and "1" means not registered.
					// Any other value, such as "0" for an existing friend, does nothing on tap.
					if (model.getBid().equals("2")) {// 已注册，加为好友
						addFriend(model.getPhone());
					} else if (model.getBid().equals("1")) {// 未注册，短信邀请
						// The smsto URI opens a messaging app addressed to the contact, with the
						// invite text prefilled.
						Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + model.getPhone()));
						intent.putExtra("sms_body", getString(R.string.friend_invite_sms));
						startActivity(intent);
					}
				} else {// 和好友聊天
					Especially_For_OrderTaskDetails_model friend = friends.get(position);
					Intent intent = new Intent(Especially_For_PersonalgoodFriend.this, ChatActivity.class);
					intent.putExtra("userId", friend.getId());
					intent.putExtra("img", friend.getHeadpic());
					intent.putExtra("name", friend.getName());
					startActivity(intent);
				}
			}
		});
		friend_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Only friends can be deleted. In contacts view the long press is left unconsumed.
				if (!(parent.getAdapter() instanceof FriendAdapter)) {
					return false;
				}
				// Captured now, so confirming deletes the row that was pressed even if friends is
				// replaced before the user confirms.
				final String fid = friends.get(position).getId();
				dialog = Sundry.getdialog(Especially_For_PersonalgoodFriend.this, "确认删除好友", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						deleteFriend(fid);
					}
				});
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
		loadFriends();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.friend_back:
			onBackPressed();
			break;
		case R.id.friend_add:
			dialog = Sundry.gethaoyou(this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {// 直接添加好友
					dialog.dismiss();
					showPhoneDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {// 从通讯录添加
					dialog.dismiss();
					loadContacts();
				}
			});
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// In contacts mode, Back returns to the friend list instead of closing the screen.
		if (showContacts) {
			loadFriends();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers when the screen is destroyed.
		mQueue.stop();
	}

	// 输入手机号添加好友
	private void showPhoneDialog() {
		final EditText phone = new EditText(this);
		// The phone input type brings up a numeric keypad.
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		new AlertDialog.Builder(this).setTitle("请输入好友的手机号").setView(phone).setPositiveButton("添加", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				// The number is passed as typed, and the server's lookup decides whether it
				// belongs to an account.
				addFriend(phone.getText().toString());
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * Sends params as a form POST on mQueue. The listener receives the raw response body as a
	 * string. Any Volley error only shows a toast, so callers get no failure callback.
	 */
	private void post(String url, final Map<String, String> params, Response.Listener<String> listener) {
		StringRequest postRequest = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley reads this map when it builds the request body, so its entries are sent
				// as form fields.
				return params;
			}
		};
		mQueue.add(postRequest);
	}

	// 好友列表
	private void loadFriends() {
		// Marks friend mode before the request, so a contacts response that arrives later will not
		// replace this view.
		showContacts = false;
		friend_title.setText(R.string.friend_title);
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", uid);
		post(Constant.HAOYOULIEBIAO, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				List<Especially_For_OrderTaskDetails_model> list = Especially_For_OrderTaskDetails_JsonTools.lianxiren(response);
				// A null parse result becomes an empty list, so FriendAdapter can always call
				// size().
				friends = list == null ? new ArrayList<Especially_For_OrderTaskDetails_model>() : list;
				// Skips the adapter swap if the user switched to contacts while this request was
				// in flight.
				if (!showContacts) {
					friend_list.setAdapter(new FriendAdapter(Especially_For_PersonalgoodFriend.this));
				}
			}
		});
	}

	// 按手机号取得对方id，再加为好友
	private void addFriend(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		post(Constant.TONGXUNLU_HQPHONE, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The lookup replies with the other user's id as plain text. A body of "100", or
				// an empty body, means no account uses that phone.
				if (response.equals("100") || response.equals("")) {
					Toast.makeText(getApplicationContext(), "该手机号尚未注册", Toast.LENGTH_SHORT).show();
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("u_id", uid);
				// The whole body of the first reply is used as the friend id.
				params.put("f_id", response);
				post(Constant.TIANJIA, params, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Only the body "200" counts as success. Any other reply shows the failure
						// toast.
						if (response.equals("200")) {
							Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
							loadFriends();
						} else {
							Toast.makeText(getApplicationContext(), "添加失败！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	private void deleteFriend(String fid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", uid);
		params.put("f_id", fid);
		post(Constant.SHANCHUHAOYOU, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// On "200" the list is reloaded from the server rather than removing the row
				// locally.
				if (response.equals("200")) {
					loadFriends();
				} else {
					Toast.makeText(getApplicationContext(), "删除失败！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 通讯录：读取手机联系人，由服务器标出已注册（2）、已是好友（0）和未注册（1）
	private void loadContacts() {
		// On API 23 and later, the permission is requested at run time and this call returns
		// early. onRequestPermissionsResult calls loadContacts again if the permission is granted.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
			return;
		}
		showContacts = true;
		friend_title.setText(R.string.friend_contacts);
		JSONArray maillist = new JSONArray();
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					JSONObject contact = new JSONObject();
					contact.put("name", cursor.getString(0));
					// Spaces and dashes are stripped, so "123 456-7890" is sent as "1234567890".
					contact.put("phone", cursor.getString(1).replace(" ", "").replace("-", ""));
					maillist.put(contact);
				}
			} catch (JSONException e) {
				// A JSON error ends the loop at that row, but contacts collected so far are still
				// sent.
				e.printStackTrace();
			}
			cursor.close();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", uid);
		// The whole contact list goes in one form field, as a JSON array string of objects with a
		// name and a phone.
		params.put("maillist", maillist.toString());
		post(Constant.TONGXUNLU_MAIKKIST, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The reply is parsed as a JSON array of contact models, each carrying the bid
				// flag used on tap.
				contacts = new Gson().fromJson(response, new TypeToken<ArrayList<PersonalPlatformDividend_InviteFriends_Model>>() {
				}.getType());
				// Shows the contacts only if the user is still in contact mode.
				if (showContacts) {
					friend_list.setAdapter(new Tongxunlu_Adapter(Especially_For_PersonalgoodFriend.this, contacts));
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Loads contacts only when the first result is granted. A denial leaves the friend list
		// showing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		}
	}

	/**
	 * Reads the outer friends field on every call, so a new FriendAdapter is set each time friends
	 * is replaced.
	 */
	private class FriendAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		FriendAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return friends.size();
		}

		@Override
		public Object getItem(int position) {
			return friends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and does not reuse convertView.
			View view = inflater.inflate(R.layout.chatuidemo_goodfriend_item, parent, false);
			Especially_For_OrderTaskDetails_model friend = friends.get(position);
			((TextView) view.findViewById(R.id.friend_item_name)).setText(friend.getName());
			// Rows without a head picture keep the layout's default image.
			if (!TextUtils.isEmpty(friend.getHeadpic())) {
				ImageLoader.getInstance().displayImage(Constant.SERVER + friend.getHeadpic(), (ImageView) view.findViewById(R.id.friend_item_head));
			}
			return view;
		}
	}
}
