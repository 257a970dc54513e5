/*
 * Shows one image row per entry of a relative-path array and opens a full-screen viewer when an
 * image is tapped. The constructor also splits photourl on '|' into absolute URLs. Every row hands
 * that URL list to Act_Img_Bro, along with its own position as the start page and type 2. getView
 * loads each split entry through ImageLoader, falling back to the logo. dialog is a separate
 * helper that shows one image in a full-screen, undimmed dialog that closes on tap.
 */
package com.PriraTix.priratix_Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_NextActivity.Act_Img_Bro;
import com.PriraTix.priratix_Utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OrderTaskDetails_MyAdapter extends BaseAdapter {
	Context context;
	DisplayImageOptions options;
	private LayoutInflater inflater;
	String[] split;
    private  ArrayList<String> urls = new  ArrayList<String>();
    String photourl;
	public OrderTaskDetails_MyAdapter(Context context,String[] split,String photourl) {
		this.context = context;
		this.split = split;
		this.photourl = photourl;
		this.inflater = LayoutInflater.from(context);
		// '|' is escaped because String.split takes a regex. For example, "a.jpg|b.jpg" yields two
		// URLs, while an empty string yields one entry with nothing after the prefix.
		String[] arr = photourl.split("\\|");
		for(String anArr:arr){
		    System.out.println("anArranArranArranArr=" + anArr);
			urls.add("http://app.tasksite.example/site/" + anArr);
		}
		Log.e("图片", split.length + "");
		setImgLoadOption();
	}

	@Override
	public int getCount() {
		// The row count follows split, while the viewer pages through urls built from photourl.
		return split.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, since the adapter keeps no item objects.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println("回去2" + split.length);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ordertaskdetails_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.demand_other_add);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		System.out.println("回去3" + split[position]);
		// An empty entry loads nothing and shows the placeholder instead.
		if (!"".equals(split[position])) {
			System.out.println("http://app.tasksite.example/site/" + split[position]);
			ImageLoader.getInstance().displayImage("http://app.tasksite.example/site/" + split[position], holder.icon, options);
		} else {
			// Cancels any load still pending for this recycled ImageView, so a late result cannot
			// overwrite the placeholder.
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageResource(R.drawable.logo);
		}
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intents = new Intent();
				intents.setClass(context, Act_Img_Bro.class);
				intents.putStringArrayListExtra("url", urls);
				// The row position becomes the viewer's starting index into urls.
				intents.putExtra("page", position);
				intents.putExtra("type", 2);
				context.startActivity(intents);
			}
		});

		

		return convertView;
	}

	class ViewHolder {
		public ImageView add;

		public View add_picture;

		public ImageView icon;
	}

	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo)
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	public AlertDialog dialog(Context context, String simg) {
		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window is changed, because AlertDialog installs its own
		// content on first show and would replace a view set earlier.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A zero dim amount leaves the screen behind the dialog undarkened. The layout then spans
		// the full screen width and height reported by ScreenUtils.
		lp.dimAmount = 0.0f;
		window.setGravity(Gravity.CENTER);
		window.setLayout(ScreenUtils.getScreenWidth(context),
				ScreenUtils.getScreenHeight(context));
		window.setContentView(R.layout.ordertaskdetails_myadapter_imageviewdialog);

		ImageView tv_title = (ImageView) window
				.findViewById(R.id.imageviewdialog);
		LinearLayout imagviewlayout = (LinearLayout) window
				.findViewById(R.id.imagviewlayout);
		// Rebuilds options with the same logo placeholders before loading the single image.
		setImgLoadOption();
		ImageLoader.getInstance().displayImage(
				"http://app.tasksite.example/site/" + simg, tv_title, options);
		// Tapping either the surrounding layout or the image dismisses the dialog.
		imagviewlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		// The returned dialog is already visible.
		return alertDialog;
	}
}
