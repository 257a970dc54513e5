/*
 * Fills a list of sale entries, one item_sell row per model, and reuses inflated rows through a
 * ViewHolder stored as the view tag. Display options for Universal Image Loader are built in the
 * constructor and used by every avatar load in getView. Each row shows the job, time, total and
 * distance fields. Null values are replaced by fixed text, and a null headpic by the logo
 * drawable.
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
import com.PriraTix.priratix_Model.Especially_For_Individuality_Sell_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/*
 * 销售Adapter
 */
public class Especially_For_Individuality_Sell_Information_Adapter extends
		BaseAdapter {
	Context context;
	ArrayList<Especially_For_Individuality_Sell_Model> bringIn_Task_Models;
	/**
	 * Shared image options, set once by setImgLoadOption in the constructor.
	 */
	DisplayImageOptions options;
	public Especially_For_Individuality_Sell_Information_Adapter(
			Context context,
			ArrayList<Especially_For_Individuality_Sell_Model> bringIn_Task_Modes) {
		super();
		this.context = context;
		bringIn_Task_Models = bringIn_Task_Modes;
		// Called before the adapter is handed out, so options is never null when getView runs.
		setImgLoadOption();
	}

	@Override
	public int getCount() {
		return bringIn_Task_Models == null ? 0 : bringIn_Task_Models.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives a null item; otherwise the index must be within getCount.
		return bringIn_Task_Models == null ? null : bringIn_Task_Models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflating without a parent raises a lint warning, suppressed here.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_sell, null);
			// item_sell is read with the same RentOut-named view ids as the rental rows, so the
			// layout has to define those ids.
			holder.listitem_icon = (ImageView) convertView.findViewById(R.id.listitem_icon);
			holder.top_name = (TextView) convertView.findViewById(R.id.tv_Unit_RentOut_Item);
			holder.buttom_price_number = (TextView) convertView.findViewById(R.id.tv_Prices_RentOut_Item);
			holder.top_time = (TextView) convertView.findViewById(R.id.tv_Time_RentOut_Item);
			holder.listitem_buttom_juli_number = (TextView) convertView.findViewById(R.id.tv_Distance_RentOut_Item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The logo is used for a null headpic; a non-null value, even an empty one, is appended to
		// the server prefix and loaded, with the logo shown while loading and on failure.
		if(bringIn_Task_Models.get(position).getHeadpic()==null){
			holder.listitem_icon.setImageResource(R.drawable.logo);
		}else{
			ImageLoader.getInstance().displayImage("http://app.example/shiping/"+bringIn_Task_Models.get(position).getHeadpic(), holder.listitem_icon, options);
		}
		
		// The job field fills the name slot; null gives a placeholder.
		if(bringIn_Task_Models.get(position).getJob()==null){
			holder.top_name.setText("未知");
		}else{
			holder.top_name.setText(bringIn_Task_Models.get(position).getJob());
		}
		if(bringIn_Task_Models.get(position).getTianshu()==null){
			holder.top_time.setText("30分钟前");
		}else{
			holder.top_time.setText(bringIn_Task_Models.get(position).getTianshu());
		}
		// Total is displayed unformatted; null shows "0".
		if(bringIn_Task_Models.get(position).getTotal()==null){
			holder.buttom_price_number.setText("0");
		}else{
			holder.buttom_price_number.setText(bringIn_Task_Models.get(position).getTotal());
		}	
		// A null distance shows "5km"; otherwise km is shown as stored, with no unit added.
		if(bringIn_Task_Models.get(position).getKm()==null){
			holder.listitem_buttom_juli_number.setText("5km");
		}else{
			holder.listitem_buttom_juli_number.setText(bringIn_Task_Models.get(position).getKm());
		}	
		return convertView;
	}

	public class ViewHolder {
		// 头像
		ImageView listitem_icon;
		// 名称
		TextView top_name;
		// 时间
		TextView top_time;
		// 价格
		TextView buttom_price_number;
		// 距离
		TextView listitem_buttom_juli_number;
	}
	/**
	 * Avatars are decoded at full size in RGB_565, 2 bytes per pixel, so a 200x200 image takes
	 * 80,000 bytes. They are cached in memory and on disc, cleared from a recycled view before
	 * loading, and drawn with 10-pixel rounded corners.
	 */
	public void setImgLoadOption() {
		//图片加载选项
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(10))
				.build();
	}
}
