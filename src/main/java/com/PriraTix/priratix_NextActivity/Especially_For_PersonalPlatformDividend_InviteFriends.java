/*
 * Builds an invite list from the phone's contacts. onCreate reads every contact phone row into
 * persons on the main thread and then posts their numbers to the server. Whichever listener
 * answers calls showList, which tags each person as registered or not, copies the list into
 * adapter models and sets the adapter. Because readContacts finishes before the request is queued,
 * getParams sees the full list. Rows that aren't registered get a click handler on their invite
 * button that opens an SMS composer prefilled with the user's id and the share link.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalPlatformDividend_InviteFriends_Adapter;
import com.PriraTix.priratix_Model.PersonalPlatformDividend_InviteFriends_Model;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.PersonalPlatformDividend_Persons;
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
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录邀请：列出手机联系人，已注册的标"已注册"，其余点"邀请"发短信
 */
public class Especially_For_PersonalPlatformDividend_InviteFriends extends Activity {

	ListView invite_list;
	/**
	 * Filled once by readContacts and tagged later by showList; its order, by display name, is the
	 * order of the list rows.
	 */
	ArrayList<PersonalPlatformDividend_Persons> persons = new ArrayList<PersonalPlatformDividend_Persons>();
	RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personalplatformdividend_invitefriends);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		invite_list = (ListView) findViewById(R.id.invite_list);
		// Until showList sets an adapter, and whenever there are no contacts, the empty view is
		// shown instead.
		invite_list.setEmptyView(findViewById(R.id.invite_empty));
		readContacts();
		postMaillistJson();
	}

	/**
	 * 读取手机通讯录（姓名和号码，号码去掉空格和横线）
	 */
	private void readContacts() {
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// On a null cursor persons stays empty, and an empty "phone" value is still posted.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			PersonalPlatformDividend_Persons person = new PersonalPlatformDividend_Persons();
			person.setName(cursor.getString(0));
			// The query is over phone rows, so a contact with two numbers gives two entries;
			// "123-456 789" becomes "123456789" so it can match the server's numbers.
			person.setPhone(cursor.getString(1).replace(" ", "").replace("-", ""));
			persons.add(person);
		}
		cursor.close();
	}

	/**
	 * Hongli/maillist: sends the contacts' numbers joined by ","; the answer is "100" (none registered)
	 * or a JSON array of the numbers that belong to registered users.
	 */
	private void postMaillistJson() {
		StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.INV_MAILLIST, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ArrayList<String> registered = new ArrayList<String>();
				// Only the exact text "100" means no match; anything else is parsed as a JSON
				// string array such as ["123456789"].
				if (!response.equals("100")) {
					registered = new Gson().fromJson(response, new TypeToken<ArrayList<String>>() {}.getType());
				}
				showList(registered);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(Especially_For_PersonalPlatformDividend_InviteFriends.this, "网络异常", Toast.LENGTH_SHORT).show();
				// On failure every contact counts as unregistered, so each row still gets an
				// invite button.
				showList(new ArrayList<String>());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Numbers are joined as "a,b,c" in list order; a number that appears twice is sent
				// twice.
				ArrayList<String> phones = new ArrayList<String>();
				for (PersonalPlatformDividend_Persons person : persons) {
					phones.add(person.getPhone());
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalPlatformDividend_InviteFriends.this).getId());
				params.put("phone", TextUtils.join(",", phones));
				return params;
			}
		};
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(this);
		}
		mRequestQueue.add(postRequest);
	}

	/**
	 * bid "1" marks a registered contact, "0" one still to invite. The contacts become the adapter's
	 * model through Gson, as the fields carry the same names (name, phone, bid).
	 */
	private void showList(Collection<String> registered) {
		for (PersonalPlatformDividend_Persons person : persons) {
			// contains is an exact string match, so a registered number only matches in the same
			// stripped form.
			person.setBid(registered.contains(person.getPhone()) ? "1" : "0");
		}
		Gson gson = new Gson();
		// models is a new list built from the JSON text, so later changes to persons don't reach
		// the rows; it is final so the adapter override can read it by position.
		final ArrayList<PersonalPlatformDividend_InviteFriends_Model> models = gson.fromJson(gson.toJson(persons),
				new TypeToken<ArrayList<PersonalPlatformDividend_InviteFriends_Model>>() {}.getType());
		invite_list.setAdapter(new Especially_For_PersonalPlatformDividend_InviteFriends_Adapter(this, models) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				final PersonalPlatformDividend_InviteFriends_Model model = models.get(position);
				// Rows marked "1" get no listener from this override.
				if (!model.getBid().equals("1")) {
					row.findViewById(R.id.invite_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sendInvite(model.getPhone());
						}
					});
				}
				return row;
			}
		});
	}

	/**
	 * 短信邀请，内容与分享邀请相同（邀请码即用户ID）
	 */
	private void sendInvite(String phone) {
		// ACTION_SENDTO with an smsto: URI opens an SMS app addressed to phone and leaves sending
		// to the user; sms_body prefills the text.
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		sms.putExtra("sms_body", "注册即可长期坐享平台收益,我已注册,邀请码:" + UserInfoUtils.readUserInfo(this).getId() + " " + Constant.SHAREHTML);
		startActivity(sms);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
}
