/*
 * Shows a paged, pull-to-refresh list of job-wanted entries fetched by HTTP POST, in one of three
 * modes held in postTag: default (0), keyword search (1) or nearby (2). Every load goes through
 * initData, which builds the request from the mode, page and the application's stored coordinates,
 * then appends the parsed rows to mList, which the adapter shares. SwipeToLoadLayout's refresh and
 * load-more callbacks set page and call initData. The Enter key and the location button only set
 * mode and page and then switch the layout to refreshing, which leads into onRefresh. The pending
 * request is kept in cancelable and cancelled in onDestroy.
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

public class Act_Sell_Info extends AppCompatActivity implements OnLoadMoreListener,
        OnRefreshListener, View.OnKeyListener {

    private CommonAdapter<Bean_JobWanted> mAdapter;
    /**
     * Backing rows, shared by reference with mAdapter. The list is cleared on refresh and on a
     * mode change, and each successful page is appended to it.
     */
    private ArrayList<Bean_JobWanted> mList = new ArrayList<>();

    /**
     * 1-based page number put into the URL. It is raised before a load-more and stepped back,
     * never below 1, when a load fails or reports no data, so the next load-more asks for the same
     * page again.
     */
    private int page = 1;
    private String strSearch;
    /**
     * Request mode read by initData. The shown code only ever sets it to 1 or 2, so after a search
     * or nearby tap, a pull-to-refresh repeats that mode rather than returning to 0.
     */
    private int postTag = 0;
    /**
     * Holds only the latest request, because each initData call overwrites it.
     */
    private Callback.Cancelable cancelable;
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel the request before unbinding, so its callbacks are less likely to reach views
        // that are being released.
        if (cancelable != null) cancelable.cancel();
        ButterKnife.unbind(this);
    }

    private void initView() {
        setContentView(R.layout.act_bring_info);
        // Binding must follow setContentView, since the binder requires every id to be present in
        // the inflated layout.
        ButterKnife.bind(Act_Sell_Info.this);

        // Posted to the view's queue so the refresh starts once the layout is attached, not inside
        // onCreate. This refresh is what triggers the first load.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(Act_Sell_Info.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);

        // Null or empty fields show blank text, except education, which falls back to a fixed
        // placeholder label. The avatar URL is the base path plus headpic, or an empty string if
        // there is none.
        mAdapter = new CommonAdapter<Bean_JobWanted>(Act_Sell_Info.this, mList,
                R.layout.item_jobwanted) {
            @Override
            public void init(CommonViewHolder holder, final Bean_JobWanted bean, int position) {
                holder.setText(R.id.tv_name, bean.getUsername() != null &&
                        !bean.getUsername().equals("") ? bean.getUsername() : "")
                        .setText(R.id.tv_time, bean.getTianshu() != null &&
                                !bean.getTianshu().equals("") ? bean.getTianshu() : "")
                        .setText(R.id.tv_job, bean.getJob() != null &&
                                !bean.getJob().equals("") ? bean.getJob() : "")
                        .setText(R.id.tv_money, bean.getSalary() != null &&
                                !bean.getSalary().equals("") ? bean.getSalary() : "")
                        .setText(R.id.tv_education, bean.getEducation() != null &&
                                !bean.getEducation().equals("") ? bean.getEducation() : "不详")
                        .setText(R.id.tv_distance, bean.getKm() != null &&
                                !bean.getKm().equals("") ? bean.getKm() : "")
                        .setUrlImage(R.id.iv_head, bean.getHeadpic() != null && !bean.getHeadpic().equals("") ?
                                        "http://app.jobboard.example/shiping/" + bean.getHeadpic() : "",
                                application.getInstance().getCircleImageOptions());
                // Tapping the avatar opens the image browser with a one-element URL list, starting
                // at index 0. bean is the row bound in this init call.
                holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urls = new ArrayList<String>();
                        for (int i = 0; i < 1; i++) {
                            urls.add("http://app.jobboard.example/shiping/" + bean.getHeadpic());
                        }
                        Intent intent = new Intent(Act_Sell_Info.this, Act_Img_Bro.class);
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
                Intent intent = new Intent(Act_Sell_Info.this, Act_Job_Detail.class);
                Bundle bundle = new Bundle();
                // position can index mList directly, because the adapter holds the same list
                // object. The bean travels as a Serializable inside a nested bundle.
                bundle.putSerializable("bean", (Serializable) mList.get(position));
                intent.putExtra("bundle", bundle);
                intent.putExtra("aitr", "2");
                startActivity(intent);
            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    tvSearch.setVisibility(View.GONE);
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // tvSearch works as an overlay hint: it is visible only while the field is empty and
            // is also hidden on focus.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0)
                    tvSearch.setVisibility(View.VISIBLE);
                else
                    tvSearch.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtSearch.setOnKeyListener(this);
    }


    /**
     * Called only from onRefresh and onLoadMore, after they have set page. postTag picks the
     * endpoint, and all modes send longitude and latitude. Search mode also sends strSearch as
     * "job".
     */
    private void initData() {
        Log.e("page:", "initData: " + page);
        RequestParams params = null;
        switch (postTag) {
            case 0:
                Log.e("Act_Job_Info", "默认请求");
                String adress = "http://app.jobboard.example/jobboard/Individuality/jsonresume/id/"
                        + "YOUR_MEMBER_ID" + "/key/"
                        + "YOUR_API_KEY" + "/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));//经度
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));//纬度
                break;
            case 1:
                Log.e("Act_Job_Info", "搜索请求");
                adress = "http://app.jobboard.example/jobboard/Individuality/mfjsonresume/id/"
                        + "YOUR_MEMBER_ID" + "/key/"
                        + "YOUR_API_KEY" + "/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                params.addBodyParameter("job", strSearch);
                Log.e("job", "initData: " + strSearch);
                break;
            case 2:
                Log.e("Act_Job_Info", "附近请求");
                adress = "http://app.jobboard.example/jobboard/Individuality/resumenearby/id/"
                        + "YOUR_MEMBER_ID" + "/key/"
                        + "YOUR_API_KEY" + "/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                break;
            default:
                break;
        }

        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result:", result);
                // The whole body is compared as one string. "-100" and "100" are taken as a
                // no-data reply, and anything else is parsed as a JSON array of beans and
                // appended. For example, on page 3 a "100" reply shows the toast and sets page
                // back to 2, so the next load-more asks for page 3 again.
                switch (result) {
                    case "-100":
                        Toast.makeText(Act_Sell_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                        Log.e("Act_Job_Info", "没有相关数据了");
                        if (page > 1) page--;
                        break;
                    case "100":
                        Toast.makeText(Act_Sell_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                        Log.e("Act_Job_Info", "没有相关数据了");
                        if (page > 1) page--;
                        break;
                    default:
                        Gson gson = new Gson();
                        ArrayList<Bean_JobWanted> list = gson.fromJson(result, new TypeToken<ArrayList<Bean_JobWanted>>() {
                        }.getType());
                        mList.addAll(list);
                        // mAdapter.list already refers to mList, so the notify is what redraws the
                        // appended rows.
                        mAdapter.list = mList;
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("Act_Job_Info", "onError");
                Toast.makeText(Act_Sell_Info.this, "网络异常!", Toast.LENGTH_SHORT).show();
                // Undo the page increment made by onLoadMore so the failed page is requested
                // again. On page 1 nothing changes.
                if (page > 1) page--;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("Act_Job_Info", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("Act_Job_Info", "onFinished");
                // onFinished runs after the other callbacks to stop both spinners. The null check
                // covers a reply that arrives after onDestroy has unbound the views.
                if (swipeToLoadLayout == null) return;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

    }


    @Override
    public void onLoadMore() {
        // page is increased before the request, which is why the failure and no-data paths in
        // initData's callback step it back.
        if (Util_Net.isNetworkConnected(Act_Sell_Info.this)) {
            page++;
            initData();
        } else {
            // When offline, no request is made, so both indicators are stopped here or the spinner
            // would keep showing.
            SnackbarManager.show(
                    Snackbar.with(getApplicationContext())
                            .text("网络异常!")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .animation(true)
                            .textTypeface(Typeface.SANS_SERIF)
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Sell_Info.this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        if (Util_Net.isNetworkConnected(Act_Sell_Info.this)) {
            // Resetting page, clearing rows and notifying before the request makes stale rows
            // vanish at once. postTag is left as it was.
            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            initData();
        } else {
            SnackbarManager.show(
                    Snackbar.with(getApplicationContext())
                            .text("网络异常!")
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .animation(true)
                            .textTypeface(Typeface.SANS_SERIF)
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD), Act_Sell_Info.this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // Clearing the text brings the hint back through the TextWatcher. Setting the
                // layout to refreshing starts the nearby load through onRefresh, which clears the
                // list and resets page again.
                edtSearch.setText("");
                mList.clear();
                page = 1;
                postTag = 2;
                swipeToLoadLayout.setRefreshing(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter acts, so one press does not search twice. After the
        // keyboard is hidden, an empty trimmed query changes nothing, and the previous mode and
        // rows stay. Returning false leaves the key to the EditText as well.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            strSearch = edtSearch.getText().toString().trim();
            if (!strSearch.equals("")) {
                mList.clear();
                page = 1;
                postTag = 1;
                swipeToLoadLayout.setRefreshing(true);
            }
        }
        return false;
    }
}
