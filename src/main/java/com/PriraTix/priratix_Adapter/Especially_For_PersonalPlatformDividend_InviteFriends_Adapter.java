/*
 * Lists contacts for friend invitations, and each row shows a name, a phone number and an invite
 * button. The button changes to a registered look and label when the entry's bid is "1". Every
 * getView call inflates a fresh row, so no state carries over between rows.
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

public class Especially_For_PersonalPlatformDividend_InviteFriends_Adapter extends BaseAdapter {

	Context context;
	ArrayList<PersonalPlatformDividend_InviteFriends_Model> invite_model;
	LayoutInflater m_inflater;

	public Especially_For_PersonalPlatformDividend_InviteFriends_Adapter(
			Context context,
			ArrayList<PersonalPlatformDividend_InviteFriends_Model> invite_model) {
		// The inflater is created once here and reused for every row.
		this.m_inflater = LayoutInflater.from(context);
		this.context = context;
		this.invite_model = invite_model;
	}

	@Override
	public int getCount() {
		return invite_model == null ? 0 : invite_model.size();
	}

	@Override
	public Object getItem(int arg0) {
		return invite_model == null ? null : invite_model.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is inflated on every call. Because of this, the
		// button always starts from its layout default, and the non-"1" branch does not need to
		// reset it.
		View v_view = m_inflater.inflate(
				R.layout.especially_for_personalplatformdividend_invitefriends_listitem,
				null);
		TextView name = (TextView) v_view.findViewById(R.id.listitem_name);
		name.setText(invite_model.get(position).getName());
		TextView number = (TextView) v_view.findViewById(R.id.listitem_phone);
		number.setText(invite_model.get(position).getPhone());
		Button invite_btn = (Button)v_view.findViewById(R.id.invite_btn);
		// getBid() must be non-null. "1" gives the registered background and label, and any other
		// value only prints a line to standard output.
		if (invite_model.get(position).getBid().equals("1")) {
			invite_btn.setBackgroundResource(R.drawable.invitefriends_yiyaoqing);
			invite_btn.setText("已注册");
		}else{
			System.out.println(">>>>>>>>>>>>没有邀请>>");
		}
		return v_view;
	}
	
	public class ViewHolder {
		TextView listitem_name;
		TextView listitem_phone;
		Button invite_btn;
	}
	
}
