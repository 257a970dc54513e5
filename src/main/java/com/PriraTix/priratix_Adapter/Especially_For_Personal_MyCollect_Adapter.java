/*
 * Lists the user's collected items; each row shows a title and an end time, plus a button that
 * removes the item from the collection. Tapping the button checks connectivity, then posts the
 * item id and the stored user id through a shared Volley queue. If the response body is exactly
 * "200", the adapter calls the hosting activity's getrefresh. Any network error shows a toast. The
 * context passed in must be an Especially_For_PersonalMyCollect activity, because the success path
 * casts it to that type.
 */
package com.PriraTix.priratix_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_Personal_MyCollect_Model;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalMyCollect;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Especially_For_Personal_MyCollect_Adapter extends BaseAdapter {
	Context context;
	ArrayList<Especially_For_Personal_MyCollect_Model> collect_Model;

	/**
	 * The holder is a field rather than a local, so each getView call overwrites it with the row
	 * currently being bound.
	 */
	ViewHolder holder = null;

	String postID;
	RequestQueue mQueue;

	public Especially_For_Personal_MyCollect_Adapter(Context context,
			ArrayList<Especially_For_Personal_MyCollect_Model> collect_Model) {
		this.context = context;
		this.collect_Model = collect_Model;
		// The queue comes from Sundry.sharedQueue(context) rather than being created per adapter.
		mQueue = Sundry.sharedQueue(context);
	}

	public class ViewHolder {
		TextView collect_listitem_title;// 收藏标题
		TextView collect_listitem_time_number;// 收藏时间，发布者
		ImageView collect_listitem_look;// 取消收藏
	}

	@Override
	public int getCount() {
		return collect_Model == null ? 0 : collect_Model.size();
	}

	@Override
	public Object getItem(int position) {
		return collect_Model == null ? null : collect_Model.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.especially_for_personalcollect_listitem, null);
			holder.collect_listitem_title = (TextView) convertView
					.findViewById(R.id.collect_listitem_title);
			holder.collect_listitem_time_number = (TextView) convertView
					.findViewById(R.id.collect_listitem_time_number);
			holder.collect_listitem_look = (ImageView) convertView
					.findViewById(R.id.collect_listitem_look);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rebound on every call so a recycled row acts on its current item
		holder.collect_listitem_look.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no network, nothing is sent and only a short toast appears.
				if (Sundry.isOpenNetwork(context)) {// 判断有无网络
					// The id is read from the list when the click happens, so that position must
					// still exist in the list at that moment.
					postDetelePostJson(collect_Model.get(position).getId());
				} else {
					Toast.makeText(context, "无可用网络，请稍后在试！",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		holder.collect_listitem_title.setText(collect_Model.get(position)
				.getDemand());
		holder.collect_listitem_time_number.setText(collect_Model.get(position)
				.getTimeend());
		postID = collect_Model.get(position).getId();

		return convertView;
	}

	/**
	 * posID is sent as the f_id form field; the user id read below is sent as u_id.
	 */
	public void postDetelePostJson(final String posID) {
		String url = "http://app.tasksite.example/site/Collection/qxcollection/id/YOUR_APP_ID/key/YOUR_APP_KEY";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(">>>>>>>>>>>>>>>>删除收藏>>"+response);
						// Only an exact "200" body counts as success. Any other body is printed
						// and otherwise ignored.
						if (response.equals("200")) {
							((Especially_For_PersonalMyCollect)context).getrefresh();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(context, "网络超时！", Toast.LENGTH_SHORT)
								.show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("f_id", posID);
				System.out.println(">>>>>>>>>>>传递的帖子ID>>"+posID);
				params.put("u_id", UserInfoUtils.readUserInfo(context).getId());
				return params;
			}
		};
		// 5 * 1000 gives each attempt 5,000 ms before Volley retries or reports a timeout. The
		// retry count and backoff multiplier are Volley's defaults.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(postRequest);
	}

}
