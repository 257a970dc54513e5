/*
 * Shows a list of label records as rows with an image, the label text and two counts, and lets the
 * user unsubscribe from a label from its row button. getView reuses row views through a ViewHolder
 * kept in the view tag, and loads the picture through the shared ImageLoader with options built
 * once in the constructor. When the label's mark is 1 and a network is open, the button calls
 * PostunsubscribeLabelJson, which posts the label and the stored user id through the shared Volley
 * queue. A response body of exactly "100" shows a toast and asks the hosting activity to refresh.
 */
package com.PriraTix.priratix_Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_Model;
import com.PriraTix.priratix_NextActivity.Especially_For_PersonalTopicToDiscuss;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Especially_For_PersonalTopicToDiscuss_Adapter extends BaseAdapter {

	Context context;
	RequestQueue mQueue;
	ArrayList<Especially_For_PersonalTopicToDiscuss_Model.Label> arrayList_model;
	ViewHolder holder = null;
	DisplayImageOptions options;
	String mark;
	String labelName;

	/**
	 * setImgLoadOption runs here so that options exists before the first getView call passes it to
	 * displayImage.
	 */
	public Especially_For_PersonalTopicToDiscuss_Adapter(Context context,
			ArrayList<Especially_For_PersonalTopicToDiscuss_Model.Label> arrayList_model) {

		this.context = context;
		this.arrayList_model = arrayList_model;
		setImgLoadOption();
		mQueue = Sundry.sharedQueue(context);

	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the list asks for no rows and getView is never reached.
		return arrayList_model == null ? 0 : arrayList_model.size();
	}

	@Override
	public Object getItem(int position) {

		// There is no bounds check, so a position outside the list throws
		// IndexOutOfBoundsException.
		return arrayList_model.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id follows the slot and not the label when the data
		// changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {

		// A null convertview means a fresh row, which is inflated and gets a new holder. Otherwise
		// the holder saved in the tag is reused, which avoids calling findViewById again.
		if (convertview == null) {

			holder = new ViewHolder();
			convertview = LayoutInflater.from(context).inflate(R.layout.especially_for_personaltopictodiscuss_listview, null);

			holder.title_image = (ImageView) convertview.findViewById(R.id.title_image);
			holder.title_name = (TextView) convertview.findViewById(R.id.title_name);
			holder.shuju_liulan_number = (TextView) convertview.findViewById(R.id.shuju_liulan_number);
			holder.shuju_pls_number = (TextView) convertview.findViewById(R.id.shuju_pls_number);
			holder.btn_yidingyue = (Button) convertview.findViewById(R.id.btn_yidingyue);
			

			convertview.setTag(holder);

		} else {

			holder = (ViewHolder) convertview.getTag();

		}

		

		// An empty photo path shows the launcher icon. getPhotpath must not return null, or equals
		// throws.
		if (arrayList_model.get(position).getPhotpath().equals("")) {
			holder.title_image.setImageResource(R.drawable.ic_launcher);
		} else {
			// The path is added to a fixed base URL. Because resetViewBeforeLoading is set, a
			// recycled row drops its old image before the new one arrives.
			ImageLoader.getInstance().displayImage("http://app.topicshare.example/shiping/"
							+ arrayList_model.get(position).getPhotpath(),
					holder.title_image, options);
		}

		holder.title_name.setText(arrayList_model.get(position).getLabel());
		// Adding "" turns the count into a string. If the count is an int, passing it straight to
		// setText would pick the resource-id overload.
		holder.shuju_liulan_number.setText(arrayList_model.get(position)
				.getU_count() + "");
		holder.shuju_pls_number.setText(arrayList_model.get(position)
				.getT_count() + "");

		

		// A new listener is attached on every bind and captures the final position, so a recycled
		// row acts on the label it now shows.
		holder.btn_yidingyue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				

				// Only mark 1 starts an unsubscribe request; any other mark value ignores the
				// click.
				if(arrayList_model.get(position).getMark()==1){

					if (Sundry.isOpenNetwork(context)) {

						PostunsubscribeLabelJson(arrayList_model.get(position).getLabel());
						System.out.println("laoziyaodezhi>>>>>>>>>>>>>>>>>>>>>"+arrayList_model.get(position).getId());

					} else {
						Toast.makeText(context, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
								.show();
						return;
					}

				}
			}
		});

		return convertview;

	}

	public class ViewHolder {

		ImageView title_image;
		TextView title_name;
		TextView shuju_liulan_number;
		TextView shuju_pls_number;
		Button btn_yidingyue;
		TextView isSubscribe;
	}

	/**
	 * Options cache in memory and on disk, do no scaling and honour EXIF orientation. They decode
	 * to RGB_565, which uses two bytes per pixel instead of four for ARGB_8888.
	 */
	public void setImgLoadOption() {

		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.build();

	}

	
	


	// 取消订阅标签
	public void PostunsubscribeLabelJson(final  String label) {

		String url = "http://app.topicshare.example/portal/Collection/orderlabel/id/YOUR_APP_ID/key/YOUR_APP_KEY";
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						// Only the exact body "100" counts as success; any other response is
						// ignored without feedback.
						if (response.equals("100")) {

							// The cast requires context to be the
							// Especially_For_PersonalTopicToDiscuss activity, otherwise
							// ClassCastException is thrown.
							Toast.makeText(context, "取消订阅", Toast.LENGTH_SHORT).show();
							((Especially_For_PersonalTopicToDiscuss)context).getrefresh();
							

						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// The same toast is shown for any VolleyError, not only for timeouts.
						Toast.makeText(context, "网络超时！", Toast.LENGTH_SHORT).show();

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				// Volley calls getParams when it builds the request body, so the user id is read
				// at send time.
				Map<String, String> params = new HashMap<String, String>();

				params.put("u_id", UserInfoUtils.readUserInfo(context).getId());
				System.out.println(">>>>>>>ZHI>>>"+label);
				params.put("label", label);

				return params;
			}

		};
		// The first attempt gets a 5000 ms timeout, and Volley's default retry count and backoff
		// multiplier apply after that.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(postRequest);

	}
}
