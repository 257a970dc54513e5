/*
 * Shows dividend history in a list, with one row per entry and four text fields per row. An empty
 * string in any field is replaced by a fixed placeholder text. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_PersonalPlatformDividend_Model;

import java.util.ArrayList;

public class Especially_For_PersonalPlatformDividend_Adapter extends BaseAdapter {

	Context context;
	/**
	 * The caller's list is kept by reference, and getCount treats null as zero rows.
	 */
	ArrayList<Especially_For_PersonalPlatformDividend_Model.Hl> dividend_Models;
	public Especially_For_PersonalPlatformDividend_Adapter(Context context,ArrayList<Especially_For_PersonalPlatformDividend_Model.Hl> dividend_Models) {
		this.context = context;
		this.dividend_Models = dividend_Models;
	}

	@Override
	public int getCount() {
		return dividend_Models == null ? 0 : dividend_Models.size();
	}

	@Override
	public Object getItem(int arg0) {
		// There is no null guard. The list widget only calls this method for positions below
		// getCount, which is 0 for a null list.
		return dividend_Models.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        // A recycled view skips inflation and the four lookups, because its holder comes from the
        // tag.
        if (convertView == null) {
        	viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.especially_for_personalplatformdividend_listitem, null);
            viewHolder.list_money = (TextView)convertView.findViewById(R.id.list_money);
            viewHolder.list_zsvalue = (TextView)convertView.findViewById(R.id.list_zsvalue);
            viewHolder.list_time = (TextView)convertView.findViewById(R.id.list_time);
            viewHolder.today_money = (TextView)convertView.findViewById(R.id.today_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each of the four getters must return non-null, since equals("") is called on it. Every
        // branch sets its field, so a recycled row never keeps stale text.
        if (dividend_Models.get(position).getTodaybonus().equals("")) {
			viewHolder.list_money.setText("无任务名");
		}else{
			viewHolder.list_money.setText(dividend_Models.get(position).getTodaybonus());
		}
        if (dividend_Models.get(position).getBonusIndex().equals("")) {
        	viewHolder.list_zsvalue.setText("未知");
        }else{
        	viewHolder.list_zsvalue.setText(dividend_Models.get(position).getBonusIndex());
        }
        if (dividend_Models.get(position).getTime().equals("")) {
        	viewHolder.list_time.setText("不详细");
        }else{
        	viewHolder.list_time.setText(dividend_Models.get(position).getTime());
        }
        if (dividend_Models.get(position).getMoney().equals("")) {
        	viewHolder.today_money.setText("不详细");
        }else{
        	viewHolder.today_money.setText(dividend_Models.get(position).getMoney());
        }
		return convertView;
	}
	
	/**
	 * Holds the four TextViews of one row so recycled views skip findViewById.
	 */
	public class ViewHolder {
		TextView list_money;
		TextView list_zsvalue;
		TextView list_time;
		TextView today_money;
	}
}
