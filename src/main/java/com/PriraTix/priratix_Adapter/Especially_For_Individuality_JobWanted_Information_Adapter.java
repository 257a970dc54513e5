/*
 * Binds a list of job-wanted models to list rows. Each row view inflates item_jobwanted once and
 * is reused through a ViewHolder kept as the view's tag. getView reads the model at the requested
 * position and loads the avatar through xUtils with the application's circle image options, or
 * sets the logo drawable instead. It then fills the name and time texts, using fixed text when a
 * field is an empty string.
 */
package com.PriraTix.priratix_Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Model.Especially_For_Individuality_JobWanted_Model;

import java.util.ArrayList;

import org.xutils.x;

public class Especially_For_Individuality_JobWanted_Information_Adapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's list is stored as given, not copied, so changes the caller makes to it show up
	 * here after notifyDataSetChanged.
	 */
	ArrayList<Especially_For_Individuality_JobWanted_Model> bringIn_Task_Models;

	public Especially_For_Individuality_JobWanted_Information_Adapter(
			Context context,
			ArrayList<Especially_For_Individuality_JobWanted_Model> bringIn_Task_Model) {
		super();
		this.context = context;
		bringIn_Task_Models = bringIn_Task_Model;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so no row is ever requested from it.
		return bringIn_Task_Models == null ? 0 : bringIn_Task_Models.size();
	}

	@Override
	public Object getItem(int position) {
		return bringIn_Task_Models == null ? null : bringIn_Task_Models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list is reordered.
		return position;
	}

	/**
	 * Rows are inflated without a parent, which raises the lint warning silenced here; the layout
	 * root's own layout params are then not applied.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// With no recycled row, the views are looked up once and cached in a new holder; a
		// recycled row fetches its holder from the tag instead of repeating findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_jobwanted, null);

			holder.listitem_icon = (ImageView) convertView
					.findViewById(R.id.listitem_icon);
			holder.top_name = (TextView) convertView
					.findViewById(R.id.top_name);
			holder.buttom_name_text = (TextView) convertView
					.findViewById(R.id.buttom_name_text);
			holder.buttom_price_number = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.top_time = (TextView) convertView
					.findViewById(R.id.top_time);
			holder.listitem_buttom_juli_number = (TextView) convertView
					.findViewById(R.id.listitem_buttom_juli_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar URL is a fixed server prefix plus headpic, and it is loaded only when headpic
		// is non-empty and production is non-null. In every other case the logo is set explicitly,
		// which also replaces any avatar left on a recycled row.
		if(!(bringIn_Task_Models.get(position).getHeadpic()).equals("")&&bringIn_Task_Models.get(position).getProduction()!=null){
			x.image().bind(holder.listitem_icon, "http://app.example/shiping/"+bringIn_Task_Models.get(position).getHeadpic(), application.getInstance().getCircleImageOptions());
		}else{
			holder.listitem_icon.setImageResource(R.drawable.logo);
		}
		// Both branches write the text, so a recycled row never keeps the previous item's name;
		// the time text below follows the same rule.
		if(bringIn_Task_Models.get(position).getUsername().equals("")){
			holder.top_name.setText("无名称");
		}else{
			holder.top_name.setText(bringIn_Task_Models.get(position).getUsername());
		}
		if(bringIn_Task_Models.get(position).getTianshu().equals("")){
			holder.top_time.setText("30分钟前");
		}else{
			holder.top_time.setText(bringIn_Task_Models.get(position).getTianshu());
		}
		return convertView;
	}

	public class ViewHolder {
		// 头像
		ImageView listitem_icon;
		// 用户昵称
		TextView top_name;
		
		TextView edication;
			
		// 时间
		TextView top_time;
		// 预约底部姓名
		TextView buttom_name_text;
		// 价格
		TextView buttom_price_number;
		// 距离
		TextView listitem_buttom_juli_number;
	}
}
