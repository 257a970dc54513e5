/*
 * Binds order entries of the nested Yz model type to rows of especially_for_order_listitem,
 * caching each row's views in a ViewHolder kept in the view tag. getView turns coded string fields
 * into display choices. tasktype picks demand or provide artwork, offerareward picks reward or
 * bidding mode, trusteeship and bid choose status text and drawables, and endtime is parsed as a
 * day count. The longitude and latitude given to the constructor are never shown on rows. They are
 * only forwarded, together with the row's label name, to Especially_For_Order_Label_Detail when a
 * row's label area is tapped. Avatars load through Universal Image Loader with options built once
 * in the constructor.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_Order_All_Model;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Label_Detail;
import com.PriraTix.priratix_Utils.RoundedCornerImage;
import com.PriraTix.priratix_Utils.Sundry;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Especially_For_Order_All_Adapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference; the adapter reads it fresh on every getView call.
	 */
	ArrayList<Especially_For_Order_All_Model.Yz> listmodel;
	DisplayImageOptions options;
	/**
	 * longs and lati are stored only so the label click can pass them on as intent extras.
	 */
	String longs;
	String lati;

	public Especially_For_Order_All_Adapter(Context context,
			ArrayList<Especially_For_Order_All_Model.Yz> listmodel,
			String longs, String lati) {
		super();
		this.context = context;
		this.listmodel = listmodel;
		this.longs = longs;
		this.lati = lati;
		// Builds options before any row binds, since every getView call passes them to the avatar
		// load.
		setImgLoadOption();
	}

	@Override
	public int getCount() {
		// Zero rows when the list is null.
		return listmodel == null ? 0 : listmodel.size();
	}

	@Override
	public Object getItem(int position) {
		return listmodel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final because the label click listener created below captures it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// The first inflation of a row looks up all its views once; later binds reuse the holder
		// from the tag.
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

			holder.task_publisherIcon = (RoundedCornerImage) convertView
					.findViewById(R.id.task_publisherIcon);

			holder.task_publisherName = (TextView) convertView
					.findViewById(R.id.task_publisherName);

			holder.task_releaseTime = (TextView) convertView
					.findViewById(R.id.task_releaseTime);

			holder.bid_text = (TextView) convertView
					.findViewById(R.id.bid_text);

			holder.demandimageView = (ImageView) convertView
					.findViewById(R.id.demandimageView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 任务发布者头像
		ImageLoader.getInstance().displayImage(
				"http://app.example/shiping/"
						+ listmodel.get(position).getHeadpic(), holder.task_publisherIcon,
				options);
		
		// A non-empty name is shown as is; an empty name falls back to the phone value passed
		// through Sundry.getphon.
		if (!listmodel.get(position).getName().equals("")) {
			holder.task_publisherName.setText(listmodel
					.get(position).getName());
		}else{

			holder.task_publisherName.setText(Sundry.getphon(listmodel
					.get(position).getPhone()));
		}
		// 类型；1为需求，其余为供应
		System.out.println("类型"+listmodel.get(position).getTasktype().equals("1"));
		// tasktype "1" sets the demand background; any other value sets the provide background.
		if(listmodel.get(position).getTasktype().equals("1")){
			holder.demandimageView.setBackgroundResource(R.drawable.demand);
		}else{
			holder.demandimageView.setBackgroundResource(R.drawable.provide);
		}
		// 任务发布时间
		String time = Sundry.showTime(listmodel
				.get(position).getReleasetime());
		holder.task_releaseTime.setText(time);
		// 任务标题
		holder.order_item_title.setText(listmodel
				.get(position).getDemand());

		
		// offerareward "1" is reward mode, which shows the money and makes the price symbol
		// visible. Anything else is bidding mode, which hides the symbol and shows fixed quote
		// text. Both branches set visibility, so a recycled row never keeps the other mode's
		// symbol state.
		if(listmodel.get(position).getOfferareward().equals("1")){

			holder.bid_text.setText("悬赏任务");
			holder.order_item_price_number.setText(listmodel
					.get(position).getMoney());
			holder.task_priceSymbol.setVisibility(View.VISIBLE);
		}else {			

			holder.bid_text.setText("竞价任务");
			holder.task_priceSymbol.setVisibility(View.GONE);
			holder.order_item_price_number.setText("接单方报价");
		}

		
		// 任务里程

		String km = Sundry.RoundOf("" + listmodel
				.get(position).getKm(), 2);
		holder.order_item_locationOrlabel_distance.setText(km + "KM");

		// 任务地点
		holder.order_item_locationOrlabel_location.setText(listmodel
				.get(position).getSite());

		// 是否托管

		if (listmodel.get(position).getTasktype().equals("1")) {

			// Trusteeship is read only for demand tasks, with "2" giving the untrusted text and
			// icon and "1" the trusted ones; supply tasks always get the untrusted pair.
			if (listmodel.get(position).getTrusteeship().equals("2")) {

				holder.order_item_TaskDetails_HasManaged.setText("未托管");

				holder.order_item_TaskDetails_symbol
						.setImageResource(R.drawable.untuoguan);

			} else if (listmodel
					.get(position).getTrusteeship().equals("1")) {

				holder.order_item_TaskDetails_HasManaged.setText("已托管");

				holder.order_item_TaskDetails_symbol
						.setImageResource(R.drawable.tuoguan);
			}
		} else {

			holder.order_item_TaskDetails_HasManaged.setText("未托管");

			holder.order_item_TaskDetails_symbol
					.setImageResource(R.drawable.untuoguan);

		}

		// 参与人数
		holder.order_item_TaskDetails_participation_number
				.setText(listmodel.get(position)
						.getCountren());

		// 截止天数
		if (Integer.valueOf(listmodel.get(position)
				.getEndtime()) < 0) {

			// endtime has to be an integer string, since Integer.valueOf throws
			// NumberFormatException otherwise. A negative value such as "-2" shows a single marker
			// character, while "3" becomes "3天后".
			holder.order_item_TaskDetails_deadline_number.setText("已");

		} else {

			holder.order_item_TaskDetails_deadline_number.setText(listmodel
					.get(position).getEndtime() + "天后");

		}

		// 标签名称
		holder.order_item_label_name.setText(listmodel
				.get(position).getLabel());

		// bid "0" gives the take-order text and button background, and "bid" gives the won text
		// with another background.
		if (listmodel.get(position).getBid().equals("0")) {

			holder.order_item_reward.setText("我要接单");
			holder.order_item_reward
					.setBackgroundResource(R.drawable.order_jiedan_button);

		} else if (listmodel.get(position).getBid()
				.equals("bid")) {
			holder.order_item_reward.setText("已中标");
			holder.order_item_reward.setBackgroundResource(R.drawable.butt);
		}

		// A new listener replaces the old one on each bind. It captures this call's position, so a
		// recycled row opens the label of the item it now shows.
		holder.order_item_label.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(context, Especially_For_Order_Label_Detail.class);
				// The row's label name and the adapter's stored coordinates travel as extras under
				// labelName, long and lati.
				intent.putExtra("labelName", listmodel
						.get(position).getLabel());
				intent.putExtra("labelID", "");
				intent.putExtra("long", longs);
				intent.putExtra("lati", lati);
				// Started from the adapter's context, so that context has to be one able to launch
				// the detail activity.
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Holds a row's views after one lookup; getView rewrites their contents on every bind.
	 */
	public class ViewHolder {

		// 任务发布者头像
		RoundedCornerImage task_publisherIcon;
		// 任务名称
		TextView order_item_title;
		// 报价和价格符号
		TextView task_priceSymbol;
		// 价格和接单方报价
		TextView order_item_price_number;
		// 里程
		TextView order_item_locationOrlabel_distance;
		// 任务位置
		TextView order_item_locationOrlabel_location;
		// 是否托管
		TextView order_item_TaskDetails_HasManaged;
		// 托管或不托管符号
		ImageView order_item_TaskDetails_symbol;
		// 标签名称
		TextView order_item_label_name;
		// 参与人数
		TextView order_item_TaskDetails_participation_number;
		// 截止天数
		TextView order_item_TaskDetails_deadline_number;
		// 我要接单
		TextView order_item_reward;
		// 标签布局
		RelativeLayout order_item_label;

		// 任务发布者姓名
		TextView task_publisherName;
		// 任务发布时间
		TextView task_releaseTime;
		//竞价或悬赏
		TextView bid_text;
		//类型：需求或供应
		ImageView demandimageView;
	}

	/**
	 * Uses defaultavatar as the placeholder while loading, for an empty URI and on failure, and
	 * caches results in memory and on disc so scrolling back to a row reuses the loaded avatar.
	 */
	public void setImgLoadOption() {
		// 图片加载选项
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultavatar)
				.showImageForEmptyUri(R.drawable.defaultavatar)
				.showImageOnFail(R.drawable.defaultavatar).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

}
