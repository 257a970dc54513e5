/*
 * Fills a task list where each row is one task message and shows its publisher, kind, price,
 * distance, site, custody state, participant count, deadline, label and action button. Each
 * displayed value is read from the message at the row's position. Flag fields are compared as
 * strings to choose fixed texts and drawables. Rows are recycled through a ViewHolder in the view
 * tag, so every field that getView sets conditionally keeps its old value whenever no branch sets
 * it. Avatar loading uses options built once in the constructor.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_Order_Label_Detail_Model;
import com.PriraTix.priratix_Utils.RoundedCornerImage;
import com.PriraTix.priratix_Utils.Sundry;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Especially_For_Order_Label_Detail_Adapter extends BaseAdapter {

	Context context;
	/**
	 * The list is public and held by reference, so code outside can swap or edit the rows
	 * directly.
	 */
	public ArrayList<Especially_For_Order_Label_Detail_Model.Msg> list;
	DisplayImageOptions options;

	public Especially_For_Order_Label_Detail_Adapter(Context context,
			ArrayList<Especially_For_Order_Label_Detail_Model.Msg> list) {
		this.context = context;
		this.list = list;
		setImgLoadOption();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// There is no null check here. getCount returns 0 for a null list, so the list widget does
		// not call this method for such a list.
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// The first use of a row inflates the layout and caches all seventeen child views in the
		// holder. Later uses read them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.especially_for_order_listitem, null);
			holder.order_item_title = (TextView) convertView
					.findViewById(R.id.order_item_title);
			holder.task_priceSymbol = (TextView) convertView
					.findViewById(R.id.task_priceSymbol);
			holder.order_item_price_number = (TextView) convertView
					.findViewById(R.id.order_item_price_number);
			holder.order_item_locationOrlabel_distance = (TextView) convertView
					.findViewById(R.id.order_item_locationOrlabel_distance);
			holder.order_item_locationOrlabel_location = (TextView) convertView
					.findViewById(R.id.order_item_locationOrlabel_location);
			holder.order_item_TaskDetails_HasManaged = (TextView) convertView
					.findViewById(R.id.order_item_TaskDetails_HasManaged);
			holder.order_item_TaskDetails_symbol = (ImageView) convertView
					.findViewById(R.id.order_item_TaskDetails_symbol);
			holder.order_item_label_name = (TextView) convertView
					.findViewById(R.id.order_item_label_name);
			holder.order_item_TaskDetails_participation_number = (TextView) convertView
					.findViewById(R.id.order_item_TaskDetails_participation_number);
			holder.order_item_TaskDetails_deadline_number = (TextView) convertView
					.findViewById(R.id.order_item_TaskDetails_deadline_number);
			holder.order_item_reward = (TextView) convertView
					.findViewById(R.id.order_item_reward);
			holder.order_item_label = (RelativeLayout) convertView
					.findViewById(R.id.order_item_label);
			holder.task_publisherIcon = (RoundedCornerImage)convertView.findViewById(R.id.task_publisherIcon);
			holder.task_publisherName = (TextView)convertView.findViewById(R.id.task_publisherName);
			holder.task_releaseTime = (TextView)convertView.findViewById(R.id.task_releaseTime);
			holder.bid_text = (TextView)convertView.findViewById(R.id.bid_text);
			holder.demandimageView =(ImageView) convertView.findViewById(R.id.demandimageView);
			convertView.setTag(holder);// 绑定ViewHolder对象
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar is always requested, even when getHeadpic() is empty. The stub, empty-URI and
		// failure images in the options are all the default avatar.
		ImageLoader.getInstance().displayImage("http://images.example/shiping/"+list.get(position).getHeadpic(), holder.task_publisherIcon, options);
		// When the name is empty, the label is built from the phone number by Sundry.getphon.
		// getName() must be non-null.
		if (!list.get(position).getName().equals("")) {
			holder.task_publisherName.setText(list.get(position).getName());
		} else {
			holder.task_publisherName.setText(Sundry.getphon(list.get(position).getPhone()));
		}
		System.out.println("类型"+list.get(position).getTasktype().equals("1"));
		// Tasktype "1" picks the demand background, and any other value picks the provide
		// background.
		if (list.get(position).getTasktype().equals("1")) {
			holder.demandimageView.setBackgroundResource(R.drawable.demand);
		}else{
			holder.demandimageView.setBackgroundResource(R.drawable.provide);
		}
		
		String time = Sundry.showTime(list.get(position).getTimea());
		holder.task_releaseTime.setText(time);
		
		holder.order_item_title.setText(list.get(position).getDemand());
		// Offerareward "1" shows the money with the price symbol visible. Any other value hides
		// the symbol and shows a fixed text in place of an amount.
		if (list.get(position).getOfferareward().equals("1")) {
			holder.bid_text.setText("悬赏任务");
			holder.order_item_price_number.setText(list.get(position).getMoney());
			holder.task_priceSymbol.setVisibility(View.VISIBLE);
		}else{
			holder.bid_text.setText("竞价任务");
			holder.task_priceSymbol.setVisibility(View.GONE);
			holder.order_item_price_number.setText("由对方报价");
		}

		// The km value is turned into a string and passed to Sundry.RoundOf with 2, and the result
		// is shown with "KM" appended.
		String km = Sundry.RoundOf(""+list.get(position).getKm(), 2);
		holder.order_item_locationOrlabel_distance.setText(km + "KM");
		holder.order_item_locationOrlabel_location.setText(list.get(position)
				.getSite());
		// For tasktype "1", only trusteeship "2" or "1" sets the text and icon. Any other value
		// leaves what a recycled row last showed. Other task types are always shown as not in
		// custody.
		if (list.get(position).getTasktype().equals("1")) {
			if (list.get(position).getTrusteeship().equals("2")) {
				holder.order_item_TaskDetails_HasManaged.setText("未托管");
				holder.order_item_TaskDetails_symbol.setImageResource(R.drawable.untuoguan);
			}else if(list.get(position).getTrusteeship().equals("1")){
				holder.order_item_TaskDetails_HasManaged.setText("已托管");
				holder.order_item_TaskDetails_symbol.setImageResource(R.drawable.tuoguan);
			}
		}else{
			holder.order_item_TaskDetails_HasManaged.setText("未托管");
			holder.order_item_TaskDetails_symbol.setImageResource(R.drawable.untuoguan);
		}
		holder.order_item_TaskDetails_participation_number.setText(list.get(
				position).getCountren());
		// Integer.valueOf throws NumberFormatException if getEndtime() is not a whole number. A
		// value of "-1" shows a fixed single character, and "3" shows "3" followed by a day
		// suffix.
		if (Integer.valueOf(list.get(
				position).getEndtime())<0) {
			holder.order_item_TaskDetails_deadline_number.setText("已");
		}else{
			holder.order_item_TaskDetails_deadline_number.setText(list.get(
					position).getEndtime() + "日后");
		}
		holder.order_item_label_name.setText(list.get(position).getLabel());
		// Only bid "0" or "bid" sets the button. Any other value keeps the recycled row's previous
		// text and background.
		if (list.get(position).getBid().equals("0")) {
			holder.order_item_reward.setText("我要接单");
			holder.order_item_reward.setBackgroundResource(R.drawable.order_jiedan_button);
		} else if(list.get(position).getBid().equals("bid")){
			holder.order_item_reward.setText("已中标");
			holder.order_item_reward.setBackgroundResource(R.drawable.butt);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView order_item_title;
		TextView order_item_price_number;
		TextView task_priceSymbol;
		TextView order_item_locationOrlabel_distance;
		TextView order_item_locationOrlabel_location;
		TextView order_item_TaskDetails_HasManaged;
		ImageView order_item_TaskDetails_symbol;
		TextView order_item_label_name;
		TextView order_item_TaskDetails_participation_number;
		TextView order_item_TaskDetails_deadline_number;
		TextView order_item_reward;
		RelativeLayout order_item_label;
		RoundedCornerImage task_publisherIcon;
		TextView task_publisherName;
		TextView task_releaseTime;
		TextView bid_text;
		ImageView demandimageView;
	}

	/**
	 * Stub, empty-URI and failure images are all the default avatar, and loaded avatars are cached
	 * in memory and on disc.
	 */
	public void setImgLoadOption() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultavatar)
				.showImageForEmptyUri(R.drawable.defaultavatar)
				.showImageOnFail(R.drawable.defaultavatar).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}
}
