/*
 * Fills a contact list in which each row shows a name, a phone number and an action button. The
 * button's label and background follow the row's getBid code: "1" and "2" share one background
 * with different labels, and "0" uses another. A fresh row is inflated on every call, so
 * convertView is never reused.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.PersonalPlatformDividend_InviteFriends_Model;

import java.util.ArrayList;

public class Tongxunlu_Adapter extends BaseAdapter {

	LayoutInflater m_inflater;

	Context context;

	ArrayList<PersonalPlatformDividend_InviteFriends_Model> invite_model;

	public Tongxunlu_Adapter(Context context, ArrayList<PersonalPlatformDividend_InviteFriends_Model> invite_model) {

		this.m_inflater = LayoutInflater.from(context);
		this.context = context;
		this.invite_model = invite_model;

	}

	@Override
	public int getCount() {
		// A null list counts as empty: getCount gives zero and getItem gives null.
		return invite_model == null ? 0 : invite_model.size();
	}

	@Override
	public Object getItem(int position) {
		return invite_model == null ? null : invite_model.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflating on every call means no button state carries over between rows. A getBid value
		// other than "0", "1" or "2" leaves the button as the layout defines it.
		View view = m_inflater.inflate(R.layout.tongxunlu_listitem, null);
		TextView name = (TextView) view.findViewById(R.id.listitem_name);
		name.setText(invite_model.get(position).getName());
		TextView number = (TextView) view.findViewById(R.id.listitem_phone);
		number.setText(invite_model.get(position).getPhone());
		Button invite_btn = (Button) view.findViewById(R.id.invite_btn);
		// getBid must be non-null here, or equals throws.
		if (invite_model.get(position).getBid().equals("1")) {
			invite_btn.setBackgroundResource(R.drawable.invitefriends_yaoqing);
			invite_btn.setText("邀请");
		} else if (invite_model.get(position).getBid().equals("2")) {
			invite_btn.setBackgroundResource(R.drawable.invitefriends_yaoqing);
			invite_btn.setText("添加好友");
		} else if (invite_model.get(position).getBid().equals("0")) {
			invite_btn.setBackgroundResource(R.drawable.invitefriends_yiyaoqing);
			invite_btn.setText("已添加");
		} else {
			System.out.println(">>>>>>>>>>>>没有邀请>>");
		}

		return view;
	}

	public class ViewHolder {
		TextView listitem_name;
		TextView listitem_phone;
		Button invite_btn;
	}

}
