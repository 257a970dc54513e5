/*
 * Shows a paged list of discussion topics with pull-to-refresh and load-more through XListView,
 * and opens the detail screen for a tapped topic. startMThread fetches page currentPage on a
 * background thread. handler then parses the reply with Gson, appends the models to
 * discuss_More_Models (the list the adapter was built on) and notifies the adapter. onRefresh
 * resets to page 1 and clears the list before fetching; onLoadMore advances the page and appends
 * to it.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalTopicToDiscuss_MoreAdapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_More_Model;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 更多话题
 */
public class Especially_For_PersonalTopicToDiscuss_More extends Activity implements View.OnClickListener, XListView.IXListViewListener {
    ImageView more_title_back;
    XListView topictodiscuss_more_listview;
    Especially_For_PersonalTopicToDiscuss_MoreAdapter discuss_more_adapter;
    /**
     * The adapter's backing list; it is only appended to or cleared and never reassigned after
     * onCreate, so notifyDataSetChanged is enough to redraw.
     */
    ArrayList<Especially_For_PersonalTopicToDiscuss_More_Model> discuss_More_Models;
    Especially_For_PersonalTopicToDiscuss_More_Model model;
    private ProgressDialog mDialog;
    /**
     * After each page, these hold the id, label and photo path of the last model in the whole
     * list.
     */
    String labID, labName, labIcon;
    LinkedList<Especially_For_PersonalTopicToDiscuss_More_Model> resources;
    /**
     * Page number placed in the request URL; starts at 1.
     */
    int currentPage = 1;
    boolean refresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personaltopictodiscuss_more);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        more_title_back = (ImageView) findViewById(R.id.more_title_back);
        more_title_back.setOnClickListener(this);
        topictodiscuss_more_listview = (XListView) findViewById(R.id.topictodiscuss_more_listview);
        topictodiscuss_more_listview.setPullLoadEnable(true);
        discuss_More_Models = new ArrayList<Especially_For_PersonalTopicToDiscuss_More_Model>();
        discuss_more_adapter = new Especially_For_PersonalTopicToDiscuss_MoreAdapter(Especially_For_PersonalTopicToDiscuss_More.this, discuss_More_Models);
        topictodiscuss_more_listview.setXListViewListener(this);
        topictodiscuss_more_listview.setAdapter(discuss_more_adapter);
        topictodiscuss_more_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Especially_For_PersonalTopicToDiscuss_More.this, Especially_For_PersonalTopicToDiscuss_Detail.class);
                intent.putExtra("labelSubscribeTag", 60);
                // Rows are indexed with position - 1, so the row at position 1 maps to the first
                // model; that model's id, label and photo path go to the detail screen.
                intent.putExtra("detailID", discuss_More_Models.get(position - 1).getId());
                System.out.println(">>>>ID>>"+discuss_More_Models.get(position - 1).getId());
                intent.putExtra("detailLabel", discuss_More_Models.get(position - 1).getLabel());
                System.out.println(">>>>NAME>>"+discuss_More_Models.get(position - 1).getLabel());
                intent.putExtra("detailIcon", discuss_More_Models.get(position - 1).getPhotpath());
                System.out.println(">>>>ICON>>"+discuss_More_Models.get(position - 1).getPhotpath());
                startActivity(intent);
            }
        });
        startMThread();
    }

    /**
     * 判断网路连接
     */
    public boolean isOpenNetwork(Context mContext) {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network, otherwise whether that network is
        // available.
        return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;
    }

    private void startMThread() {
        if (isOpenNetwork(this)) {
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            Thread mThread = new Thread(runnable);
            mThread.start();
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The page number is appended to the URL, so currentPage 3 requests page 3; the body
            // is empty.
            String data = MyHttpcontent.postData("http://app.tasks.example/shiping/android.php/Forumf/forumf/id/888/key/999/p/" + currentPage, "");
            Message message = new Message();
            message.obj = data;
            handler.sendMessage(message);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (msg.obj != null) {
                String json = msg.obj.toString();
                Type listType = new TypeToken<LinkedList<Especially_For_PersonalTopicToDiscuss_More_Model>>() {
                }.getType();
                Gson gson = new Gson();
                LinkedList<Especially_For_PersonalTopicToDiscuss_More_Model> parsed = null;
                try {
                    // A malformed reply leaves parsed null; the exception is only printed.
                    parsed = gson.fromJson(json, listType);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // With nothing parsed, the list keeps its current rows and the adapter is still
                // notified.
                if (parsed == null) {
                    discuss_more_adapter.notifyDataSetChanged();
                    return;
                }
                resources = parsed;
                // New models are appended after those already shown, so load-more pages
                // accumulate; a refresh clears the list before its fetch.
                for (Iterator iterator = resources.iterator(); iterator.hasNext(); ) {
                    model = (Especially_For_PersonalTopicToDiscuss_More_Model) iterator.next();
                    discuss_More_Models.add(model);
                }
                // Each loop overwrites its field on every pass; with three models, for example,
                // the fields end up holding the values from index 2.
                for (int i = 0; i < discuss_More_Models.size(); i++) {
                    labID = discuss_More_Models.get(i).getId();
                }
                for (int i = 0; i < discuss_More_Models.size(); i++) {
                    labName = discuss_More_Models.get(i).getLabel();
                }
                for (int i = 0; i < discuss_More_Models.size(); i++) {
                    labIcon = discuss_More_Models.get(i).getPhotpath();
                }
            }
            // Also reached when msg.obj is null, so the view is redrawn even without a reply.
            discuss_more_adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a progress dialog that is still showing from outliving the
        // activity window.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 分页部分
     */
    @Override
    public void onRefresh() {
        refresh = true;
        currentPage = 1;
        // onLoad stops the refresh and load-more indicators right away, before the request runs,
        // and stamps the time.
        onLoad();
        // Clearing before the fetch makes page 1 replace the list instead of being appended to it.
        discuss_More_Models.clear();
        startMThread();
    }

    @SuppressLint("SimpleDateFormat")
    private void onLoad() {
        // Time of day only, for example "14:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());
        topictodiscuss_more_listview.stopRefresh();
        topictodiscuss_more_listview.stopLoadMore();
        topictodiscuss_more_listview.setRefreshTime(date);
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        // For example, page 1 becomes 2, and handler appends that page's rows after the existing
        // ones.
        currentPage++;
        onLoad();
        startMThread();
    }
}
