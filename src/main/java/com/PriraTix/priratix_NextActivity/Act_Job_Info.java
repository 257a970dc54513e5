/*
 * Shows a paged, searchable list of job-wanted résumés fetched from a web API. Loads start only
 * from the swipe layout: switching refreshing on runs onRefresh, which resets to page 1 and calls
 * initData, while pulling up runs onLoadMore for the next page. initData picks one of three
 * endpoints from postTag: the default list, a keyword search from the Enter key, or nearby results
 * from the location icon. It posts the request and appends the parsed rows to mList for the
 * adapter to redraw. page, postTag and requestSeq are shared between these entry points and the
 * network callback, which rolls page back on empty or failed pages and ignores replies to
 * superseded requests.
 */
package com.PriraTix.priratix_NextActivity;

import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Adapter.CommonAdapter;
import com.PriraTix.priratix_Adapter.CommonViewHolder;
import com.PriraTix.priratix_Model.Bean_JobWanted;
import com.PriraTix.priratix_Utils.Util_Net;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Act_Job_Info extends AppCompatActivity implements OnLoadMoreListener, OnRefreshListener, View.OnKeyListener {

    @Bind(R.id.edt_search)
    EditText edtSearch;

    /**
     * Hint overlaid on the search box. It hides on focus or typing and reappears only when the box
     * is emptied.
     */
    @Bind(R.id.tv_search)
    TextView tvSearch;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;//list

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//刷新加载

    private CommonAdapter<Bean_JobWanted> mAdapter;//适配器

    /**
     * Backing list shared with mAdapter. Replies are appended to it and resets clear it in place,
     * so the adapter sees each change after notifyDataSetChanged.
     */
    private ArrayList<Bean_JobWanted> mList = new ArrayList<>();

    /**
     * Trimmed keyword from the last non-empty Enter. It is sent only in search mode (postTag 1).
     */
    private String strSearch;

    /**
     * 1-based page number appended to the request URL. onRefresh resets it to 1, onLoadMore bumps
     * it before the request, and an empty or failed page steps it back so the same page is
     * requested again.
     */
    private int page = 1;

    /**
     * Chooses the endpoint in initData: 0 is the default list, 1 is keyword search and 2 is
     * nearby. onRefresh keeps it, so a pull to refresh repeats whichever mode is active.
     */
    private int postTag = 0;//请求标志

    /**
     * Holds only the most recent request, which onDestroy cancels.
     */
    private Callback.Cancelable mCancelable;

    /**
     * Each request is tagged with the value this counter has when it is sent. A callback whose tag
     * no longer matches belongs to a superseded request and is ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling runs before unbind. Any callback that still runs afterwards is kept off the
        // views by the null check in onFinished.
        if (mCancelable != null) {
            mCancelable.cancel();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 方法：初始化
     */
    private void initView() {
        setContentView(R.layout.act_bring_info);
        ButterKnife.bind(this);
        //刷新加载
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted, so it runs after initView returns and the refresh listener below is
                // registered. Turning refreshing on makes the layout call onRefresh, which fetches
                // page 1.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        //list
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);

        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mAdapter = new CommonAdapter<Bean_JobWanted>(Act_Job_Info.this, mList, R.layout.item_jobwanted) {
            @Override
            public void init(CommonViewHolder holder, final Bean_JobWanted bean, int position) {
                // Each text field falls back to the placeholder when it is null or empty. The
                // avatar gets an empty URL when headpic is missing; otherwise the URL is the image
                // host prefix plus headpic, loaded with the app's circle options.
                holder.setText(R.id.tv_name, bean.getUsername() == null || bean.getUsername().equals("") ? "不详" : bean.getUsername())
                        .setText(R.id.tv_time, bean.getTianshu() == null || bean.getTianshu().equals("") ? "不详" : bean.getTianshu())
                        .setText(R.id.tv_job, bean.getJob() == null || bean.getJob().equals("") ? "不详" : bean.getJob())
                        .setText(R.id.tv_money, bean.getSalary() == null || bean.getSalary().equals("") ? "不详" : bean.getSalary())
                        .setText(R.id.tv_education, bean.getEducation() == null || bean.getEducation().equals("") ? "不详" : bean.getEducation())
                        .setText(R.id.tv_distance, bean.getKm() == null || bean.getKm().equals("") ? "不详" : bean.getKm())
                        .setText(R.id.tv_city, bean.getCity() == null || bean.getCity().equals("") ? "不详" : bean.getCity())
                        .setUrlImage(R.id.iv_head, bean.getHeadpic() == null || bean.getHeadpic().equals("") ? "" :
                                "http://app.example/shiping/" + bean.getHeadpic(), application.getInstance().getCircleImageOptions());

                holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image browser takes a list of URLs. Here the list always holds one
                        // URL, the avatar, opened at index 0.
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < 1; i++) {
                            urls.add("http://app.example/shiping/" + bean.getHeadpic());
                        }
                        Intent intent = new Intent(Act_Job_Info.this, Act_Img_Bro.class);
                        intent.putStringArrayListExtra("url", urls);
                        intent.putExtra("page", 0);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                });
            }
        };
        swipeTarget.setAdapter(mAdapter);
        mAdapter.setOnItemClickLinster(new CommonAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList, which is also the adapter's list, so the tapped row and
                // the bean passed to the detail screen match.
                Intent intent = new Intent(Act_Job_Info.this, Act_Job_Detail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) mList.get(position));
                intent.putExtra("bundle", bundle);
                intent.putExtra("aitr", "2");
                startActivity(intent);
            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus does not bring the hint back. Only the text watcher restores it,
                // once the box is empty.
                if (hasFocus) {
                    tvSearch.setVisibility(View.GONE);
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tvSearch.setVisibility(View.VISIBLE);
                } else {
                    tvSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtSearch.setOnKeyListener(this);
    }

    /**
     * 方法：初始化数据
     */
    private void initData() {
        Log.e("page:", "initData: " + page);
        String adress;
        RequestParams params = null;
        // Every mode sends the current longitude and latitude, and only search adds the job
        // keyword. page ends the URL, so page 2 gives /p/2.
        switch (postTag) {
            case 0:
                Log.e("Act_Job_Info", "默认请求");
                adress = "http://app.example/api/Individuality/jsonresume/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                break;
            case 1:
                Log.e("Act_Job_Info", "搜索请求");
                adress = "http://app.example/api/Individuality/mfjsonresume/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                params.addBodyParameter("job", strSearch);
                Log.e("job", "initData: " + strSearch);
                break;
            case 2:
                Log.e("Act_Job_Info", "附近请求");
                adress = "http://app.example/api/Individuality/resumenearby/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                break;
        }
        // If a refresh sends seq 1 and a search sends seq 2 before reply 1 arrives, reply 1 is
        // dropped and only reply 2 updates the list.
        final int seq = ++requestSeq;
        mCancelable = x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("result:", result);
                        if (seq != requestSeq) return;
                        switch (result) {
                            // Both "-100" and "100" mean the page came back empty, and page steps
                            // back so the next load-more asks for it again. For example, loading
                            // page 4 that gets "100" leaves page at 3. Page never drops below 1.
                            case "-100":
                                Toast.makeText(Act_Job_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                                Log.e("Act_Job_Info", "没有相关数据了");
                                if (page > 1) page--;
                                break;
                            case "100":
                                Toast.makeText(Act_Job_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                                Log.e("Act_Job_Info", "没有相关数据了");
                                if (page > 1) page--;
                                break;
                            default:
                                // Any other reply is parsed as a JSON array of beans and appended
                                // after the rows already shown. Reassigning mAdapter.list keeps
                                // the adapter on the same mList.
                                ArrayList<Bean_JobWanted> list = new Gson().fromJson(result, new TypeToken<ArrayList<Bean_JobWanted>>() {
                                }.getType());
                                mList.addAll(list);
                                mAdapter.list = mList;
                                mAdapter.notifyDataSetChanged();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("Act_Job_Info", "onError");
                        if (seq != requestSeq) return;
                        Toast.makeText(Act_Job_Info.this, "网络异常!", Toast.LENGTH_SHORT).show();
                        // A failure rolls page back the same way as an empty reply, so the next
                        // load-more retries that page.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.e("Act_Job_Info", "onCancelled");
                    }

                    @Override
                    public void onFinished() {
                        Log.e("Act_Job_Info", "onFinished");
                        // onFinished runs after success, error or cancel, so both indicators are
                        // cleared here once the latest request ends.
                        if (seq == requestSeq && swipeToLoadLayout != null) {
                            // A superseded request leaves the indicators alone because the newer
                            // request still owns them. The null check covers a reply that arrives
                            // after unbind cleared the field.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                }
        );
    }

    /**
     * page is bumped before fetching, so the request asks for the next page in the current mode.
     * Offline, both indicators are stopped here because no request will finish to clear them.
     */
    @Override
    public void onLoadMore() {
        if (Util_Net.isNetworkConnected(Act_Job_Info.this)) {
            page++;
            initData();
        } else {
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("网络异常!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true)
                    .textTypeface(Typeface.SANS_SERIF)
                    .actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Job_Info.this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Returns to page 1 and empties the list, keeping postTag, so a refresh reloads whichever mode
     * is active. The redraw makes stale rows vanish while the request runs.
     */
    @Override
    public void onRefresh() {
        if (Util_Net.isNetworkConnected(Act_Job_Info.this)) {
            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            initData();
        } else {
            SnackbarManager.show(Snackbar.with(getApplicationContext())
                    .text("网络异常!")
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                    .animation(true)
                    .textTypeface(Typeface.SANS_SERIF)
                    .actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Job_Info.this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Only the key-down half of Enter acts, so one press searches once. A blank query only hides
     * the keyboard. Otherwise the list is reset and search mode is chosen, and turning refreshing
     * on runs onRefresh, which sends the search. Returning false lets the EditText still handle
     * the key.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            strSearch = edtSearch.getText().toString().trim();
            if (!strSearch.equals("")) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                postTag = 1;
                swipeToLoadLayout.setRefreshing(true);
            }
        }
        return false;
    }

    /**
     * Back closes the screen. Location empties the search box, which shows the hint again through
     * the text watcher, then switches to nearby mode and refreshes from page 1.
     */
    @OnClick({R.id.iv_back, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                edtSearch.setText("");
                mList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                postTag = 2;
                swipeToLoadLayout.setRefreshing(true);
                break;
        }
    }
}
