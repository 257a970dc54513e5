/*
 * Shows a paged, pull-to-refresh list of used-car listings, loaded over Volley in one of four
 * modes kept in `loading`: 1 plain list, 2 keyword search, 3 nearby keyword search, 4 nearby list.
 * Each mode has its own fetch method. It POSTs the page number, the longitude and latitude held by
 * the application instance, and the search text for modes 2 and 3. It parses the reply into models
 * and either replaces or extends `dataList`, which the inner adapter reads directly. Typing in the
 * search box switches between modes 1 and 2, and the nearby button picks mode 3 or 4. Refresh,
 * load-more and onResume re-run whichever mode is current, and tapping a row opens the detail
 * screen with every model field as an extra.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Model.Activity_ershouche_Model;
import com.PriraTix.priratix_Utils.Especially_For_OrderTaskDetails_JsonTools;
import com.PriraTix.priratix_Utils.RoundedCornerImage;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.XListView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**二手车
 * 
 *
 */
public class Activity_Erhouche extends Activity implements XListView.IXListViewListener {
	/**
	 * Chooses the fetch that onResume, onRefresh and onLoadMore run: 1 calls init, 2 initss, 3
	 * initsss, 4 inits; any other value fetches nothing.
	 */
	int loading=1;//1为初始列表，2为搜索，3为附近搜索，4为附近列表
	/**
	 * Read only by the nearby button: 2, set while the search box holds text, sends it to mode 3
	 * so the text is kept, and any other value sends it to mode 4.
	 */
	int loadings=1;//1为初始页面的刷新，2为搜索刷新
	private ImageView but_back;//返回
	private ImageView fujin_list;// 点击切换到附近列表

	/**
	 * The single blocking progress dialog; every fetch dismisses the previous one before showing
	 * its own, and the response, the error and onDestroy all dismiss it.
	 */
	private ProgressDialog mDialog;
	ImageView edit_clearImg;
	

	private XListView mListView;// 异步加载数据的listView
	private View moreView;// 加载更多的view
	private TextView tv_load_more;
	private ProgressBar pb_load_progress;

	private DataAdapter mAdapter;// 自定义的适配器

	private static final int LOAD_DATA_FINISH = 1;// 数据加载完毕

