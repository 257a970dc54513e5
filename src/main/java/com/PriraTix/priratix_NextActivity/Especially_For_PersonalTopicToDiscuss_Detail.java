/*
 * Shows the detail screen for one topic label: a list header with the label's name, icon,
 * background image and two counts, followed by a pull-to-refresh list of page entries. onCreate
 * reads the label id, name and icon from the launching Intent, using extras keys that depend on an
 * integer source tag, then posts a paged request through Volley. Each successful JSON response is
 * parsed into one model that fills the header and is appended to the list shared with the adapter.
 * Refresh resets the page to 1 and clears that list, load-more advances the page, and a failed
 * request steps the page back. The header buttons either close the screen or open the posting
 * screen with the label's id and name.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalTopicToDiscuss_Detail_Adapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_Detail_Model;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.XListView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 话题详情
 **/

public class Especially_For_PersonalTopicToDiscuss_Detail extends Activity implements View.OnClickListener, XListView.IXListViewListener {

        // 获取屏幕参数
        float density;

        LinkedList<Especially_For_PersonalTopicToDiscuss_Detail_Model> resources;

        /**
         * Shown as a non-cancelable dialog at the start of every request and dismissed in each
         * response branch and in the error callback; each call to LabelDetailPostJson replaces
         * this reference with a new dialog.
         */
        private ProgressDialog mDialog;
        /**
         * Created once in onCreate, used for every page request and stopped in onDestroy.
         */
        RequestQueue mQueue;

        XListView detail_listview;
        Especially_For_PersonalTopicToDiscuss_Detail_Model model;
        /**
         * This same list object is handed to the adapter, so adding to it or clearing it here
         * changes what the adapter shows once the adapter is notified.
         */
        ArrayList<Especially_For_PersonalTopicToDiscuss_Detail_Model> detail_model;
        Especially_For_PersonalTopicToDiscuss_Detail_Adapter detail_adapter;
        View view;
        /**
         * Page number sent as the p parameter, starting at 1: onRefresh resets it, onLoadMore
         * increments it, and a failed request decrements it when it is above 1.
         */
        int currentPage = 1;
        RelativeLayout noDataView;
        TextView noDataView_text;
        Button personalTopicToDiscuss_posting_btn;
        TextView lableName;
        ImageView imgIcon;
        String detailIcon;

        /**
         * Set only when the source tag is neither 15 nor 60; the counts shown in the header come
         * from the response model instead.
         */
        int topicValue;
        int MembersOfTheValue;
        // 图片缓存ImageLoader
        DisplayImageOptions options;

        // 进入来源标记，15 为关注页面
        int labelSubscribeTag;
        String labelSubscribeName;
        String labelSubscribeIcon;
        /**
         * Sent as the u_id parameter of every request and passed on to the posting screen; the
         * Intent key it is read from depends on the source tag.
         */
        String labelID;
        TextView detail_huati_number;
        TextView detail_chengyuan_number;
        ImageView title_back;
        ImageView imgBG;
        ArrayList<String> labelList;

        /**
         * Holds the label name for every source tag except 15; onClick uses it for all tags other
         * than 15.
         */
        String labelValue;

        @SuppressLint("InflateParams")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // 获取屏幕
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                // Screen density is read here and handed to the adapter when the adapter is
                // created.
                density = metric.density;
                setContentView(R.layout.especially_for_personaltopictodiscuss_detail);
                // Must run before any displayImage call, because the header icon loads below pass
                // these options.
                setImgLoadOption();

                // Reports the app start to the Umeng push SDK for this screen.
                PushAgent.getInstance(getBaseContext()).onAppStart();

                mQueue = Volley.newRequestQueue(this);

                // 进入来源标记
                labelSubscribeTag = getIntent().getIntExtra("labelSubscribeTag", 0);

                // 返回
                title_back = (ImageView) findViewById(R.id.title_back);
                title_back.setOnClickListener(this);

                // noDataView初始化
                noDataView = (RelativeLayout) findViewById(R.id.noDataView);
                noDataView_text = (TextView) findViewById(R.id.noDataView_text);
                noDataView_text.setOnClickListener(this);

                // xListView初始化
                detail_listview = (XListView) findViewById(R.id.detail_listview);
                detail_listview.setPullLoadEnable(true);// true启动加载更多
                detail_listview.setPullRefreshEnable(true);// true启动刷新
                detail_model = new ArrayList<Especially_For_PersonalTopicToDiscuss_Detail_Model>();

