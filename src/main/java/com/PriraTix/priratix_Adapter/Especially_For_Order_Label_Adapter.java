/*
 * Feeds a list widget with one row per label model, and each row shows the label text and a logo.
 * The logo is a bundled drawable when the model's photo path is empty; otherwise it is loaded
 * remotely through the shared ImageLoader singleton. Rows are recycled by keeping a ViewHolder in
 * each row view's tag. One set of display options is built in the constructor and reused by every
 * getView call.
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
import com.PriraTix.priratix_Model.Especially_For_Order_Label_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class Especially_For_Order_Label_Adapter extends BaseAdapter {

	Context context;
	DisplayImageOptions options;
	ArrayList<Especially_For_Order_Label_Model>listmodel;
	/**
	 * The caller's list is kept by reference, so the caller's later changes to it show up here.
	 * setImgLoadOption must run before the first getView, because remote loads pass the options
	 * field.
	 */
	public Especially_For_Order_Label_Adapter(Context context,ArrayList<Especially_For_Order_Label_Model>listmodel) {
		this.context = context;
		this.listmodel = listmodel;
		setImgLoadOption();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list widget never asks getView for a position.
		return listmodel == null ? 0 : listmodel.size();
	}

	@Override
	public Object getItem(int arg0) {
		return listmodel == null ? null : listmodel.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder ;
        // Only a fresh row view is inflated and looked up. A recycled view brings its holder back
        // from the tag, which saves the findViewById calls.
        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
            		R.layout.especially_for_order_label_listitem, null);
            holder.label_item_name = (TextView) convertView.findViewById(R.id.label_item_name);
            holder.label_item_logo = (ImageView) convertView.findViewById(R.id.label_item_logo);
            convertView.setTag(holder);// 绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
        }
		holder.label_item_name.setText(listmodel.get(position).getLabel());
		// getPhotpath() must not be null, since equals is called on it.
		if (listmodel.get(position).getPhotpath().equals("")) {
			holder.label_item_logo.setImageResource(R.drawable.logo);
		} else {
			// The path is appended to a fixed host prefix, so a path of "a.jpg" is fetched as that
			// prefix followed by "a.jpg".
			ImageLoader.getInstance().displayImage("http://images.example/shiping/"+listmodel.get(position).getPhotpath(), holder.label_item_logo,
					options);
		}
		return convertView;
	}
	
	public class ViewHolder {
        TextView label_item_name;
        ImageView label_item_logo;
	}
	
	/**
	 * Images are cached in memory and on disc, honour EXIF orientation, and are not scaled. They
	 * decode as RGB_565 (2 bytes per pixel, no alpha) and are drawn with 8-pixel rounded corners.
	 * resetViewBeforeLoading clears a recycled row's old picture while the new one loads.
	 */
	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(8))
				.build();
	}
}