	boolean refresh = true;
	/**
	 * Backing list shared with DataAdapter; a page-1 response clears it before adding, a later
	 * page is appended in arrival order, and onRefresh empties it at once.
	 */
	private List<Activity_ershouche_Model> dataList = new ArrayList<Activity_ershouche_Model>();
	
	
		/**
		 * Created in onCreate and reused by every fetch, so cancelPending can drop all outstanding
		 * requests in one call; stopped in onDestroy.
		 */
		RequestQueue mQueue;
		/**
		 * 1-based page sent as "p". It is read inside getParams, which Volley calls when it builds
		 * the request body, and read again when the response arrives to decide between clearing
		 * and appending.
		 */
		int currentPage = 1;
		// 创建一个Handler
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {

				// LOAD_DATA_FINISH resets the footer text, hides its progress bar and redraws the
				// list; other message codes are ignored.
				switch (msg.what) {

				case LOAD_DATA_FINISH:
					tv_load_more.setText(R.string.hello_world);
					pb_load_progress.setVisibility(View.GONE);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
					break;
				}
			};
		};

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_ershouche);

			// Must exist before onResume, whose fetch adds a request to this queue.
			mQueue = Volley.newRequestQueue(this);
			// Order matters: findView assigns the search box that the next two calls use, and
			// set_ivDeleteText_OnClick assigns edit_clearImg, which the text watcher shows and
			// hides.
			findView();
	
			set_ivDeleteText_OnClick();
			set_eSearch_TextChanged();
			
		}

		@Override
		protected void onResume() {
			super.onResume();
			// Coming back (from a car's details) reloads from the first page, so no page is added twice.
			currentPage = 1;
			if (Sundry.isOpenNetwork(Activity_Erhouche.this)) {
				if(loading==1){
				init();
				}else if(loading==2){
				initss();
				}else if(loading==3){
				initsss();
				}else if(loading==4){
				inits();
				}
			} else {
				Toast.makeText(Activity_Erhouche.this, "无可用网络，请稍后在试！",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onDestroy() {
			// Cancelling first means Volley delivers no late response or error that would touch
			// this finished activity's dialog or list.
			cancelPending();
			mQueue.stop();
			if (mDialog != null)
				mDialog.dismiss();
			super.onDestroy();
		}

		private void cancelPending() {
			// The filter accepts every request, so all queued and in-flight requests are cancelled
			// and none of their listeners run; each fetch calls this so an older page or mode
			// cannot land after a newer one.
			mQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
		}

		String editValue;
		/*
		 * 初始化控件
		 */
		public void findView() {

			/*
			 * 加载更多的view
			 */
			moreView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.footer_more, null);
			tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
			pb_load_progress = (ProgressBar) moreView
					.findViewById(R.id.pb_load_progress);
			mListView = (XListView) findViewById(R.id.orderLabel_content_listview);

			mListView.setHeaderDividersEnabled(false);
			mListView.setFooterDividersEnabled(false);

			mListView.setPullLoadEnable(true);
			// Registers this activity so the list calls onRefresh on pull-down and onLoadMore at
			// the bottom.
			mListView.setXListViewListener(this);
			but_back = (ImageView) findViewById(R.id.title_back);
			but_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Activity_Erhouche.this.finish();
				}
			});
			fujin_list = (ImageView) findViewById(R.id.fujin_list);
			fujin_list.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starting again at page 1 makes the first response of the new mode clear the
					// old rows instead of appending to them.
					currentPage = 1;
					// Example: with "abc" in the box, loadings is 2, so mode 3 is sent with
					// site=abc; with an empty box the plain nearby list, mode 4, is loaded.
					if(loadings==2){
						loading=3;
						if(Sundry.isOpenNetwork(Activity_Erhouche.this)){
							  initsss();
						  }else{
						   
						   Toast.makeText(Activity_Erhouche.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
						  }
					}else{
					loading=4;
					  if(Sundry.isOpenNetwork(Activity_Erhouche.this)){
					  inits();
					  }else{
					   
					   Toast.makeText(Activity_Erhouche.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
					  }}
				}
			});
			tv_search=(TextView) findViewById(R.id.tv_search);
			/*
			 * 关键字搜索
			 */
			orderLabel_title_search_edittext = (EditText) findViewById(R.id.orderLabel_title_search_edittext);
			// The hint view is hidden on focus and shown again only when the text watcher sees an
			// empty box.
			orderLabel_title_search_edittext
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								tv_search.setVisibility(View.GONE);
							}
						}
					});
		}

		/**
		 * Mode 1 fetch. It dismisses the old dialog, cancels pending requests, shows a
		 * non-cancelable indeterminate dialog, then posts page, longitude and latitude.
		 */
		public void init() {
			if (mDialog != null)
				mDialog.dismiss();
			cancelPending();
			mDialog = ProgressDialog.show(Activity_Erhouche.this, "提示ʾ",
					"数据加载...", true, false);
			// The four fetch methods differ only in this endpoint path and in whether "site" is
			// sent.
			String url = "http://app.server.example/app/Individuality/jsonused/"
					+ "id/YOUR_APP_ID"
					+ "/key/YOUR_APP_KEY";
			StringRequest postRequest = new StringRequest(
					Request.Method.POST,
					url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (mDialog != null)
								mDialog.dismiss();
							// 请求成功后在控制台打印
							System.out
									.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"
											+ response);
							// May return null, which the guard below treats as an empty page so
							// the current rows stay.
							List<Activity_ershouche_Model> page = Especially_For_OrderTaskDetails_JsonTools.ershouche(response);
							// A later page is added to the list; past the end ("100") the list stays.
							if (currentPage == 1) dataList.clear();
							if (page != null) dataList.addAll(page);
							// The adapter is built on the first successful response and attached
							// once; every later response only notifies it.
							if (mAdapter == null) {
								mAdapter = new DataAdapter(getApplicationContext());
								mListView.setAdapter(mAdapter);
							} else {
								mAdapter.notifyDataSetChanged();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// On failure only the dialog and a toast change; dataList and
							// currentPage are left as they are.
							if (mDialog != null)
								mDialog.dismiss();
							Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT)
									.show();
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"
							+ currentPage);
					// currentPage is read here, when Volley builds the body, so the page number
					// sent is the one current at that moment.
					params.put("p", String.valueOf(currentPage));
					// Coordinates come from the application instance each time a request is built,
					// not from the fields this activity fills in onLocationChanged.
					params.put("long", String.valueOf(application.getInstance().getLon()));
					params.put("lati", String.valueOf(application.getInstance().getLat()));
					return params;
				}
			};
			mQueue.add(postRequest);
		}
		/**
		 * Mode 4 fetch: the same sequence and parameters as init, against a different endpoint.
		 */
		public void inits() {
			if (mDialog != null)
				mDialog.dismiss();
			cancelPending();
			mDialog = ProgressDialog.show(Activity_Erhouche.this, "提示ʾ",
					"数据加载...", true, false);
			String url = "http://app.server.example/app/Individuality/fjjsonused/"
					+ "id/YOUR_APP_ID"
					+ "/key/YOUR_APP_KEY";
			StringRequest postRequest = new StringRequest(
					Request.Method.POST,
					url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (mDialog != null)
								mDialog.dismiss();
							// 请求成功后在控制台打印
							System.out
									.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"
											+ response);
							List<Activity_ershouche_Model> page = Especially_For_OrderTaskDetails_JsonTools.ershouche(response);
							// A later page is added to the list; past the end ("100") the list stays.
							if (currentPage == 1) dataList.clear();
							if (page != null) dataList.addAll(page);
							if (mAdapter == null) {
								mAdapter = new DataAdapter(getApplicationContext());
								mListView.setAdapter(mAdapter);
							} else {
								mAdapter.notifyDataSetChanged();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (mDialog != null)
								mDialog.dismiss();
							Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT)
									.show();
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					params.put("p", String.valueOf(currentPage));
					params.put("long", String.valueOf(application.getInstance().getLon()));
					params.put("lati", String.valueOf(application.getInstance().getLat()));
					return params;
				}
			};
			mQueue.add(postRequest);
		}

		/**
		 * Mode 2 fetch: like init, plus the trimmed search text sent as "site".
		 */
		public void initss() {
			if (mDialog != null)
				mDialog.dismiss();
			cancelPending();
			mDialog = ProgressDialog.show(Activity_Erhouche.this, "提示ʾ",
					"数据加载...", true, false);
			String url = "http://app.server.example/app/Individuality/mfjsonused/"
					+"id/YOUR_APP_ID"
					+ "/key/YOUR_APP_KEY";
			StringRequest postRequest = new StringRequest(
					Request.Method.POST,
					url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (mDialog != null)
								mDialog.dismiss();
							// 请求成功后在控制台打印
							System.out
									.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"
											+ response);
							List<Activity_ershouche_Model> page = Especially_For_OrderTaskDetails_JsonTools.ershouche(response);
							// A later page is added to the list; past the end ("100") the list stays.
							if (currentPage == 1) dataList.clear();
							if (page != null) dataList.addAll(page);
							if (mAdapter == null) {
								mAdapter = new DataAdapter(getApplicationContext());
								mListView.setAdapter(mAdapter);
							} else {
								mAdapter.notifyDataSetChanged();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (mDialog != null)
								mDialog.dismiss();
							Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT)
									.show();
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					// The box is read when the body is built, so the text sent is the text at send
					// time; "  abc " goes out as "abc".
					editValue = orderLabel_title_search_edittext.getText()
							.toString().trim();
					Map<String, String> params = new HashMap<String, String>();
					params.put("p", String.valueOf(currentPage));
					params.put("long", String.valueOf(application.getInstance().getLon()));
					params.put("lati", String.valueOf(application.getInstance().getLat()));
					params.put("site", editValue);

					return params;
				}
			};
			mQueue.add(postRequest);
		}

		/**
		 * Mode 3 fetch: the same parameters as initss, including "site", against a different
		 * endpoint.
		 */
		public void initsss() {
			if (mDialog != null)
				mDialog.dismiss();
			cancelPending();
			mDialog = ProgressDialog.show(Activity_Erhouche.this, "提示ʾ",
					"数据加载...", true, false);
			String url = "http://app.server.example/app/Individuality/fjmhused/"
					+ "id/YOUR_APP_ID"
					+ "/key/YOUR_APP_KEY";
			StringRequest postRequest = new StringRequest(
					Request.Method.POST,
					url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (mDialog != null)
								mDialog.dismiss();
							// 请求成功后在控制台打印
							System.out
									.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>kankan"
											+ response);
							List<Activity_ershouche_Model> page = Especially_For_OrderTaskDetails_JsonTools.ershouche(response);
							// A later page is added to the list; past the end ("100") the list stays.
							if (currentPage == 1) dataList.clear();
							if (page != null) dataList.addAll(page);
							if (mAdapter == null) {
								mAdapter = new DataAdapter(getApplicationContext());
								mListView.setAdapter(mAdapter);
							} else {
								mAdapter.notifyDataSetChanged();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (mDialog != null)
								mDialog.dismiss();
							Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT)
									.show();
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					editValue = orderLabel_title_search_edittext.getText()
							.toString().trim();
					params.put("p", String.valueOf(currentPage));
					params.put("long", String.valueOf(application.getInstance().getLon()));
					params.put("lati", String.valueOf(application.getInstance().getLat()));
					params.put("site", editValue);
					return params;
				}
			};
			mQueue.add(postRequest);
		}

		EditText orderLabel_title_search_edittext;// 搜索栏
		TextView tv_search;
		/**
		 * 关键字搜索功能
		 */
		private void set_eSearch_TextChanged() {
			// Every edit starts a new page-1 fetch; when typing fast, each fetch cancels the one
			// before it, so only the last text's results are shown.
			orderLabel_title_search_edittext.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}
				
				@Override
				public void afterTextChanged(Editable s) {
					currentPage = 1;
					// An empty box returns to mode 1, resets both mode fields, shows the hint,
					// hides the clear icon and reloads the plain list.
					if ((s.length() == 0)) {
						tv_search.setVisibility(View.VISIBLE);
						loading=1;
						loadings=1;
						edit_clearImg.setVisibility(View.GONE);
						if (Sundry.isOpenNetwork(Activity_Erhouche.this)) {
							init();
						} else {
							Toast.makeText(Activity_Erhouche.this, "无可用网络，请稍后在试！",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Any non-empty text switches to mode 2, and loadings becomes 2 so the
						// nearby button keeps the search text.
						loading=2;
						loadings=2;
						tv_search.setVisibility(View.GONE);
						edit_clearImg.setVisibility(View.VISIBLE);
						if (Sundry.isOpenNetwork(Activity_Erhouche.this)) {
							initss();
						} else {
							Toast.makeText(Activity_Erhouche.this, "无可用网络，请稍后在试！",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}

		/**
		 * 清除搜索栏上信息
		 */
		private void set_ivDeleteText_OnClick() {
			edit_clearImg = (ImageView) findViewById(R.id.edit_clearImg);
			edit_clearImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Setting empty text fires afterTextChanged with length 0, so clearing also
					// switches back to mode 1 and reloads.
					orderLabel_title_search_edittext.setText("");
				}
			});
		}

		/**
		 * Binds rows straight from the activity's dataList, so rows change after
		 * notifyDataSetChanged is called on the adapter.
		 */
		private class DataAdapter extends BaseAdapter {

			/**
			 * downX, ctx and mlog are assigned or declared here but not read by the adapter's
			 * code.
			 */
			private int downX;
			private Context ctx;
			private LayoutInflater inflater;
			private ProgressDialog mlog;
			DisplayImageOptions options;
			public DataAdapter(Context ctx) {
				super();
				this.ctx = ctx;
				this.inflater = LayoutInflater.from(ctx);
				setImgLoadOption();
			}

			@Override
			public int getCount() {
				return dataList == null ? 0 : dataList.size();
			}

			@Override
			public Object getItem(int position) {
				return dataList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@SuppressWarnings("deprecation")
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				// A view is inflated and its holder built only when no recycled view is passed in;
				// otherwise the holder stored in the view's tag is reused.
				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.list_ershouche, null);
					holder = new ViewHolder();
					holder.iv_icon = (RoundedCornerImage) convertView
							.findViewById(R.id.iv_icon);// 图标
					holder.tv_title = (TextView) convertView
							.findViewById(R.id.tv_title);// 标题
					holder.tv_content = (TextView) convertView
							.findViewById(R.id.tv_content);// 名字或电话
					holder.tv_rena = (TextView) convertView
							.findViewById(R.id.tv_rena);// 身份
					holder.tv_juli = (TextView) convertView
							.findViewById(R.id.tv_juli);// 距离
					holder.tv_tianshu = (TextView) convertView
							.findViewById(R.id.tv_tianshu);// 天数
					holder.tv_qian = (TextView) convertView
							.findViewById(R.id.tv_qian);// 报价
					holder.tv_lichengshu = (TextView) convertView
							.findViewById(R.id.tv_lichengshu);//里程数
					holder.top_item = (RelativeLayout) convertView
							.findViewById(R.id.top_item);
					holder.tv_km=(TextView) convertView.findViewById(R.id.tv_km);

					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				/**
				 * 获取数据源中的数据
				 */
				Activity_ershouche_Model dn = dataList.get(position);
				/**
				 * 图片加载部分
				 */
				String headpic=dn.getHeadpic();
			    // The image URL is a fixed prefix plus headpic; the options show the default
			    // avatar while loading, when the URI is empty and when loading fails.
			    ImageLoader.getInstance().displayImage("http://app.server.example/shiping/"+headpic, holder.iv_icon, options);

				holder.tv_title.setText(dn.getBrand());
				// When the name is empty, the phone number, passed through Sundry.getphon, is
				// shown in its place.
				if(!dn.getName().equals("")){
					holder.tv_content.setText(dn.getName());
				}else{
					holder.tv_content.setText(Sundry.getphon(dn.getPhone()));
				}
				holder.tv_rena.setText(dn.getIdentity());
				holder.tv_juli.setText(dn.getKm());
				holder.tv_tianshu.setText(dn.getTianshu());
				holder.tv_qian.setText(dn.getQuote());
				holder.tv_lichengshu.setText(dn.getMileage());
				holder.tv_km.setText(dn.getSite());
				/**
				 * list单击事件
				 */
				holder.top_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						Intent intent = new Intent(Activity_Erhouche.this, Activity_Ershouche_xiangq.class);
						System.out.println("新消息"+dataList.get(position).getU_id()+"=="+dataList.get(position).getName());
						// "aitr" is always "2" from this screen; every other extra copies one
						// model field under its own name for the detail activity.
						intent.putExtra("aitr","2");
						intent.putExtra("id",dataList.get(position).getId());
						intent.putExtra("userId",dataList.get(position).getU_id());
						
						intent.putExtra("brand",dataList.get(position).getBrand());
						intent.putExtra("quote",dataList.get(position).getQuote());
						intent.putExtra("sptime",dataList.get(position).getSptime());
						intent.putExtra("sctime",dataList.get(position).getSctime());
						intent.putExtra("bxtime",dataList.get(position).getBxtime());
						intent.putExtra("mileage",dataList.get(position).getMileage());
						intent.putExtra("dpsell",dataList.get(position).getDpsell());
						intent.putExtra("accident",dataList.get(position).getAccident());
						intent.putExtra("transfer",dataList.get(position).getTransfer());
						intent.putExtra("condition",dataList.get(position).getCondition());
						intent.putExtra("describe",dataList.get(position).getDescribe());
						intent.putExtra("name",dataList.get(position).getName());
						intent.putExtra("phone",dataList.get(position).getPhone());
						intent.putExtra("qq",dataList.get(position).getQq());
						intent.putExtra("identity",dataList.get(position).getIdentity());
						intent.putExtra("photo",dataList.get(position).getPhoto());
						intent.putExtra("longitude",dataList.get(position).getLongitude());
						intent.putExtra("latitude",dataList.get(position).getLatitude());
						intent.putExtra("site",dataList.get(position).getSite());
						intent.putExtra("time",dataList.get(position).getTime());
						intent.putExtra("tianshu",dataList.get(position).getTianshu());
						intent.putExtra("km",dataList.get(position).getKm());
						intent.putExtra("tel",dataList.get(position).getTel());
						intent.putExtra("headpic",dataList.get(position).getHeadpic());
						startActivity (intent);
					}

				});
				return convertView;
			}
			/**
			 * Images are cached in memory and on disk and not scaled. RGB_565 takes 2 bytes per
			 * pixel against 4 for ARGB_8888, corners are rounded with radius 20, and the view is
			 * reset before loading so a recycled row does not show the previous image.
			 */
			public void setImgLoadOption(){ 
				options = new DisplayImageOptions.Builder() 
				.showImageOnLoading(R.drawable.defaultavatar)
				.showImageForEmptyUri(R.drawable.defaultavatar)
				.showImageOnFail(R.drawable.defaultavatar)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.NONE)                            
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(20))
				.build();
			}
		}

		/**
		 * Caches the row's child views so getView does not repeat findViewById on each bind.
		 */
		static class ViewHolder {
			public RoundedCornerImage iv_icon;
			public TextView tv_title, tv_content, tv_rena, tv_juli,
					tv_tianshu, tv_qian,tv_lichengshu,tv_km;
			public RelativeLayout top_item;
		}

		@SuppressLint("SimpleDateFormat")
		private void onLoad() {
			// The time is stamped as hours:minutes:seconds, e.g. 14:05:09, and shown by the list
			// as the last refresh time.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			String date = sdf.format(new Date());
			// Called right after a pull or load-more begins, so the list's own indicators stop at
			// once and the progress dialog shows the wait.
			mListView.stopRefresh();
			mListView.stopLoadMore();
			mListView.setRefreshTime(date);

		}
		ViewHolder holder;
		// 刷新
		@Override
		public void onRefresh() {
			// Empties the rows and redraws at once, then reloads page 1 of the current mode.
			refresh = true;
			currentPage = 1;
			onLoad();
			dataList.clear();
			if (mAdapter != null)
				mAdapter.notifyDataSetChanged();
			if (Sundry.isOpenNetwork(Activity_Erhouche.this)) {
				if(loading==1){
					init();
					}else if(loading==2){
					initss();
					}else if(loading==3){
					initsss();
					}else if(loading==4){
					inits();
					}
			} else {
				Toast.makeText(Activity_Erhouche.this, "无可用网络，请稍后在试！",
						Toast.LENGTH_SHORT).show();
			}

		}

		// 加载更多
		@Override
		public void onLoadMore() {
			refresh = false;
			// Example: from page 1, currentPage becomes 2; the response is then appended because
			// currentPage is no longer 1.
			currentPage += 1;
			onLoad();

			if (Sundry.isOpenNetwork(Activity_Erhouche.this)) {
				if(loading==1){
					init();
					}else if(loading==2){
					initss();
					}else if(loading==3){
					initsss();
					}else if(loading==4){
					inits();
					}
			} else {
				Toast.makeText(Activity_Erhouche.this, "无可用网络，请稍后在试！",
						Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * 定位回调，记录经纬度和地址
		 */
		public void onLocationChanged(AMapLocation amapLocation) {
			// Only error code 0 updates the stored position and address; a null location is
			// ignored.
			if (amapLocation != null) {
				if (amapLocation.getErrorCode() == 0) {
					latitude_value = amapLocation.getLatitude();
					longitude_value = amapLocation.getLongitude();

					// When the province and city names are equal, the province is left out so the
					// name appears once in the address.
					if (amapLocation.getProvince().equals(amapLocation.getCity())) {
						placeDefault = amapLocation.getCountry()
								+ amapLocation.getCity()
								+ amapLocation.getDistrict()
								+ amapLocation.getStreet()
								+ amapLocation.getStreetNum();
					} else {
						placeDefault = amapLocation.getCountry()
								+ amapLocation.getProvince()
								+ amapLocation.getCity()
								+ amapLocation.getDistrict()
								+ amapLocation.getStreet()
								+ amapLocation.getStreetNum();
					}

				} else {
					// On failure the stored coordinates stay as they were and are printed
					// unchanged.
					Log.e("AmapError", "location Error, ErrCode:"
							+ amapLocation.getErrorCode() + ", errInfo:"
							+ amapLocation.getErrorInfo());
					System.out.println("经度--------------" + longitude_value);
					System.out.println("经度--------------" + latitude_value);
				}
			}
		}
		/**
		 * Address assembled from the last successful location: country, optional province, city,
		 * district, street and number.
		 */
		private String placeDefault;
		// 声明mlocationClient对象
		public AMapLocationClient mLocationClient = null;
		// 声明mLocationOption对象
		public AMapLocationClientOption mLocationOption = null;
		/**
		 * Coordinates from the last successful fix; both stay 0.0 until one arrives.
		 */
		private double longitude_value;
		private double latitude_value;
}
