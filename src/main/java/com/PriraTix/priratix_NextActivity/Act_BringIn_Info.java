/*
 * Shows a pageable, searchable list of Bean_BringIn entries and opens a detail screen or image
 * viewer on tap. Pull-to-refresh, the location icon and an Enter press in the search field all set
 * the request mode, reset to page 1, clear mList and enter the refreshing state, which leads to
 * onRefresh and then initData. Pull-up loading increments page and calls initData. initData picks
 * one of three endpoints by postTag, posts the current location, and on success appends the parsed
 * entries to mList for the adapter. page, postTag, strSearch and mList are shared between these
 * handlers and the request callback.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Adapter.CommonAdapter;
import com.PriraTix.priratix_Adapter.CommonViewHolder;
import com.PriraTix.priratix_Model.Bean_BringIn;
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

public class Act_BringIn_Info extends AppCompatActivity implements OnLoadMoreListener, OnRefreshListener, View.OnKeyListener {
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Backing list for the adapter. It is cleared on refresh or a change of mode and appended to
     * by each successful page, so item click positions index straight into it.
     */
    private ArrayList<Bean_BringIn> mList = new ArrayList<>();
    private CommonAdapter<Bean_BringIn> mAdapter;
    /**
     * One-based page number appended to the request path. It is incremented before a load-more
     * request and stepped back when that request is empty or fails, so a later pull asks for the
     * same page. Example: at page 2, load more sets 3; an error returns it to 2, and the next pull
     * requests 3 again.
     */
    private int page = 1;
    /**
     * Request mode read by initData: 0 for the default list, 1 for a keyword search, 2 for the
     * nearby list. Nothing in this class sets it back to 0, so a later pull-to-refresh repeats the
     * last search or nearby query.
     */
    private int postTag = 0;
    /**
     * Trimmed keyword from the last Enter press; it is sent only in mode 1.
     */
    private String strSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, which is why the request callback checks swipeToLoadLayout
        // for null before using it.
        ButterKnife.unbind(this);
    }


    private void initView() {
        setContentView(R.layout.act_bring_info);
        ButterKnife.bind(this);
        // Posted to the view's queue so it runs after setup finishes; entering the refreshing
        // state is what starts the first onRefresh and so the first request.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeTarget.setLayoutManager(manager);
        // The row layout is shared, so its two labels are overwritten and the city field is forced
        // visible for this screen.
        mAdapter = new CommonAdapter<Bean_BringIn>(this, mList, R.layout.item_jobwanted) {
            @Override
            public void init(CommonViewHolder holder, final Bean_BringIn bean, int position) {
                ((TextView) holder.getView(R.id.lable_jobwanted)).setText("招聘:");
                ((TextView) holder.getView(R.id.lable_money)).setText("薪资:");
                ((TextView) holder.getView(R.id.tv_city)).setVisibility(View.VISIBLE);
                // Each text falls back to a placeholder when its value is null or empty, except
                // the salary, which falls back to an empty string. The head image gets an empty
                // URL when no picture name is set.
                holder.setText(R.id.tv_name, bean.getFirmname() != null && !bean.getFirmname().equals("") ? bean.getFirmname() : "不详")
                        .setText(R.id.tv_time, bean.getTianshu() != null && !bean.getTianshu().equals("") ? bean.getTianshu() : "不详")
                        .setText(R.id.tv_job, bean.getJob() != null && !bean.getJob().equals("") ? bean.getJob() : "不详")
                        .setText(R.id.tv_money, bean.getTreatment() != null && !bean.getTreatment().equals("") ? bean.getTreatment() : "")
                        .setText(R.id.tv_education, bean.getEducation() != null && !bean.getEducation().equals("") ? bean.getEducation() : "不详")
                        .setText(R.id.tv_distance, bean.getKm() != null && !bean.getKm().equals("") ? bean.getKm() : "不详")
                        .setText(R.id.tv_city, bean.getCity() != null && !bean.getCity().equals("") ? bean.getCity() : "不详")
                        .setUrlImage(R.id.iv_head, bean.getHeadpic() != null && !bean.getHeadpic().equals("") ? "http://app.example/shiping/" + bean.getHeadpic() : "", application.getInstance().getCircleImageOptions());
                // Tapping the avatar opens the image viewer with a one-item URL list, starting at
                // index 0.
                holder.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urls = new ArrayList<String>();
                        for (int i = 0; i < 1; i++) {
                            urls.add("http://app.example/shiping/" + bean.getHeadpic());
                        }
                        Intent intent = new Intent(Act_BringIn_Info.this, Act_Img_Bro.class);
                        intent.putStringArrayListExtra("url", urls);
                        intent.putExtra("page", 0);
                        intent.putExtra("type", 0);

                        startActivity(intent);
                    }
                });
            }
        };
        swipeTarget.setAdapter(mAdapter);
        // The clicked entry is passed whole in a Bundle, so Bean_BringIn must be Serializable or
        // the cast fails at runtime.
        mAdapter.setOnItemClickLinster(new CommonAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Act_BringIn_Info.this, Act_Bringin_Detail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) mList.get(position));
                intent.putExtra("bundle", bundle);
                intent.putExtra("aitr", "2");
                startActivity(intent);
            }
        });

        // Focus only hides the hint label. Losing focus does not bring it back; the text watcher
        // does that when the field is emptied.
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
                // The hint shows exactly when the field is empty, including when onClick clears it
                // for the nearby query.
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
        // An Enter press in the search field is handled by onKey below.
        edtSearch.setOnKeyListener(this);
    }

    /**
     * The caller sets page and postTag first; postTag must be 0, 1 or 2, the only values that
     * build a request.
     */
    private void initData() {
        Log.e("page:", "initData: " + page);
        RequestParams params = null;
        switch (postTag) {
            case 0: //默认
                Log.e("Act_Job_Info", "默认请求");
                // All three modes post the current longitude and latitude from the application
                // object. Only the path differs between them, plus the job keyword for search.
                String adress = "http://app.example/api/Individuality/jsonjob/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                break;
            case 1: //搜索
                Log.e("Act_Job_Info", "搜索请求");
                String adress1 = "http://app.example/api/Individuality/mfjsonjob/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress1);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                params.addBodyParameter("job", strSearch);
                Log.e("job", "initData: " + strSearch);
                break;
            case 2: //附近
                Log.e("Act_Job_Info", "附近请求");
                String adress2 = "http://app.example/api/Individuality/fjjsonjob/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + page;
                params = new RequestParams(adress2);
                params.addBodyParameter("long", String.valueOf(application.getInstance().getLon()));
                params.addBodyParameter("lati", String.valueOf(application.getInstance().getLat()));
                break;
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result:", result);
                // Either literal code is treated as an empty page. The user is told, and page is
                // stepped back, never below 1, so the next pull requests the same page again.
                switch (result) {
                    case "-100":
                        Toast.makeText(Act_BringIn_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                        Log.e("Act_Job_Info", "没有相关数据了");
                        if (page > 1) {
                            page--;
                        }
                        break;
                    case "100":
                        Toast.makeText(Act_BringIn_Info.this, "没有相关数据了!", Toast.LENGTH_SHORT).show();
                        Log.e("Act_Job_Info", "没有相关数据了");
                        if (page > 1) {
                            page--;
                        }
                        break;
                    default:
                        // Any other body is parsed as a JSON array of Bean_BringIn and appended to
                        // the rows already shown; a body that is not such an array makes Gson
                        // throw here.
                        ArrayList<Bean_BringIn> list = new Gson().fromJson(result, new TypeToken<ArrayList<Bean_BringIn>>() {
                        }.getType());
                        mList.addAll(list);
                        mAdapter.list = mList;
                        mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("Act_Job_Info", "onError");
                Toast.makeText(Act_BringIn_Info.this, "网络异常!", Toast.LENGTH_SHORT).show();
                // A failed request, like an empty one, undoes the page++ done by load more.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("Act_Job_Info", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("Act_Job_Info", "onFinished");
                // The activity may have been destroyed and unbound before the request ends, which
                // leaves this field null.
                if (swipeToLoadLayout == null) {
                    return;
                }
                // Both indicators are cleared because the same callback serves both refresh and
                // load more.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_location:
                // Clearing the text also shows the hint again through the text watcher. Mode 2
                // then fetches page 1 of the nearby list once onRefresh runs, which clears mList
                // and resets page itself as well.
                edtSearch.setText("");
                mList.clear();
                page = 1;
                postTag = 2;
                swipeToLoadLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    public void onLoadMore() { // 上拉加载
        // Without a connection, page is left unchanged and both indicators are stopped so the
        // layout does not stay in the loading state.
        if (Util_Net.isNetworkConnected(this)) {
            page++;
            initData();
        } else {
            SnackbarManager.show(
                    Snackbar.with(getApplicationContext()) // context
                            .text("网络异常!") // text to display
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT).animation(true)
                            .textTypeface(Typeface.SANS_SERIF)
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD), this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 in the current postTag mode. The list is emptied and redrawn before the
        // request so old rows are not shown beside new ones.
        if (Util_Net.isNetworkConnected(this)) {
            page = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            initData();
        } else {
            // Without a connection the existing rows stay in place, and only the indicators are
            // stopped.
            mAdapter.notifyDataSetChanged();
            SnackbarManager.show(
                    Snackbar.with(getApplicationContext()) // context
                            .text("网络异常!") // text to display
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT).animation(true)
                            .textTypeface(Typeface.SANS_SERIF)
                            .actionLabelTypeface(Typeface.DEFAULT_BOLD), this);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is acted on, so one press starts one search.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // A blank keyword leaves the list and mode unchanged, so the only effect is that the
            // keyboard is hidden.
            strSearch = edtSearch.getText().toString().trim();
            if (!strSearch.equals("")) {
                mList.clear();
                page = 1;
                postTag = 1;
                swipeToLoadLayout.setRefreshing(true);
            }
        }
        // Returning false lets the EditText still handle the key itself.
        return false;
    }
}