                // ListView添加头布局
                View headerView = this.getLayoutInflater().inflate(R.layout.especially_for_personaltopictodiscuss_detail_listitem_head, null);
                // The header is added before any adapter is set, which older ListView versions
                // require; the adapter itself is only attached when the first successful response
                // arrives.
                detail_listview.addHeaderView(headerView);

                // 初始化头布局控件
                lableName = (TextView) headerView.findViewById(R.id.head_name);
                detail_huati_number = (TextView) headerView.findViewById(R.id.detail_huati_number);
                detail_chengyuan_number = (TextView) headerView.findViewById(R.id.detail_chengyuan_number);
                imgBG = (ImageView) headerView.findViewById(R.id.listitem_head_bg);
                imgIcon = (ImageView) headerView.findViewById(R.id.content_icon);
                detail_listview.setXListViewListener(this);

                personalTopicToDiscuss_posting_btn = (Button) findViewById(R.id.personalTopicToDiscuss_posting_btn);
                personalTopicToDiscuss_posting_btn.setOnClickListener(this);

                // Tag 15 reads the id, name and icon under its own extras keys, while tag 60 and
                // the default case share the detail keys; only the default case also reads the two
                // integer counts.
                if (labelSubscribeTag == 15) {
                        labelID = getIntent().getExtras().getString("labelSubscribeID");
                        System.out.println(">>>>>>>>>>>>>>对吗ID>>>>>>" + labelID);
                        labelSubscribeName = getIntent().getExtras().getString("labelName");
                        System.out.println(">>>>>>>>>>>>>>对吗名字>>>>>>" + labelSubscribeName);

                        labelSubscribeIcon = getIntent().getExtras().getString("labelicon");

                        lableName.setText(labelSubscribeName);
                        // The icon extra holds a path relative to the server base address, so the
                        // full URL is built by concatenation.
                        ImageLoader.getInstance().displayImage("http://app.sample.example/shiping/" + labelSubscribeIcon, imgIcon, options);
                } else if (labelSubscribeTag == 60) {

                        labelID = getIntent().getExtras().getString("detailID");
                        labelValue = getIntent().getExtras().getString("detailLabel");
                        detailIcon = getIntent().getExtras().getString("detailIcon");

                        lableName.setText(labelValue);
                        ImageLoader.getInstance().displayImage("http://app.sample.example/shiping/" + detailIcon, imgIcon, options);
                } else {
                        labelID = getIntent().getExtras().getString("detailID");
                        labelValue = getIntent().getExtras().getString("detailLabel");
                        detailIcon = getIntent().getExtras().getString("detailIcon");

                        topicValue = getIntent().getExtras().getInt("detailHuati");
                        MembersOfTheValue = getIntent().getExtras().getInt("detailChengyuan");

                        lableName.setText(labelValue);
                        ImageLoader.getInstance().displayImage("http://app.sample.example/shiping/" + detailIcon, imgIcon, options);
                }

