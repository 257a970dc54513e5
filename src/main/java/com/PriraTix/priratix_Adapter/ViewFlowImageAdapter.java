/*
 * Supplies the views for a looping image strip. The constructor keeps the image list, the link
 * list and the image count, and builds the display options once. getCount reports
 * Integer.MAX_VALUE rows whenever the image list is non-empty. getView folds each position back
 * into the list with getPosition and loads that entry through the shared universal-image-loader
 * instance. A tap opens ViewFlowImageWebsite with the link at the same folded index, so the two
 * lists are read in step.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_NextActivity.ViewFlowImageWebsite;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Adapter for an endlessly scrolling image strip. It reports Integer.MAX_VALUE items (none for an
 * empty list) and maps each
 * position back onto the image list by modulo.
 */
public class ViewFlowImageAdapter extends BaseAdapter {
	// android-universal-image-loader图片加载
	private ImageLoader imageLoader;
	/**
	 * Built once by setImgLoadOption from the constructor and passed to every displayImage call.
	 */
	DisplayImageOptions options;
	// 图片id集合
	private List<String> imageIdList;
	// 图片url集合
	private List<String> urllist;
	// 图片集合大小
	private int size;
	private boolean isInfiniteLoop;
	private LayoutInflater mInflater;
	Context context;

	public ViewFlowImageAdapter(Context context, List<String> imageIdList,
			List<String> urllist) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.imageIdList = imageIdList;
		this.urllist = urllist;
		// With a null list, size stays 0, so getCount returns 0 and no position is ever folded.
		if (imageIdList != null) {
			size = imageIdList.size();
		}

		isInfiniteLoop = false;
		imageLoader = ImageLoader.getInstance();
		setImgLoadOption();
	}

	/**
	 * With 3 images this returns 2147483647, so the strip never reaches an end. With an empty or
	 * null list it returns 0, which also keeps getPosition away from a division by zero.
	 */
	@Override
	public int getCount() {
		// Integer.MAX_VALUE = 2^31次后才会出现计数错误，可以不考虑
		return size == 0 ? 0 : Integer.MAX_VALUE;
	}

	/**
	 * Returns the raw, unfolded position rather than a list entry.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Position 7 with 3 images gives 7 % 3 = 1, the second entry. It needs size > 0, because % by
	 * zero throws ArithmeticException.
	 */
	private int getPosition(int position) {
		return position % size;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public ViewFlowImageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a row only when there is no recycled view. A reused view brings its holder back
		// through the tag.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.viewflowimageadapter,
					null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// imageLoader加载图片
		imageLoader.getInstance().displayImage(
				imageIdList.get(getPosition(position)), holder.icon, options);

		// 点击图片消息响应
		holder.icon.setOnClickListener(new View.OnClickListener() {
			// The listener is replaced on every bind, so a recycled ImageView opens the link for
			// its current position, not the one it first showed.
			@Override
			public void onClick(View v) {
				// 在此处理图片点击消息
				String url = urllist.get(getPosition(position));
				// urllist must hold at least as many entries as imageIdList, since the index is
				// folded by imageIdList's size.
				Intent i = new Intent();
				i.setClass(context, ViewFlowImageWebsite.class);
				i.putExtra("url", url);
				context.startActivity(i);

			}
		});
		return convertView;
	}

	/**
	 * Caches the row's ImageView so recycled rows skip findViewById.
	 */
	class ViewHolder {

		public ImageView icon;
	}
	
	/** android-universal-image-loader配置加载图片的显示参数 */
	public void setImgLoadOption() {
		// One placeholder drawable covers loading, an empty URI and a failed load. Calling this
		// again changes only images displayed afterwards.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.personal_bg) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.personal_bg) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.personal_bg) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象
	}

}
