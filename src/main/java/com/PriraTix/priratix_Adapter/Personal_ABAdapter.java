/*
 * Binds account balance entries to rows that each show a name, a time and an amount. Rows are
 * recycled through a ViewHolder kept as the view tag. A null list counts as empty.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Personal_ABModel;

import java.util.ArrayList;

public class Personal_ABAdapter extends BaseAdapter {
	Context context;
	ArrayList<Personal_ABModel.Msg> abModel;

	/**
	 * A shared field that each getView call overwrites with the holder of the row it is binding.
	 */
	ViewHolder holder = null;

	public Personal_ABAdapter(Context context, ArrayList<Personal_ABModel.Msg> abModel) {
		this.context = context;
		this.abModel = abModel;
	}

	public class ViewHolder {
		TextView balance_detail_name;// 充值，任务名称
		TextView balance_detail_time;// 时间
		TextView balance_detail_money;// 是否成功，金额
	}

	@Override
	public int getCount() {
		return abModel == null ? 0 : abModel.size();
	}

	@Override
	public Object getItem(int position) {
		return abModel == null ? null : abModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when entries change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.personal_accountbalance_list, null);
			holder.balance_detail_name = (TextView) convertView
					.findViewById(R.id.balance_detail_name);
			holder.balance_detail_time = (TextView) convertView
					.findViewById(R.id.balance_detail_time);
			holder.balance_detail_money = (TextView) convertView
					.findViewById(R.id.balance_detail_money);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each text comes straight from the Msg getter, so the time and money appear exactly as
		// the model holds them.
		holder.balance_detail_name.setText(abModel.get(position).getName());
		holder.balance_detail_time.setText(abModel.get(position).getTime());
		holder.balance_detail_money.setText(abModel.get(position).getMoney());
		return convertView;
	}

}
