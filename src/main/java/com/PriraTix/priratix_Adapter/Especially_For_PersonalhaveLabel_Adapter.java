/*
 * Binds label records to rows that each show an icon, a name and a time. The constructor stores
 * the list and builds the image options once. getView inflates or recycles a row through a
 * ViewHolder kept as the view tag, then fills it from the record at that position. A null list
 * counts as empty.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_PersonalhaveLabel_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class Especially_For_PersonalhaveLabel_Adapter extends BaseAdapter {
	Context context;
	ArrayList<Especially_For_PersonalhaveLabel_Model> label_Models;
	DisplayImageOptions options;
	public Especially_For_PersonalhaveLabel_Adapter(Context context,
			ArrayList<Especially_For_PersonalhaveLabel_Model> label_Models) {
		this.context = context;
		this.label_Models = label_Models;
		setImgLoadOption();
	}

	/**
	 * Caches the three child views, found once per inflated row.
	 */
	public class ViewHolder {
		ImageView personalhaveLabel_listitem_icon;// 头像
		TextView haveLabel_listitem_name;// 名称
		TextView personalhaveLabel_time;// 时间
	}

	@Override
	public int getCount() {
		return label_Models == null ? 0 : label_Models.size();
	}

	@Override
	public Object getItem(int position) {
		return label_Models == null ? null : label_Models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.especially_for_personalhavelabel_listitem, null);
			holder.personalhaveLabel_listitem_icon = (ImageView) convertView
					.findViewById(R.id.personalhaveLabel_listitem_icon);
			holder.haveLabel_listitem_name = (TextView) convertView
					.findViewById(R.id.haveLabel_listitem_name);
			holder.personalhaveLabel_time = (TextView) convertView
					.findViewById(R.id.personalhaveLabel_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty photo path shows the logo with no request. Otherwise the path is appended to
		// the server image prefix and loaded asynchronously.
		if(label_Models.get(position).getPhotpath().equals("")){
			holder.personalhaveLabel_listitem_icon.setImageResource(R.drawable.logo);
		}else{
			ImageLoader.getInstance().displayImage("http://app.tasksite.example/shiping/"+label_Models.get(position).getPhotpath(), holder.personalhaveLabel_listitem_icon,options);
		}
		holder.haveLabel_listitem_name.setText(label_Models.get(position).getLabel());
		holder.personalhaveLabel_time.setText(label_Models.get(position).getTime());
		return convertView;
	}
	/**
	 * RoundedBitmapDisplayer(8) rounds the corners with an 8-pixel radius. RGB_565 halves memory
	 * against ARGB_8888; for example, a 100x100 icon takes 20,000 bytes instead of 40,000.
	 * ImageScaleType.NONE skips downsampling, and EXIF orientation is applied.
	 */
	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(8)).build();
	}

}
