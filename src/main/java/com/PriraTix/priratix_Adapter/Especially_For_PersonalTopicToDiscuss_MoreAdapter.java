/*
 * Binds topic records to rows that each show a cover image, a label, a view count and a comment
 * count. The constructor stores the list and builds the image options once. getView inflates or
 * recycles a row, reaches its views through a ViewHolder kept as the view tag, and fills them from
 * the record at that position. A null list counts as empty.
 */
package com.PriraTix.priratix_Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_More_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class Especially_For_PersonalTopicToDiscuss_MoreAdapter extends BaseAdapter{
	Context context;
	DisplayImageOptions options;
	 ArrayList<Especially_For_PersonalTopicToDiscuss_More_Model> more_model;
	public Especially_For_PersonalTopicToDiscuss_MoreAdapter(Context context,ArrayList<Especially_For_PersonalTopicToDiscuss_More_Model> more_model) {
		this.context=context;
		this.more_model=more_model;
		setImgLoadOption();
	}
	/**
	 * Holds the four child views, looked up once when a row is inflated.
	 */
	public class ViewHolder{
		ImageView title_image;
		TextView title_name;//名称
		TextView shuju_liulan_number;//浏览人数
		TextView shuju_pls_number;//评论数量
	}
	@Override
	public int getCount() {
		return more_model==null?0:more_model.size();
	}

	@Override
	public Object getItem(int position) {
		return more_model==null?null:more_model.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.especially_for_personaltopictodiscuss_more_listitem, null);
			viewHolder.title_image=(ImageView) convertView.findViewById(R.id.title_image);
			viewHolder.title_name=(TextView) convertView.findViewById(R.id.title_name);
			viewHolder.shuju_liulan_number=(TextView) convertView.findViewById(R.id.shuju_liulan_number);
			viewHolder.shuju_pls_number=(TextView) convertView.findViewById(R.id.shuju_pls_number);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// An empty path sets the app icon with no request. Otherwise the path is appended to the
		// server image prefix and loaded asynchronously with the options below.
		if(more_model.get(position).getPhotpath().equals("")){
			viewHolder.title_image.setImageResource(R.drawable.ic_launcher);
		}else{
			ImageLoader.getInstance().displayImage("http://app.tasksite.example/shiping/"+more_model.get(position).getPhotpath(), viewHolder.title_image, options);
		}
		viewHolder.title_name.setText(more_model.get(position).getLabel());
		// Concatenating with +"" turns each count into text. An int passed to setText directly
		// would be read as a string resource id.
		viewHolder.shuju_liulan_number.setText(more_model.get(position).getU_count()+"");
		viewHolder.shuju_pls_number.setText(more_model.get(position).getT_count()+"");
		return convertView;
	}
	/**
	 * No stub or fallback image is set; resetViewBeforeLoading clears a recycled ImageView first,
	 * so the previous row's cover does not linger. RGB_565 uses 2 bytes per pixel, so a 200x200
	 * cover decodes to 80,000 bytes instead of 160,000. ImageScaleType.NONE keeps the full size,
	 * and EXIF orientation is applied.
	 */
	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();
	}

}
