/*
 * Shows a paged, pull-to-refresh list of rental listings fetched as JSON from one of three
 * endpoints. The endpoint is chosen by postTag: the default list, an address search entered in the
 * search box, or a nearby search from the location button. Every request sends the stored
 * longitude and latitude, and the address search also sends the address. Refresh resets page to 1
 * and clears mList. Load-more increments page, and it is stepped back when the server reports no
 * data or the request fails. Each row opens a detail screen, and each avatar opens an image
 * viewer.
 */
package com.PriraTix.priratix_NextActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Adapter.CommonAdapter;
import com.PriraTix.priratix_Adapter.CommonViewHolder;
import com.PriraTix.priratix_Model.Bean_RentOut;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.Util_Net;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 租赁信息页：默认列表、按地址搜索、附近搜索
 */
public class Act_RentOut_Info extends AppCompatActivity implements OnLoadMoreListener, OnRefreshListener, View.OnKeyListener {

    /**
     * These bound views are nulled by ButterKnife.unbind in onDestroy, which is why the request
     * callback checks for null.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * The adapter and the request callbacks share this list. It is only cleared on a new query or
     * appended to from page results.
     */
    private ArrayList<Bean_RentOut> mList = new ArrayList<>();
    private CommonAdapter<Bean_RentOut> mAdapter;

