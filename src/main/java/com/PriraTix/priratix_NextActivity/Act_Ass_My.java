/*
 * Shows the user's association data in a swipe-to-refresh RecyclerView and reloads it from a JSON
 * endpoint. Pulling down, scrolling down onto the last row, the posted start-up refresh and a
 * "jason.broadcast.action" broadcast all put the SwipeToLoadLayout into its refresh or load-more
 * state. That state calls back onRefresh or onLoadMore, and both run initData when the network is
 * up. initData fetches the JSON asynchronously, parses it into a Bean_Ass, hands it to Adapter_Ass
 * and clears both loading indicators when the request finishes. Views are bound in initView and
 * unbound in onDestroy.
 */
package com.PriraTix.priratix_NextActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Adapter_Ass;
import com.PriraTix.priratix_Model.Bean_Ass;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Net;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Act_Ass_My extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.titlebar)
    com.PriraTix.widget.Custom_TitleBar titlebar;
    @Bind(R.id.ivArrow)
    ImageView ivArrow;
    @Bind(R.id.tvRefresh)
    TextView tvRefresh;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.ivSuccess)
    ImageView ivSuccess;
    @Bind(R.id.tvLoadMore)
    TextView tvLoadMore;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private Adapter_Ass mAdapter;
    private ArrayList<Bean_Ass> mList = new ArrayList<>();
    private String adress;
    /**
     * The empty bean is only there so the adapter has something to show before the first response;
     * onSuccess replaces it.
     */
    private Bean_Ass bean = new Bean_Ass();
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check covers a broadcast that arrives after onDestroy has unbound the
            // views.
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(true);//自动刷新
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        IntentFilter filter1 = new IntentFilter("jason.broadcast.action");
        registerReceiver(broadcastReceiver, filter);
        registerReceiver(broadcastReceiver, filter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The receiver registered in onCreate is released here so it does not outlive the
        // activity.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * 初始化布局和监听事件
     */
    private void initView() {
        setContentView(R.layout.act_ass_my);
        // Binding must follow setContentView, because the binder looks up required views in the
        // content that has just been set.
        ButterKnife.bind(this);
        titlebar.setTitle("我的社群");
        titlebar.setOnIvLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Posting defers the call until the layout is attached, so the first load starts with the
        // spinner visible and does not need a user gesture.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);//自动刷新
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);//线性显示
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        // The adapter keeps its own reference to the bean, which is why onSuccess assigns
        // mAdapter.mBean instead of relying on this field.
        mAdapter = new Adapter_Ass(this, bean);//添加适配器
        swipeTarget.setAdapter(mAdapter);

        mAdapter.setOnItemClickLinster(new Adapter_Ass.OnItemClickLinster() {//设置点击监听事件
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {//设置滑动监听事件
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibler = layoutManager.findLastVisibleItemPosition();
                // The trigger needs the last row to be visible and a downward scroll. For example,
                // with 5 items this fires when position 4 shows and dy > 0, and an upward scroll
                // onto that row does not fire it.
                if (lastVisibler == (mAdapter.getItemCount() - 1) && dy > 0) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    /**
     * 网络数据解析
     *
     * @param host 请求地址
     */
    private void initData(final String host) {
        RequestParams params = new RequestParams(host);
        // The timeout is in milliseconds, so 10000 allows 10 seconds to connect.
        params.setConnectTimeout(10000);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result:", result);
                Gson gson = new Gson();
                bean = gson.fromJson(result, Bean_Ass.class);
                // The adapter's bean is replaced as a whole and the list is redrawn, so each
                // response replaces what was shown rather than adding to it.
                mAdapter.mBean = bean;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("Act_Job_Info", "onError:" + ex.getMessage());
                SnackbarManager.show(
                        Snackbar.with(getApplicationContext())
                                .text("请求失败!")
                                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                                .animation(true) // 是否设置动画
                                .textTypeface(Typeface.SANS_SERIF) // 吐司信息的字体
                                .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                        Act_Ass_My.this);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("Act_Job_Info", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("Act_Job_Info", "onFinished");
                // Both indicators are cleared whichever gesture started the request. The null
                // check skips this when the activity has already been unbound.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (Util_Net.isNetworkConnected(Act_Ass_My.this)) {
            // The address ends with the id read through UserInfoUtils, and it is stored in a field
            // so that onLoadMore can reuse it.
            adress = "http://app.service.example/api/Association/association/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/"+UserInfoUtils.readUserInfo(Act_Ass_My.this).getId();
            mList.clear();
            initData(adress);
        } else {
            SnackbarManager.show(
                    Snackbar.with(getApplicationContext())
                            .text("网络异常!")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .animation(true) // 是否设置动画
                            .textTypeface(Typeface.SANS_SERIF) // 吐司信息的字体
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                    Act_Ass_My.this);
            // Without a request, onFinished never runs, so the spinner has to be stopped here.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (Util_Net.isNetworkConnected(Act_Ass_My.this)) {
            // No page or offset is added: load more issues the same request as the last refresh,
            // using the address that onRefresh stored.
            mList.clear();
            initData(adress);
        } else {
            SnackbarManager.show(
                    Snackbar.with(Act_Ass_My.this)
                            .text("网络异常!")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .animation(true) // 是否设置动画
                            .textTypeface(Typeface.SANS_SERIF) // 吐司信息的字体
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD),
                    Act_Ass_My.this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

}