                // Without a network the first page is never requested and the list stays empty;
                // pulling to refresh runs this same check again.
                if (Sundry.isOpenNetwork(this)) {
                        LabelDetailPostJson();// 获取话题详情信息
                } else {
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
                }

        }

        /**
         * 获取话题详情信息
         */

        public void LabelDetailPostJson() {
                // Every request goes to this one fixed endpoint, so the label and page returned
                // depend only on the POST parameters built in getParams.
                String url = "http://app.sample.example/shiping/android.php/Photopic/jsonphoto/id/888/key/999";
                mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);

                StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                                Log.e("response:", response);
                                // In two cases the server answers with a plain status string
                                // instead of JSON: both -100 and 100 only dismiss the dialog and
                                // show a message, leaving the list and currentPage untouched.
                                if (response.equals("-100")) {
                                        if (mDialog != null) {
                                                mDialog.dismiss();
                                        }
                                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail.this, "没有更多数据了", Toast.LENGTH_SHORT).show();

                                } else if (response.equals("100")) {
                                        if (mDialog != null) {
                                                mDialog.dismiss();
                                        }
                                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail.this, "没有数据", Toast.LENGTH_SHORT).show();
                                } else {
                                        if (mDialog != null) {
                                                mDialog.dismiss();
                                        }

                                        Gson gson = new Gson();
                                        model = gson.fromJson(response, Especially_For_PersonalTopicToDiscuss_Detail_Model.class);
                                        // getConfig supplies the background image path, which is
                                        // relative to the same base address as the icon.
                                        ImageLoader.getInstance().displayImage("http://app.sample.example/shiping/" + model.getConfig(), imgBG, options);

                                        // The counts are taken from the latest response, so after
                                        // a load-more the header shows the values from the most
                                        // recent page.
                                        detail_huati_number.setText("" + model.getT_count());
                                        detail_chengyuan_number.setText("" + model.getU_count());

                                        // Each successful response appends one model. The adapter
                                        // is created once over the whole list and notified after,
                                        // so the list holds one entry per page loaded since the
                                        // last refresh.
                                        detail_model.add(model);
                                        if (detail_adapter == null) {
                                                detail_adapter = new Especially_For_PersonalTopicToDiscuss_Detail_Adapter(
                                                                Especially_For_PersonalTopicToDiscuss_Detail.this, detail_model, density);
                                                detail_listview.setAdapter(detail_adapter);
                                        } else {
                                                detail_adapter.notifyDataSetChanged();
                                        }
                                }

                        }
                }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                                if (mDialog != null) {
                                        mDialog.dismiss();
                                }
                                // Undoes the increment made by onLoadMore so that the next
                                // load-more asks for the same page again; for example, if page 3
                                // fails, currentPage returns to 2 and the next pull requests 3
                                // again. Page 1 is never lowered.
                                if (currentPage > 1) {
                                        currentPage--;
                                }
                                Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail.this, "数据加载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                        }

                }) {
                        @Override
                        protected HashMap<String, String> getParams() throws AuthFailureError {

                                HashMap<String, String> params = new HashMap<String, String>();
                                Log.e("详情页标签ID", labelID);
                                // Volley calls getParams when it sends the request, so labelID and
                                // currentPage are read at that moment rather than when the request
                                // object was built.
                                params.put("u_id", labelID);
                                /** 翻页 **/
                                params.put("p", "" + currentPage);
                                return params;
                        }

                };
                mQueue.add(postRequest);
        }

        // 图片缓存ImageLoader
        public void setImgLoadOption() {
                // RGB_565 uses two bytes per pixel instead of four, and ImageScaleType.NONE loads
                // images without downsampling; the icon and background loads both use these
                // options.
                options = new DisplayImageOptions.Builder().cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                                .cacheOnDisc(true)
                                // 设置下载的图片是否缓存在SD卡中
                                .considerExifParams(true)
                                .imageScaleType(ImageScaleType.NONE)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .resetViewBeforeLoading(true)
                                // 设置图片在下载前是否重置，复位
                                .build();
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Stopping the queue halts its dispatcher threads, so requests still waiting in it
                // are not processed after the screen closes.
                if (mQueue != null) {
                        mQueue.stop();
                }
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                case R.id.title_back:
                        finish();
                        break;
                // Both the no-data text and the posting button open the posting screen with the
                // label's name and id and a fixed detailTag of 30.
                case R.id.noDataView_text:
                case R.id.personalTopicToDiscuss_posting_btn:
                        Intent intent = new Intent();
                        intent.setClass(Especially_For_PersonalTopicToDiscuss_Detail.this, Especially_For_PersonalTopicToDiscuss_Posting.class);
                        // The name is taken from whichever field onCreate filled for the source
                        // tag, because tag 15 stores it in a separate field.
                        if (labelSubscribeTag == 15) {
                                intent.putExtra("detailLabel", labelSubscribeName);
                        } else {
                                intent.putExtra("detailLabel", labelValue);
                        }
                        intent.putExtra("detailID", labelID);
                        intent.putExtra("detailTag", 30);
                        startActivity(intent);
                        break;
                }
        }

        @Override
        public void onRefresh() {

                // Refresh always restarts from page 1 and empties the list before sending; the
                // adapter shares that list, so the emptied state shows once the next successful
                // response notifies it.
                currentPage = 1;
                // Stops the pull indicators at once, so while the request runs only the progress
                // dialog signals that loading is in progress.
                getTime();
                detail_model.clear();
                if (Sundry.isOpenNetwork(this)) {
                        LabelDetailPostJson();// 获取话题详情信息
                } else {
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
                }
        }

        @Override
        public void onLoadMore() {
                // Advances the page before sending; for example, from page 1 the request carries
                // p=2, and a failure brings the page back to 1 through the error callback.
                currentPage++;
                getTime();
                if (Sundry.isOpenNetwork(this)) {
                        LabelDetailPostJson();// 获取话题详情信息
                } else {
                        Toast.makeText(Especially_For_PersonalTopicToDiscuss_Detail.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
                }
        }

        @SuppressLint("SimpleDateFormat")
        private void getTime() {
                // Formats the current time as hours, minutes and seconds, such as 14:05:09, and
                // shows it as the last refresh time after stopping both the refresh and load-more
                // indicators.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String date = sdf.format(new Date());
                detail_listview.stopRefresh();
                detail_listview.stopLoadMore();
                detail_listview.setRefreshTime(date);
        }
}
