/*
 * Binds a list of comment records to rows that each show an avatar, a user name, a time and the
 * comment text. The constructor stores the list and builds the image options once. getView then
 * inflates or recycles a row, reaches its child views through a ViewHolder kept as the view tag,
 * and fills them from the record at that position. A null list counts as empty, so no row is ever
 * requested for it.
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
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Especially_For_PersonalTopicToDiscuss_Detail_Comments_Adapter extends BaseAdapter {
	DisplayImageOptions options;
	Context context;
	List<Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model> comments_model;
/**
 * The list is held by reference, so the owner must call notifyDataSetChanged after changing it.
 */
public Especially_For_PersonalTopicToDiscuss_Detail_Comments_Adapter(Context context,List<Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model> comments_model) {
	this.context=context;
	this.comments_model=comments_model;
	setImgLoadOption();
	
}
/**
 * Caches the four child views, found once per inflated row, so recycled rows skip findViewById.
 */
public  class ViewHolder{
	ImageView comments_listitem_icon;//头像
	TextView comments_listitem_name;//用户名
	TextView comments_listitem_time;//时间
	TextView comments_listitem_content;//内容
	
}

	@Override
	public int getCount() {
		return comments_model==null?0:comments_model.size();
	}

	@Override
	public Object getItem(int position) {
		return comments_model==null?null:comments_model.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay with an item when the list
		// changes.
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.especially_for_personaltopictodiscuss_detail_comments_listitem, null);
			viewHolder.comments_listitem_icon=(ImageView) convertView.findViewById(R.id.comments_listitem_icon);
			viewHolder.comments_listitem_name=(TextView) convertView.findViewById(R.id.comments_listitem_name);
			viewHolder.comments_listitem_time=(TextView) convertView.findViewById(R.id.comments_listitem_time);
			viewHolder.comments_listitem_content=(TextView) convertView.findViewById(R.id.comments_listitem_content);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// An empty avatar path sets the app icon at once with no request. Any other path is
		// appended to the server's image prefix and loaded asynchronously.
		if(comments_model.get(position).getHeadpic().equals("")){			
			viewHolder.comments_listitem_icon.setImageResource(R.drawable.ic_launcher);
		}else{
			ImageLoader.getInstance().displayImage("http://app.tasksite.example/shiping/"+comments_model.get(position).getHeadpic(), viewHolder.comments_listitem_icon, options);
		}		
		viewHolder.comments_listitem_name.setText(comments_model.get(position).getName());
		viewHolder.comments_listitem_time.setText(comments_model.get(position).getTime());
		viewHolder.comments_listitem_content.setText(comments_model.get(position).getInfo());
		
		
		return convertView;
	}
	/**
	 * The stub, empty-URI and failure images are all the default avatar. Results are cached in
	 * memory and on disk, so scrolling back to a row reuses the earlier load.
	 */
	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultavatar)
				.showImageForEmptyUri(R.drawable.defaultavatar)
				.showImageOnFail(R.drawable.defaultavatar).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}
	

}