    /**
     * This is a 1-based page number appended to the request path. It never drops below 1 because
     * every decrement is guarded by page > 1.
     */
    private int page = 1;
    private String strSearch;//根据地址查询的地址
    /**
     * 0 is the default list, 1 is the address search and 2 is the nearby search. The value
     * persists, so pull-to-refresh and load-more repeat whichever mode was last chosen.
     */
    private int postTag = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No data is requested here. The first fetch starts from the refresh posted inside
        // initView.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 初始化所需控件
     */
    private void initView() {
        // The layout must be set before ButterKnife.bind, or the required-view lookups fail.
        setContentView(R.layout.act_bring_info);
        ButterKnife.bind(this);
        // tvSearch works as a hint overlay on the edit box, and the listeners below toggle its
        // visibility.
        tvSearch.setText("请输入地址");


        /**
         * 进入页面自动开始刷新
         */
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        //便捷加载布局
        swipeToLoadLayout.setOnLoadMoreListener(this);//加载更多
        swipeToLoadLayout.setOnRefreshListener(this);//刷新布局

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        // The row layout is shared with another list, so labels are rewritten for each bind.
        mAdapter = new CommonAdapter<Bean_RentOut>(Act_RentOut_Info.this, mList, R.layout.item_jobwanted) {
            // This holds the layout's original left margin of tv_job. It is null until the first
            // bind.
            private Integer jobLeftMargin;

            @Override
            public void init(CommonViewHolder holder, final Bean_RentOut bean, int position) {
                ((TextView)holder.getView(R.id.lable_education)).setText("面积:");
                ((TextView)holder.getView(R.id.lable_money)).setText("租金:");

                // The result of Sundry.getphon on the phone value is the fallback text for the
                // name label. It also decides below whether that label is hidden.
                StringBuilder builder = Sundry.getphon(bean.getPhonea());
                // Every text falls back to "不详" or to empty when its field is null or empty. For
                // example, a label of "30" shows as "30m²", and an empty headpic loads an empty
                // URL.
                holder.setText(R.id.tv_name, bean.getType() != null && !bean.getType().equals("") ? bean.getType() : "不详")
                        .setText(R.id.tv_time, bean.getTianshu() != null && !bean.getTianshu().equals("") ? bean.getTianshu() : "")
                        .setText(R.id.lable_jobwanted,bean.getName() != null && !bean.getName().equals("") ? bean.getName() : ""+builder)
                        .setText(R.id.tv_job, (bean.getIdentity()) != null && !bean.getIdentity().equals("") ? "(" + bean.getIdentity() + ")" : "不详")
                        .setText(R.id.tv_money, bean.getMoney() != null && !bean.getMoney().equals("") ? bean.getMoney() : "")
                        .setText(R.id.tv_education, bean.getLabel() != null && !(bean.getLabel()).equals("") ? bean.getLabel()+"m\u00B2" : "不详")
                        .setText(R.id.tv_city, bean.getCity() != null && !bean.getCity().equals("") ? bean.getCity() : "不详")
                        .setText(R.id.tv_distance, bean.getKm() != null && !bean.getKm().equals("") ? bean.getKm() : "不详")
                        .setUrlImage(R.id.iv_head, bean.getHeadpic() != null && !bean.getHeadpic().equals("") ? "http://app.example/shiping/" + bean.getHeadpic() : "",application.getInstance().getCircleImageOptions());
                // With neither name nor phone, the name label is hidden and tv_job gets a 5dp left margin
                // converted to pixels. For example, density 2.0 gives 10px.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_job).getLayoutParams();
                // The margin is captured before this method first changes it, so it is the layout
                // value that later restores.
                if (jobLeftMargin == null) {
                    jobLeftMargin = params.leftMargin;
                }
                if ((bean.getName() == null || bean.getName().equals("")) && (builder == null || builder.length() == 0)) {
                    holder.getView(R.id.lable_jobwanted).setVisibility(View.GONE);
                    params.leftMargin = (int) (5 * DensityUtil.getDensity());
                } else {
                    // Restoring the label and margin matters because holders are recycled. Without
                    // it, a reused row could keep the hidden label and 5dp margin from an earlier
                    // bean.
                    holder.getView(R.id.lable_jobwanted).setVisibility(View.VISIBLE);
                    params.leftMargin = jobLeftMargin;
                }
                // The viewer receives a one-entry URL list, starting index 0 and type 0.
                holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> urls = new ArrayList<String>();
                        for (int i = 0; i < 1; i++) {
                            urls.add("http://app.example/shiping/" + bean.getHeadpic());
                        }
                        Intent intent = new Intent(Act_RentOut_Info.this, Act_Img_Bro.class);
                        intent.putStringArrayListExtra("url", urls);
                        intent.putExtra("page", 0);
                        intent.putExtra("type",0);
                        Act_RentOut_Info.this.startActivity(intent);
                    }
                });
            }
        };
        swipeTarget.setAdapter(mAdapter);

        /**
         * 跳转到详情页
         */
        mAdapter.setOnItemClickLinster(new CommonAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Act_RentOut_Info.this, Act_RentOut_Detail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mList.get(position));
                intent.putExtra("bundle", bundle);
                intent.putExtra("aitr", "2");
                startActivity(intent);
            }
        });

        /**
         * 搜索栏获取焦点则隐藏提示文字
         */
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus does not restore the hint here. Only the text watcher shows it
                // again, and only when the text becomes empty.
                if (b){
                    tvSearch.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 搜索框为空时显示提示文字，否则隐藏
         */
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tvSearch.setVisibility(View.VISIBLE);
                } else {
                    tvSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The Enter key is handled in onKey, which starts the address search.
        edtSearch.setOnKeyListener(this);
    }


    /**
     * 完成网络数据请求
     */
    private void initData() {
        // The request uses the current page and postTag, and the response is parsed and appended
        // in onSuccess. If postTag held a value other than 0, 1 or 2, params would stay null.
        Log.e("page:", "initData: " + page);
        RequestParams params = null;
        switch (postTag) {
            case 0://初始页请求
                Log.e("Act_Job_Info", "默认请求");
                String adress = "http://app.example/api/Individuality/jsonrental/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                break;
            case 1://输入地址搜索
                Log.e("Act_Job_Info", "搜索请求");
                String adress2 = "http://app.example/api/Individuality/mfjsonrental/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress2);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                // strSearch is the trimmed text captured in onKey, so an address search is only
                // started when it is non-empty.
                params.addBodyParameter("address", strSearch);
                Log.e("job", "initData: " + strSearch);
                break;
            case 2://点击localtion附近请求
                Log.e("Act_Job_Info", "附近请求");
                String adress3 = "http://app.example/api/Individuality/fjmfjsonrental/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress3);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                break;
        }
        // The request is asynchronous. The activity may already be destroyed when these callbacks
        // run.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result:", result);
                // "-100" and "100" both mean no more data. mList is left as it is and a load-more
                // page is stepped back.
                switch (result) {
                    case "-100":
                        Toast.makeText(Act_RentOut_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                        Log.e("Act_Job_Info", "没有相关数据了");
                        if (page > 1) page--;
                        break;
                    case "100":
                        Toast.makeText(Act_RentOut_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                        Log.e("Act_Job_Info", "没有相关数据了");
                        if (page > 1) page--;
                        break;
                    default:
                        // A normal response is a JSON array of beans. Each page is appended to
                        // mList, so after loading pages 1 and 2 the list holds both pages' items
                        // in order.
                        ArrayList<Bean_RentOut> list = new Gson().fromJson(result, new TypeToken<ArrayList<Bean_RentOut>>() {
                        }.getType());
                        mList.addAll(list);
                        // This assigns the same list object the adapter was built with, so the
                        // adapter and the activity keep sharing one list.
                        mAdapter.list = mList;
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("Act_Job_Info", "onError");
                Toast.makeText(Act_RentOut_Info.this, "网络异常!", Toast.LENGTH_SHORT).show();
                // A failed load-more steps back, so the next load-more asks for the same page
                // again.
                if (page > 1) page--;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("Act_Job_Info", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("Act_Job_Info", "onFinished");
                // This is null after onDestroy has unbound the views.
                if (swipeToLoadLayout == null) {
                    return;
                }
                // One callback serves both refresh and load-more, so both indicators are cleared
                // whichever started the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (Util_Net.isNetworkConnected(Act_RentOut_Info.this)) {
            // The page advances before the request. Failure paths in the callback undo this.
            page++;
            initData();
        } else {
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("网络异常!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true)
                    .textTypeface(Typeface.SANS_SERIF)
                    .actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_RentOut_Info.this);
            // Without a network the page is left unchanged and both spinners are stopped.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        if (Util_Net.isNetworkConnected(Act_RentOut_Info.this)) {
            // Refresh restarts from page 1 but keeps postTag, so a refresh after a search repeats
            // that search.
            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            //完成数据请求
            initData();
        } else {
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("网络异常!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true)
                    .textTypeface(Typeface.SANS_SERIF)
                    .actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_RentOut_Info.this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 软键盘搜索监听实现功能
     * 1、隐藏软键盘
     * 2、输入不为空时修改PostTAG值并再次执行刷新动作
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Matching only ACTION_DOWN runs one search per Enter press instead of two.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            strSearch = edtSearch.getText().toString().trim();
            // Empty input is ignored, and the previous mode and list stay as they were.
            if (!strSearch.equals("")) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                postTag = 1;
                // Setting refreshing triggers onRefresh, which fetches page 1 with postTag 1. It
                // also clears mList again before the request.
                swipeToLoadLayout.setRefreshing(true);
            }
        }
        // Returning false leaves the key event unconsumed, so the edit box still receives it.
        return false;
    }

    /**
     * butterknife方式监听
     * 1、实现左侧返回键点击功能
     * 2、实现右侧定位键点击功能
     */
    @OnClick({R.id.iv_back, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // Clearing the text makes the watcher show the hint again. strSearch keeps its old
                // value, but mode 2 does not send it.
                edtSearch.setText("");
                mList.clear();
                page = 1;
                postTag = 2;
                // As with a search, this refresh goes through onRefresh, which notifies the
                // adapter of the cleared list before requesting nearby results.
                swipeToLoadLayout.setRefreshing(true);
                break;
        }
    }
}
