/*
 * Lists community members as rows that show an avatar and a display name. The rows come only from
 * the Sq list of the first model in the supplied list, and any further models are ignored. A
 * member with an empty avatar path gets a bundled image. A member with an empty name is labelled
 * from the phone number through Sundry.getphon. Rows are recycled with a ViewHolder in the view
 * tag, and avatar options are built once in the constructor.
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
import com.PriraTix.priratix_Model.Especially_For_PersonalPlatformDividend_Model;
import com.PriraTix.priratix_Utils.Sundry;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class Especially_For_PersonalPlatformDividend_Community_Adapter extends BaseAdapter {

	Context context;
	/**
	 * When this list is non-null it must hold at least one model, because every count and item
	 * lookup reads index 0.
	 */
	ArrayList<Especially_For_PersonalPlatformDividend_Model> dividendModels;
	DisplayImageOptions options;
	public Especially_For_PersonalPlatformDividend_Community_Adapter(Context context,ArrayList<Especially_For_PersonalPlatformDividend_Model> dividendModels) {
		this.context = context;
		this.dividendModels = dividendModels;
		setImgLoadOption();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. A non-null but empty list throws IndexOutOfBoundsException
		// at get(0).
		return dividendModels != null ?dividendModels.get(0).getSq().size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position-th member of the first model's Sq list, or null when there is no
		// model list.
		return dividendModels != null ?dividendModels.get(0).getSq().get(arg0) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        // Only a new row is inflated. A recycled one brings back its avatar and name views from
        // the tag.
        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.especially_for_personalplatformdividend_community_item, null);
            holder.user_headpic = (ImageView)convertView.findViewById(R.id.user_headpic);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getHeadpic() must be non-null. An empty path shows the bundled no-head image, and
        // otherwise the path is appended to a fixed host prefix and loaded.
        if (dividendModels.get(0).getSq().get(position).getHeadpic().equals("")) {
			holder.user_headpic.setImageResource(R.drawable.user_nohead);
		}else{
			ImageLoader.getInstance().displayImage("http://images.example/shiping/"+dividendModels.get(0).getSq().get(position).getHeadpic(), holder.user_headpic,options);
			// Writes the avatar path to standard output each time the row is bound.
			System.out.println(">>>用户头像>>"+dividendModels.get(0).getSq().get(position).getHeadpic());
		}
        // An empty name falls back to the Sundry.getphon text built from the phone. A non-empty
        // name is shown and also printed to standard output.
        if (dividendModels.get(0).getSq().get(position).getName().equals("")) {
        	holder.user_name.setText(Sundry.getphon(dividendModels.get(0).getSq().get(position).getPhone()));
		}else{
			holder.user_name.setText(dividendModels.get(0).getSq().get(position).getName());
			System.out.println(">>>用户名称>>"+dividendModels.get(0).getSq().get(position).getName());
		}
		return convertView;
	}
	
	public class ViewHolder {
		ImageView user_headpic;
		TextView user_name;
		
	}
	
	/**
	 * The launcher icon is shown while loading and on failure. Images are cached in memory and on
	 * disc, honour EXIF, are unscaled, and decode as RGB_565. They are drawn with 10-pixel rounded
	 * corners. resetViewBeforeLoading clears a recycled row's old avatar first.
	 */
	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.ic_launcher).
				showImageOnLoading(R.drawable.ic_launcher).
				cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(10))
				.build();
	}
}
