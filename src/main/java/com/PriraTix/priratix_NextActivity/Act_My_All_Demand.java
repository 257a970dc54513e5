/*
 * Shows the signed-in user's tasks in one pull-to-refresh XListView with three tabs, each filled
 * from its own Volley request and kept in its own list and adapter: the Taskjx taskend endpoint,
 * the Taskjx bid endpoint, and the Personality task endpoint. The int index_yei holds the active
 * tab. getstat, onClick, onResume, onRefresh and onLoadMore branch on it to choose which list to
 * clear and which request to send, and onItemClick uses it to choose which list to read. Each
 * request shows a non-cancelable progress dialog, which its response or error listener dismisses.
 * index_pos stays 1 until a taskend or bid response arrives, and until then resume, refresh and
 * load-more reload nothing. Rows on the third tab carry a delete control that stores the row's id,
 * mark and position in fields before postDelete sends them.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix.application;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalForTheTask_Adapter;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalTaskHasBeenCompletedadapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalForTheTask_Model;
import com.PriraTix.priratix_Model.Especially_For_PersonalTaskHasBeen_Model;
import com.PriraTix.priratix_Model.Modle_My_All_Demad;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.XListView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 专属任务——我的所有需求
 */

public class Act_My_All_Demand extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private ImageView mIv_back;//返回键
    private XListView mListView;//ListView
    /**
     * Underline views for the three tabs. Every tab switch makes exactly one of them VISIBLE and
     * the other two GONE, so the visible underline always matches index_yei.
     */
    TextView type_yue_line, type_zhou_line, type_ge_line;
    /**
     * Clickable tab containers. In onClick, type_yuepaihang selects index_yei 1, type_zhoupaihang
     * selects 2 and type_gexin selects 3.
     */
    RelativeLayout type_yuepaihang, type_zhoupaihang, type_gexin;
    /**
     * Adapter for the third tab. postDefault rebuilds it around the beans list it has just parsed,
     * so removing from beans also changes what this adapter shows.
     */
    private MyListViewAdater mAdaper;

    /**
     * A single request queue serves all four requests of this screen. It is created in initView
     * and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    /**
     * Holds whichever progress dialog was shown last. Each show replaces the reference, and each
     * listener dismisses whatever it points to at that moment.
     */
    private ProgressDialog mDialog;
    /**
     * Read again from UserInfoUtils at the start of postDefault and postDelete. startThread and
     * startTaskHasBeenThread read the id directly and do not use this field.
     */
    private String userID;
    //删除
    private String Mark_Delete;
    /**
     * Task id sent as the "id" form field by postDelete. The row's delete click listener sets it
     * together with Mark_Delete and index_Delete.
     */
    private String Mark_Task;
    /**
     * The user id is appended directly after the trailing slash in postDefault. For example, id 42
     * gives a URL ending in ".../u_id/42".
     */
    private String mHost_Default = "http://api.taskhub.example/app/Personality/task/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/";
    /**
     * The delete target is not part of the URL. It travels in the POST body that postDelete's
     * getParams builds.
     */
    private String mHost_Delete = "http://api.taskhub.example/app/Personality/deletetask/id/YOUR_APP_ID/key/YOUR_APP_KEY";
    /**
     * Rows of the third tab, parsed from JSON in postDefault. getView, onItemClick and the delete
     * listener all index this list directly by position.
     */
    private List<Modle_My_All_Demad> beans;//加载数据

    /**
     * Position of the row whose delete is pending. It is removed from beans only when the server
     * replies "200".
     */
    private int index_Delete;//删除标记
    /**
     * Starts at 1 and is set to 2 by the first response from the bid or taskend request. onResume,
     * onRefresh and onLoadMore reload only when it is 2.
     */
    private int index_pos = 1;//用于刷新
    /**
     * Active tab: 1 is the taskend list, 2 is the bid list, 3 is the demand list. onItemClick uses
     * it to pick which list a tapped position refers to.
     */
    private int index_yei = 1;
    /**
     * Set to true by pull-to-refresh and to false by load-more, before the shared reload runs.
     */
    private boolean refresh = true;

    /**
     * Adapter over getelected for tab 2. startThread creates it anew for each parsed item.
     */
    Especially_For_PersonalForTheTask_Adapter adapter;
    /**
     * Accumulates the bid-list items. startThread only appends to it, so every caller except the
     * first load clears it before calling startThread.
     */
    List<Especially_For_PersonalForTheTask_Model> getelected;
    /**
     * Adapter over getelectedtaskHasBeen for tab 1. startTaskHasBeenThread creates it once per
     * successful response.
     */
    Especially_For_PersonalTaskHasBeenCompletedadapter adaptertaskHasBeen;
    /**
     * Accumulates the taskend-list items. Like getelected, it is cleared by callers and appended
     * to by the request.
     */
    List<Especially_For_PersonalTaskHasBeen_Model> getelectedtaskHasBeen;
    /**
     * 集合，保存网络数据
     */
    LinkedList<Especially_For_PersonalForTheTask_Model> resources;
    /**
     * Holds the item currently being copied from resources into getelected during parsing.
     */
    Especially_For_PersonalForTheTask_Model model;

    /**
     * Raw parse result of the taskend response. Its items are copied one by one into
     * getelectedtaskHasBeen.
     */
    LinkedList<Especially_For_PersonalTaskHasBeen_Model> resourcestaskHasBeen;
    /**
     * Holds the item currently being copied during the taskend parse loop.
     */
    Especially_For_PersonalTaskHasBeen_Model modeltaskHasBeen;
    /**
     * Tab requested by the launching Intent's "infos" extra. The value "1" opens tab 1 and any
     * other value opens tab 2.
     */
    String infos = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getstat, because getstat sets the underline visibility and the request
        // callbacks use the views, lists and queue that initView creates.
        initView();
        getstat();
    }

    /**
     * Picks the starting tab from the launch Intent and sends that tab's request. Tab 3 is
     * reachable only through a click, never from the Intent.
     */
    private void getstat() {
        Intent intent = getIntent();
        if (intent != null) {
            // Overwrites the default "1" with the extra value. If the Intent carries "2", the else
            // branch opens the bid tab.
            infos = intent.getStringExtra("infos");
        }
        if (infos.equals("1")) {
            index_yei = 1;
            //默认点击时获取已完成任务数据
            type_yue_line.setVisibility(View.VISIBLE);
            type_zhou_line.setVisibility(View.GONE);
            type_ge_line.setVisibility(View.GONE);
            // getelectedtaskHasBeen was just created empty in initView, so no clear is needed
            // before this first load.
            startTaskHasBeenThread();
        } else {
            index_yei = 2;
            type_yue_line.setVisibility(View.GONE);
            type_zhou_line.setVisibility(View.VISIBLE);
            type_ge_line.setVisibility(View.GONE);
            startThread();
        }
    }

    /**
     * Inflates the layout and wires the click and list listeners. It also creates the request
     * queue and the two item lists that every later request relies on.
     */
    private void initView() {
        setContentView(R.layout.my_all_demand);
        PushAgent.getInstance(getBaseContext()).onAppStart();//友盟统计——本activity的信息
        mIv_back = (ImageView) findViewById(R.id.iv_back_my_all_demand);
        type_yuepaihang = (RelativeLayout) findViewById(R.id.type_yuepaihang);
        type_yue_line = (TextView) findViewById(R.id.type_yue_line);
        type_zhoupaihang = (RelativeLayout) findViewById(R.id.type_zhoupaihang);
        type_zhou_line = (TextView) findViewById(R.id.type_zhou_line);
        type_gexin = (RelativeLayout) findViewById(R.id.type_gexin);
        type_ge_line = (TextView) findViewById(R.id.type_ge_line);

        //监听
        mIv_back.setOnClickListener(this);
        type_yuepaihang.setOnClickListener(this);
        type_zhoupaihang.setOnClickListener(this);
        type_gexin.setOnClickListener(this);

        mListView = (XListView) findViewById(R.id.lv_My_All_Demand);
        mListView.setOnItemClickListener(this);
        // Requests added later are delivered to their listeners through this queue, so it must
        // exist before getstat sends the first one.
        mQueue = Volley.newRequestQueue(this);

        // Created empty here so that clear and add calls elsewhere work before any response has
        // arrived.
        getelected = new ArrayList<>();
        getelectedtaskHasBeen = new ArrayList<>();
        //配置可以加载
        mListView.setPullLoadEnable(true);
        // Routes pull-down to onRefresh and pull-up to onLoadMore.
        mListView.setXListViewListener(this);
        //设置滑动监听器
        mListView.setXListViewListener(this);
    }

    /**
     * 初始数据
     */
    private void initData() {
        // Tab 3 load, used by its tab click and by the reload paths when index_yei is 3.
        postDefault(mHost_Default);
    }

    /**
     * 判断是否有可用网络
     */
    public boolean isOpenNetwork(Context mContext) {
        // Returns false when there is no active network. Otherwise it returns that network's
        // isAvailable flag. Every request method checks this first and shows a toast instead of
        // sending.
        ConnectivityManager connManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.getActiveNetworkInfo() != null ? connManager.getActiveNetworkInfo().isAvailable() : false;
    }

    /**
     * 默认访问
     */
    public void postDefault(String host) {
        //获取ID
        userID = UserInfoUtils.readUserInfo(this).getId();
        // No dialog is shown when offline, so the dismiss calls in the listeners only ever run
        // after a show.
        if (isOpenNetwork(this)) {
            // Indeterminate and non-cancelable, so the user cannot dismiss it with back. It stays
            // until one of the two listeners calls dismiss.
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            String url = host + userID;
            StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    System.out.println("responseresponseresponse========" + response);
                    // A bare "100" body is handled as the empty case and shows a toast. Any other
                    // body is parsed as a JSON array of Modle_My_All_Demad.
                    if (!response.equals("100")) {
                        Gson gson = new Gson();
                        // Replaces beans with a new list instead of filling the old one. That is
                        // why a new adapter is built on the next line.
                        beans = gson.fromJson(response, new TypeToken<List<Modle_My_All_Demad>>() {
                        }.getType());
                        // The adapter keeps a reference to this same beans list, so the later
                        // beans.remove in postDelete is visible through it after
                        // notifyDataSetChanged.
                        mAdaper = new MyListViewAdater(Act_My_All_Demand.this, beans);
                        mListView.setAdapter(mAdaper);
                        mAdaper.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }) {
            };
            mQueue.add(postRequest);
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除任务的访问
     */
    public void postDelete(String host) {
        //获取ID
        userID = UserInfoUtils.readUserInfo(this).getId();
        if (isOpenNetwork(this)) {
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            //删除数据
            StringRequest postRequest = new StringRequest(Request.Method.POST, host, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    System.out.println("responseresponseresponse=" + response);
                    // Only the exact body "200" counts as success. Any other body leaves beans
                    // unchanged and shows a failure toast.
                    if (response.equals("200")) {
                        // Removes the row locally instead of reloading. For example, deleting
                        // position 2 from five rows leaves four, and the rows formerly at
                        // positions 3 and 4 move up to 2 and 3.
                        beans.remove(index_Delete);
                        mAdaper.notifyDataSetChanged();
                        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams when it builds the request body, so the id and mark
                    // are read from the fields at that time, not when the request object is
                    // created.
                    HashMap<String, String> params = new HashMap<String, String>();
                    //发送删除请求
                    params.put("id", Mark_Task);
                    // Sends the row's biaoshi value (for example "-200") alongside the task id.
                    params.put("biaoshi", Mark_Delete);
                    return params;
                }
            };
            mQueue.add(postRequest);
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The back icon finishes the activity. Each tab case sets index_yei and the underlines,
        // detaches the current adapter so the list is empty, then reloads that tab's data.
        switch (v.getId()) {
            case R.id.iv_back_my_all_demand:
                finish();
                break;
            case R.id.type_yuepaihang:
                index_yei = 1;
                type_yue_line.setVisibility(View.VISIBLE);
                type_zhou_line.setVisibility(View.GONE);
                type_ge_line.setVisibility(View.GONE);
                // Detaching the adapter right after index_yei changes keeps rows from the previous
                // tab from staying on screen while the tab-1 request is in flight.
                mListView.setAdapter(null);
                //重置数据刷新
                getgen();
                break;
            case R.id.type_zhoupaihang:
                index_yei = 2;
                type_yue_line.setVisibility(View.GONE);
                type_zhou_line.setVisibility(View.VISIBLE);
                type_ge_line.setVisibility(View.GONE);
                mListView.setAdapter(null);
                //重置数据刷新
                getsuaxin();
                break;
            case R.id.type_gexin:
                index_yei = 3;
                type_yue_line.setVisibility(View.GONE);
                type_zhou_line.setVisibility(View.GONE);
                type_ge_line.setVisibility(View.VISIBLE);
                mListView.setAdapter(null);
                //重置数据刷新
                if (mAdaper != null && beans != null) {
                    //先清除section的数据，以免布局错乱
                    beans.clear();
                    mAdaper.notifyDataSetChanged();
                }
                // beans is cleared through the old adapter before reloading, and postDefault then
                // installs a fresh list and adapter.
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a detail screen for the tapped row. index_yei decides both the source list and the
     * target activity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // 列表第一行是刷新头，位置减一
        int index = pos - 1;
        // Tabs 1 and 2 copy the same set of fields, under the same extra keys, into an Intent for
        // Especially_For_OrderTaskDetails. They differ only in which list they read.
        if (index_yei == 1) {
            Intent intent = new Intent();
            intent.setClass(this, Especially_For_OrderTaskDetails.class);
            // With the header offset, tapping the first data row gives pos 1 and therefore index
            // 0, the first element of getelectedtaskHasBeen.
            intent.putExtra("demand", getelectedtaskHasBeen.get(index).getDemand());
            System.out.println(getelectedtaskHasBeen.get(index).getDemand());
            intent.putExtra("info", getelectedtaskHasBeen.get(index).getInfo());
            System.out.println(getelectedtaskHasBeen.get(index).getInfo());
            intent.putExtra("photourl", getelectedtaskHasBeen.get(index).getPhoto());
            System.out.println(getelectedtaskHasBeen.get(index).getPhoto());
            intent.putExtra("label", getelectedtaskHasBeen.get(index).getLabel());
            System.out.println(getelectedtaskHasBeen.get(index).getLabel());
            intent.putExtra("site", getelectedtaskHasBeen.get(index).getSite());
            System.out.println(getelectedtaskHasBeen.get(index).getSite());
            // Concatenating with "" turns the end time into a String extra whatever its model
            // type. km is converted the same way below.
            intent.putExtra("endtime", "" + getelectedtaskHasBeen.get(index).getEndtime());
            System.out.println(getelectedtaskHasBeen.get(index).getEndtime());
            intent.putExtra("money", getelectedtaskHasBeen.get(index).getMoney());
            System.out.println(getelectedtaskHasBeen.get(index).getMoney());
            intent.putExtra("offerareward", getelectedtaskHasBeen.get(index).getOfferareward());
            //km
            intent.putExtra("km", "" + getelectedtaskHasBeen.get(index).getKm());
            System.out.println(getelectedtaskHasBeen.get(index).getKm());
            //竞标
            intent.putExtra("bid", getelectedtaskHasBeen.get(index).getBid());
            //id
            intent.putExtra("id", getelectedtaskHasBeen.get(index).getId());
            //u_id
            intent.putExtra("u_id", getelectedtaskHasBeen.get(index).getU_id());
            //标识
            intent.putExtra("mark", getelectedtaskHasBeen.get(index).getMark());
            //类型
            intent.putExtra("tasktype", getelectedtaskHasBeen.get(index).getTasktype());
            //是否完成
            intent.putExtra("taskend", getelectedtaskHasBeen.get(index).getTaskend());
            //托管
            intent.putExtra("trusteeship", getelectedtaskHasBeen.get(index).getTrusteeship());
            //发布时间
            intent.putExtra("releasetime", getelectedtaskHasBeen.get(index).getReleasetime());
            //name
            if (getelectedtaskHasBeen.get(index).getName() != null && !getelectedtaskHasBeen.get(index).getName().equals("null")) {
                // Name, head picture and phone are sent as "" when they are null or the literal
                // text "null", so the detail screen never receives either of those values.
                intent.putExtra("name", getelectedtaskHasBeen.get(index).getName());
            } else {
                intent.putExtra("name", "");
            }
            //头像
            if (getelectedtaskHasBeen.get(index).getHeadpic() != null && !getelectedtaskHasBeen.get(index).getHeadpic().equals("null")) {
                intent.putExtra("headpic", getelectedtaskHasBeen.get(index).getHeadpic());
            } else {
                intent.putExtra("headpic", "");
            }
            //手机号
            if (getelectedtaskHasBeen.get(index).getPhone() != null && !getelectedtaskHasBeen.get(index).getPhone().equals("null")) {
                intent.putExtra("phone", getelectedtaskHasBeen.get(index).getPhone());
            } else {
                intent.putExtra("phone", "");
            }
            // Fixed extras "alltas"="1000" and "str"="" follow, marking the launch as coming from
            // this list.
            intent.putExtra("countren", getelectedtaskHasBeen.get(index).getCountren());

            //此参数为专属任务“已完成任务”添加
            intent.putExtra("alltas", "1000");
            //此参数为专属任务“已完成任务”添加
            intent.putExtra("str", "");

            startActivity(intent);
        } else if (index_yei == 2) {
            // Same extras as tab 1, read from getelected, which holds the bid-list items loaded by
            // startThread.
            Intent intent = new Intent();
            intent.setClass(this, Especially_For_OrderTaskDetails.class);
            intent.putExtra("demand", getelected.get(index).getDemand());
            System.out.println(getelected.get(index).getDemand());
            intent.putExtra("info", getelected.get(index).getInfo());
            System.out.println(getelected.get(index).getInfo());
            intent.putExtra("photourl", getelected.get(index).getPhoto());
            System.out.println(getelected.get(index).getPhoto());
            intent.putExtra("label", getelected.get(index).getLabel());
            System.out.println(getelected.get(index).getLabel());
            intent.putExtra("site", getelected.get(index).getSite());
            System.out.println(getelected.get(index).getSite());
            intent.putExtra("endtime", "" + getelected.get(index).getEndtime());
            System.out.println(getelected.get(index).getEndtime());
            intent.putExtra("money", getelected.get(index).getMoney());
            System.out.println(getelected.get(index).getMoney());
            intent.putExtra("offerareward", getelected.get(index).getOfferareward());
            //km
            intent.putExtra("km", "" + getelected.get(index).getKm());
            System.out.println(getelected.get(index).getKm());
            //竞标
            intent.putExtra("bid", getelected.get(index).getBid());
            //id
            intent.putExtra("id", getelected.get(index).getId());
            //u_id
            intent.putExtra("u_id", getelected.get(index).getU_id());
            //标识
            intent.putExtra("mark", getelected.get(index).getMark());
            //类型
            intent.putExtra("tasktype", getelected.get(index).getTasktype());
            //是否完成
            intent.putExtra("taskend", getelected.get(index).getTaskend());
            //托管
            intent.putExtra("trusteeship", getelected.get(index).getTrusteeship());
            //发布时间
            intent.putExtra("releasetime", getelected.get(index).getReleasetime());
            //name
            if (getelected.get(index).getName() != null && !getelected.get(index).getName().equals("null")) {
                intent.putExtra("name", getelected.get(index).getName());
            } else {
                intent.putExtra("name", "");
            }
            //头像

            if (getelected.get(index).getHeadpic() != null && !getelected.get(index).getHeadpic().equals("null")) {
                intent.putExtra("headpic", getelected.get(index).getHeadpic());
            } else {
                intent.putExtra("headpic", "");
            }
            //手机号
            if (getelected.get(index).getPhone() != null && !getelected.get(index).getPhone().equals("null")) {
                intent.putExtra("phone", getelected.get(index).getPhone());
            } else {
                intent.putExtra("phone", "");
            }
            intent.putExtra("countren", getelected.get(index).getCountren());

            intent.putExtra("alltas", "1000");
            intent.putExtra("str", "");

            startActivity(intent);
        } else if (index_yei == 3) {
            // For tab 3 the biaoshi value of the row picks the detail activity: "-300" opens
            // Act_Job_Detail, "-400" Act_Bringin_Detail, "-100" Act_RentOut_Detail and "-200"
            // Activity_Ershouche_xiangq.
            Intent intent = new Intent();
            if (beans.get(index).getBiaoshi().equals("-300")) {
                intent.setClass(this, Act_Job_Detail.class);//工作详细
            } else if (beans.get(index).getBiaoshi().equals("-400")) {
                intent.setClass(this, Act_Bringin_Detail.class);
            } else if (beans.get(index).getBiaoshi().equals("-100")) {
                intent.setClass(this, Act_RentOut_Detail.class);//房产详细
            } else if (beans.get(index).getBiaoshi().equals("-200")) {
                intent.setClass(this, Activity_Ershouche_xiangq.class);//二手车详细
            }
            // The row object is placed in a Bundle under "bean". That Bundle is attached both as
            // the "bundle" extra and merged into the top-level extras, so the receiver can read it
            // from either place.
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", beans.get(index));
            intent.putExtra("bundle", bundle);
            // Extra "aitr"="1" goes along with the bean to the tab-3 detail screens.
            intent.putExtra("aitr", "1");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * adapter适配器
     */
    class MyListViewAdater extends BaseAdapter {
        private Context context;
        /**
         * List whose size drives getCount. getView and the delete listener read the outer beans
         * field, which postDefault passes in as this same list.
         */
        private List<Modle_My_All_Demad> list;


        /**
         * The context is used only to inflate row layouts in getView.
         */
        public MyListViewAdater(Context context, List<Modle_My_All_Demad> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view shows nothing instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is exposed through the adapter. onItemClick reads the row's
            // data from beans by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Standard view-holder reuse: new rows inflate the layout and cache three TextViews in
            // the tag, and recycled rows take them back from the tag.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the row's root layout params from the XML are
                // not applied against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_my_all_demand, null);
                holder.tv_LeftAndTop = (TextView) convertView
                        .findViewById(R.id.tv_leftAndTop_listitem_my_all_demand);
                holder.tv_LeftAndButtom = (TextView) convertView
                        .findViewById(R.id.tv_leftAndBottom_listitem_my_all_demand);
                holder.tv_RightAndButtom = (TextView) convertView
                        .findViewById(R.id.tv_RightAndBottom_listitem_my_all_demand);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The top-left text depends on biaoshi: "-100" shows type, "-200" shows brand, "-300"
            // and "-400" show job. Empty or null falls back to "未知", except for "-400", which
            // falls back to "不祥".
            if (beans.get(position).getBiaoshi().equals("-100")) {
                if (beans.get(position).getType() != null && !beans.get(position).getType().equals("")) {
                    holder.tv_LeftAndTop.setText(beans.get(position).getType());
                } else {
                    holder.tv_LeftAndTop.setText("未知");
                }
            } else if (beans.get(position).getBiaoshi().equals("-200")) {
                if (beans.get(position).getBrand() != null && !beans.get(position).getBrand().equals("")) {
                    holder.tv_LeftAndTop.setText(beans.get(position).getBrand());
                } else {
                    holder.tv_LeftAndTop.setText("未知");
                }
            } else if (beans.get(position).getBiaoshi().equals("-300")) {
                if (beans.get(position).getJob() != null && !beans.get(position).getJob().equals("")) {
                    holder.tv_LeftAndTop.setText(beans.get(position).getJob());
                } else {
                    holder.tv_LeftAndTop.setText("未知");
                }
            } else if (beans.get(position).getBiaoshi().equals("-400")) {
                if (beans.get(position).getJob() != null && !beans.get(position).getJob().equals("")) {
                    holder.tv_LeftAndTop.setText(beans.get(position).getJob());
                } else {
                    holder.tv_LeftAndTop.setText("不祥");
                }
            }
            // Only a null time is replaced with "未知". An empty string is shown as it is.
            if (beans.get(position).getTime() == null) {
                holder.tv_LeftAndButtom.setText("未知");
            } else {
                holder.tv_LeftAndButtom.setText(beans.get(position).getTime());
            }
            // A new listener is attached on every bind, so a recycled row view always deletes the
            // position it currently shows and not the one it was created for.
            holder.tv_RightAndButtom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three fields must be set before postDelete runs, because its getParams
                    // and its success branch read them.
                    Mark_Delete = beans.get(position).getBiaoshi();//标识
                    Mark_Task = beans.get(position).getId();
                    index_Delete = position;//标记
                    // Passes the delete endpoint. The task id and mark go in the form body, not
                    // the URL.
                    postDelete(mHost_Delete);//删除
                }
            });
            return convertView;
        }

        /**
         * Caches the three row TextViews, so a recycled row skips the findViewById lookups.
         */
        public class ViewHolder {
            TextView tv_LeftAndTop, tv_LeftAndButtom, tv_RightAndButtom;
        }
    }


    /**
     * 未完成任务开启服务
     */
    public void startThread() {
        // Loads tab 2 by POSTing the current longitude and latitude to the Taskjx bid endpoint,
        // with the user id in the URL path. The items found are appended to getelected.
        if (isOpenNetwork(this)) {
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            // The user id is read fresh here each time and is not stored in userID.
            String url = "http://api.taskhub.example/app/Taskjx/bid/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/" + UserInfoUtils.readUserInfo(Act_My_All_Demand.this).getId();
            StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // Set as soon as any response arrives, even an empty one, which enables later
                    // reloads from onResume, onRefresh and onLoadMore.
                    index_pos = 2;
                    if (response != null) {
                        System.out.println("中标页" + response);
                        if (!response.equals("")) {
                            // An empty body, "-100" and "100" all lead to the same no-data toast
                            // and leave the list unchanged.
                            if (response.equals("-100")) {
                                Toast.makeText(Act_My_All_Demand.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                            } else if (response.equals("100")) {
                                Toast.makeText(Act_My_All_Demand.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                            } else {
                                // A TypeToken is needed because Gson cannot see the LinkedList
                                // element type at runtime without it.
                                Type listType = new TypeToken<LinkedList<Especially_For_PersonalForTheTask_Model>>() {
                                }.getType();
                                Gson gson = new Gson();
                                resources = gson.fromJson(response, listType);
                                // Each item is appended to getelected and a new adapter over the
                                // whole list is set every time. For example, three items create
                                // three adapters, and the last one shows all three rows. An empty
                                // array sets no adapter, so the list stays detached.
                                for (Iterator iterator = resources.iterator(); iterator.hasNext(); ) {
                                    //List列表里面是 Model对象
                                    model = (Especially_For_PersonalForTheTask_Model) iterator.next();
                                    getelected.add(model);
                                    adapter = new Especially_For_PersonalForTheTask_Adapter(Act_My_All_Demand.this, getelected);
                                    mListView.setAdapter(adapter);
                                }
                            }
                        } else {
                            Toast.makeText(Act_My_All_Demand.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // Coordinates come from the application singleton at the moment Volley builds
                    // the body, turned into strings by concatenating with "".
                    HashMap<String, String> params = new HashMap<String, String>();
                    //获取存储的值
                    //存入服务器
                    params.put("long", "" + application.getInstance().getLon());
                    params.put("lati", "" + application.getInstance().getLat());
                    return params;
                }
            };
            // The response is delivered later through the listeners above. This method returns as
            // soon as the request is queued.
            mQueue.add(postRequest);
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Reloads tab 2 from scratch. Clearing getelected first keeps startThread's appends from
     * duplicating earlier rows.
     */
    public void getsuaxin() {
        //清空当前数据
        getelected.clear();
        //显示刷新
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //重置数据刷新
        startThread();
    }

    /**
     * Runs after onCreate and again on each return from a detail screen. It reloads the active tab
     * only after the first taskend or bid response has set index_pos to 2.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("==============" + index_pos + "index_yei=" + index_yei);
        if (index_pos == 2) {
            if (index_yei == 1) {
                // Clearing before the request and notifying the existing adapter empties the
                // visible rows until the new data is set.
                getelectedtaskHasBeen.clear();
                if (adaptertaskHasBeen != null) {
                    adaptertaskHasBeen.notifyDataSetChanged();
                }
                startTaskHasBeenThread();
                //重置 数据刷新
            } else if (index_yei == 2) {
                getelected.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                startThread();
            } else if (index_yei == 3) {
                //重置数据刷新
                if (mAdaper != null && beans != null) {
                    //先清除section的数据，以免布局错乱
                    beans.clear();
                    mAdaper.notifyDataSetChanged();
                }
                initData();
            }
        }
    }

    /**
     * 已完成任务开启服务
     */
    public void startTaskHasBeenThread() {
        System.out.println("发布1");
        // Loads tab 1 the same way startThread loads tab 2, but against the Taskjx taskend
        // endpoint and into getelectedtaskHasBeen.
        if (isOpenNetwork(this)) {
            mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
            System.out.println("发布2");
            String url = "http://api.taskhub.example/app/Taskjx/taskend/id/YOUR_APP_ID/key/YOUR_APP_KEY/u_id/" + UserInfoUtils.readUserInfo(Act_My_All_Demand.this).getId();
            StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println("发布3");
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // As in startThread, any response, including an empty one, allows later
                    // reloads.
                    index_pos = 2;
                    if (response != null) {
                        System.out.println("中标页" + response);
                        if (!response.equals("")) {
                            if (response.equals("-100")) {
                                Toast.makeText(Act_My_All_Demand.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                            } else if (response.equals("100")) {
                                Toast.makeText(Act_My_All_Demand.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                            } else {
                                Type listType = new TypeToken<LinkedList<Especially_For_PersonalTaskHasBeen_Model>>() {
                                }.getType();
                                Gson gson = new Gson();
                                // Parsed into a LinkedList of the taskend model and then copied
                                // item by item into getelectedtaskHasBeen.
                                resourcestaskHasBeen = gson.fromJson(response, listType);
                                for (Iterator iterator = resourcestaskHasBeen.iterator(); iterator.hasNext(); ) {
                                    //List列表里面是 Model对象
                                    modeltaskHasBeen = (Especially_For_PersonalTaskHasBeen_Model) iterator.next();
                                    getelectedtaskHasBeen.add(modeltaskHasBeen);
                                }
                                // Unlike startThread, one adapter is built after the loop. It is
                                // set even when the JSON array is empty, which gives an attached
                                // list with zero rows.
                                adaptertaskHasBeen = new Especially_For_PersonalTaskHasBeenCompletedadapter(Act_My_All_Demand.this, getelectedtaskHasBeen);
                                mListView.setAdapter(adaptertaskHasBeen);
                            }
                        } else {
                            Toast.makeText(Act_My_All_Demand.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    HashMap<String, String> params = new HashMap<String, String>();
                    //获取存储的值
                    //存入服务器
                    System.out.println("发布4=" + application.getInstance().getLon());
                    // Same long and lati fields as the bid request. The extra print above logs the
                    // longitude each time the body is built.
                    params.put("long", "" + application.getInstance().getLon());
                    params.put("lati", "" + application.getInstance().getLat());
                    return params;
                }
            };
            // All three list requests go through the same queue. Requests from quick tab switches
            // can be in flight together, each with its own listeners.
            mQueue.add(postRequest);
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 跟新数据
     */
    public void getgen() {
        //清空当前数据
        getelectedtaskHasBeen.clear();
        //显示刷新
        if (adaptertaskHasBeen != null) {
            // Same clear-then-request sequence as getsuaxin, applied to tab 1's list and adapter.
            adaptertaskHasBeen.notifyDataSetChanged();
        }
        //重置 数据刷新
        startTaskHasBeenThread();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Closes the header and footer indicators right away through onLoad, then reloads the
        // whole active tab. The reload happens only once index_pos is 2.
        refresh = true;
        onLoad();
        if (index_pos == 2) {
            if (index_yei == 1) {
                getelectedtaskHasBeen.clear();
                if (adaptertaskHasBeen != null) {
                    adaptertaskHasBeen.notifyDataSetChanged();
                }
                startTaskHasBeenThread();
                //重置 数据刷新
            } else if (index_yei == 2) {
                getelected.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                startThread();
            } else if (index_yei == 3) {
                //重置数据刷新
                if (mAdaper != null && beans != null) {
                    //先清除section的数据，以免布局错乱
                    beans.clear();
                    mAdaper.notifyDataSetChanged();
                }
                initData();
            }
        }
    }

    /**
     * 停止加载
     */
    @SuppressLint("SimpleDateFormat")
    private void onLoad() {
        //获取当前时间 时:分:秒
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Formats the current time as hours, minutes and seconds, for example "14:05:09", and
        // shows it as the last refresh time in the list header.
        String date = sdf.format(new Date());

        //关闭刷新
        mListView.stopRefresh();
        //关闭加载更多
        mListView.stopLoadMore();
        // stopRefresh and stopLoadMore run before the new data arrives, so the indicators
        // disappear while the progress dialog is still showing.
        mListView.setRefreshTime(date);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Load-more uses the same branches as onRefresh. The active tab's list is cleared and
        // fully reloaded, not extended with further items.
        refresh = false;
        onLoad();
        if (index_pos == 2) {
            if (index_yei == 1) {
                getelectedtaskHasBeen.clear();
                if (adaptertaskHasBeen != null) {
                    adaptertaskHasBeen.notifyDataSetChanged();
                }
                startTaskHasBeenThread();
                //重置 数据刷新
            } else if (index_yei == 2) {
                getelected.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                startThread();
            } else if (index_yei == 3) {
                //重置数据刷新
                if (mAdaper != null && beans != null) {
                    //先清除section的数据，以免布局错乱
                    beans.clear();
                    mAdaper.notifyDataSetChanged();
                }
                initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still queued are not dispatched after the
        // activity is destroyed.
        mQueue.stop();
    }

}
