/*
 * Shows a list of task records for the signed-in user, fetched from a server using the device's
 * current coordinates. onCreate sets up the list and starts continuous AMap location updates. The
 * first successful fix calls startThread, which posts the coordinates and user id on a background
 * thread and passes the reply to hand. hand parses the JSON and appends the rows to getelected,
 * the list the adapter displays. Pull-down, pull-up, getgen and returning to the screen after a
 * load clear the list and fetch it again, while tapping a row opens the task detail screen with
 * that row's fields as extras.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_PersonalTaskHasBeenCompletedadapter;
import com.PriraTix.priratix_Model.Especially_For_PersonalTaskHasBeen_Model;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.XListView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class Especially_For_PersonalTaskHasBeenCompleted extends Activity implements XListView.IXListViewListener, AMapLocationListener {
    /**
     *  已完成页面
     */
    private XListView listview;
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy, so other
     * code can reach the screen, for example to call getgen.
     */
    public static Especially_For_PersonalTaskHasBeenCompleted especially_For_PersonalTaskHasBeenCompleted;
    ImageView Completed_title_back;
    List<Especially_For_PersonalTaskHasBeen_Model> getelected; // 列表数据

    /**
     * Adapter built over getelected in onCreate, so any change to that list must be followed by
     * notifyDataSetChanged to show up.
     */
    Especially_For_PersonalTaskHasBeenCompletedadapter adapter;

    /**
     * Holds whichever row the parse loop in hand copied last, and is overwritten on every parse.
     */
    Especially_For_PersonalTaskHasBeen_Model model;

    /**
     * Last parsed server reply; its rows are copied into getelected and it is replaced on the next
     * load.
     */
    LinkedList<Especially_For_PersonalTaskHasBeen_Model> resources;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Latitude and longitude of the latest successful fix as text, written by onLocationChanged
     * and read by getHttp; empty until the first fix arrives.
     */
    private String Slat = "";
    private String Slong = "";
    /**
     * First-fix gate: 1 until the first successful location starts a load, then 2, so later fixes
     * only refresh the coordinates.
     */
    private int slo = 1;
    /**
     * Set to 2 once any load has started; onResume reloads only after that, so the very first load
     * still waits for a location fix.
     */
    private int pro = 1;
    private boolean refresh = true;

    private ProgressDialog mDialog;// 数据加载状态条

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personaltaskhasbeencompleted);
        // Reports the app start to the Umeng push agent.
        PushAgent.getInstance(getBaseContext()).onAppStart();
        especially_For_PersonalTaskHasBeenCompleted = this;

        Completed_title_back = (ImageView) findViewById(R.id.Completed_title_back);
        Completed_title_back.setOnClickListener(listener);

        listview = (XListView) findViewById(R.id.Completed_listview);
        // Turns on pull-up loading, so onLoadMore can fire as well as onRefresh.
        listview.setPullLoadEnable(true);//上拉加载

        getelected = new ArrayList<Especially_For_PersonalTaskHasBeen_Model>();
        adapter = new Especially_For_PersonalTaskHasBeenCompletedadapter(this, getelected);

        listview.setXListViewListener(this); //监听事件
        listview.setAdapter(adapter);

        listview.setXListViewListener(this);

        listview.setOnItemClickListener(clickListener);

        initLocation(); //获取用户最新坐标
    }

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            finish();
        }
    };

    AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        //点击后跳转到任务详情页面

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The list has a header row, so adapter index = position - 1: a tap at position 1
            // opens row 0. The header at position 0 gives -1, and a position past the last row
            // gives getelected.size(); both leave through the bounds check.
            Log.e("pos", arg2 + "");
            // 列表头部占一个位置
            arg2 = arg2 - 1;
            System.out.println(arg2 + "");
            if (arg2 < 0 || arg2 >= getelected.size()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(Especially_For_PersonalTaskHasBeenCompleted.this, Especially_For_OrderTaskDetails.class);
            intent.putExtra("demand", getelected.get(arg2).getDemand());
            System.out.println(getelected.get(arg2).getDemand());
            intent.putExtra("info", getelected.get(arg2).getInfo());
            System.out.println(getelected.get(arg2).getInfo());
            intent.putExtra("photourl", getelected.get(arg2).getPhoto());
            System.out.println(getelected.get(arg2).getPhoto());
            intent.putExtra("label", getelected.get(arg2).getLabel());
            System.out.println(getelected.get(arg2).getLabel());
            intent.putExtra("site", getelected.get(arg2).getSite());
            System.out.println(getelected.get(arg2).getSite());
            // endtime and km have "" appended so they are sent as strings, not in their model
            // types.
            intent.putExtra("endtime", getelected.get(arg2).getEndtime() + "");
            System.out.println(getelected.get(arg2).getEndtime());
            intent.putExtra("money", getelected.get(arg2).getMoney());
            System.out.println(getelected.get(arg2).getMoney());
            intent.putExtra("offerareward", getelected.get(arg2).getOfferareward());
            intent.putExtra("km", getelected.get(arg2).getKm() + "");
            System.out.println(getelected.get(arg2).getKm());

            intent.putExtra("bid", getelected.get(arg2).getBid());
            intent.putExtra("id", getelected.get(arg2).getId());
            intent.putExtra("u_id", getelected.get(arg2).getU_id());
            //任务标识符
            intent.putExtra("mark", getelected.get(arg2).getMark());
            intent.putExtra("tasktype", getelected.get(arg2).getTasktype());
            intent.putExtra("taskend", getelected.get(arg2).getTaskend());
            intent.putExtra("trusteeship", getelected.get(arg2).getTrusteeship());
            intent.putExtra("releasetime", getelected.get(arg2).getReleasetime());

            // Name, head picture and phone are sent as "" when they are null or the literal text
            // "null", so the detail screen never gets either value.
            if (getelected.get(arg2).getName() != null && !getelected.get(arg2).getName().equals("null")) {
                //名字
                intent.putExtra("name", getelected.get(arg2).getName());

            } else {
                intent.putExtra("name", "");
            }
            if (getelected.get(arg2).getHeadpic() != null && !getelected.get(arg2).getHeadpic().equals("null")) {
                //headpic
                intent.putExtra("headpic", getelected.get(arg2).getHeadpic());

            } else {
                intent.putExtra("headpic", "");
            }
            if (getelected.get(arg2).getPhone() != null && !getelected.get(arg2).getPhone().equals("null")) {
                //手机号
                intent.putExtra("phone", getelected.get(arg2).getPhone());

            } else {
                intent.putExtra("phone", "");
            }
            intent.putExtra("countren", getelected.get(arg2).getCountren());
            // alltas and str are fixed values here rather than row fields.
            intent.putExtra("alltas", "1000");
            intent.putExtra("str", "");
            startActivity(intent);
        }
    };

    /**
     * Created as a field while the activity is built on the main thread, so it handles messages on
     * that thread and may touch the dialog, toasts and adapter.
     */
    private Handler hand = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // The dialog is dismissed first, so it closes whatever the reply holds, including the
            // empty string sent after a failed request.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // A null obj shows nothing at all. An empty string, "-100" or "100" only shows the
            // no-data toast and leaves the current rows as they are.
            if (msg.obj != null) {
                String json = msg.obj.toString();
                System.out.println("已发页" + json);
                if (!json.equals("")) {
                    if (json.equals("-100")) {
                        Toast.makeText(Especially_For_PersonalTaskHasBeenCompleted.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (json.equals("100")) {
                            Toast.makeText(Especially_For_PersonalTaskHasBeenCompleted.this, "无数据加载！", Toast.LENGTH_SHORT).show();

                        } else {
                            // Any other reply is read as a JSON array of models. Rows are appended
                            // to getelected, not swapped in, so callers clear the list before
                            // loading to avoid duplicates.
                            Type listType = new TypeToken<LinkedList<Especially_For_PersonalTaskHasBeen_Model>>() {
                            }.getType();
                            Gson gson = new Gson();
                            resources = gson.fromJson(json, listType);
                            Iterator<Especially_For_PersonalTaskHasBeen_Model> iterator = resources
                                    .iterator();
                            while (iterator.hasNext()) {
                                model = iterator
                                        .next();
                                getelected.add(model);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(Especially_For_PersonalTaskHasBeenCompleted.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Starts high-accuracy location that repeats every 2000 ms and does not stop after one fix.
     * Each result comes to onLocationChanged until onDestroy stops the client.
     */
    public void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //持续定位
        mLocationOption.setOnceLocation(false);
        //主动扫描WiFi
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //定位间隔，单位是毫秒
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation != null) {
            // Error code 0 means a valid fix. Any other code is only logged, so the list never
            // loads until a fix succeeds.
            if (amapLocation.getErrorCode() == 0) {

                Slat = amapLocation.getLatitude() + "";//获取纬度
                Slong = amapLocation.getLongitude() + "";//获取经度

                // 仅在首次定位成功时加载数据
                if (slo == 1) {
                    if (!Slat.equals("") && !Slong.equals("")) {
                        startThread();
                        slo = 2;
                    }
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }

    }

    /**
     * Pull-down handler. onLoad stops the list's refresh indicators right away and startThread
     * shows its own dialog, then the list is emptied and fetched again in full.
     */
    @Override
    public void onRefresh() {
        refresh = true;
        onLoad();
        getelected.clear();
        startThread();

    }

    /**
     * Stops both the pull-down and pull-up indicators and stamps the header with the current time,
     * for example "14:05:09".
     */
    private void onLoad() {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime(date);

    }

    /**
     * Pull-up uses the same request as pull-down: it clears the list and fetches the full set
     * again rather than asking for a next page.
     */
    @Override
    public void onLoadMore() {
        refresh = false;
        onLoad();
        getelected.clear();
        startThread();
    }

    /**
     * Builds the request body with the coordinates as UTF-8 text parts named long and lati.
     * "0.00000" is sent for a coordinate only when its field is null.
     */
    private MultipartEntity getHttp() throws Exception {

        MultipartEntity multipartEntity = new MultipartEntity();

        //经度
        if (Slong != null) {
            multipartEntity.addPart("long", new StringBody(Slong, Charset.forName("UTF-8")));
        } else {
            multipartEntity.addPart("long", new StringBody("0.00000", Charset.forName("UTF-8")));
        }
        //纬度
        if (Slat != null) {
            multipartEntity.addPart("lati", new StringBody(Slat, Charset.forName("UTF-8")));
        } else {
            multipartEntity.addPart("lati", new StringBody("0.00000", Charset.forName("UTF-8")));
        }
        return multipartEntity;
    }


    /**
     * Does nothing but show a toast when there is no network. Otherwise it shows a blocking
     * progress dialog with a 10000 timeout value and an empty timeout callback, so only the reply
     * in hand closes the dialog.
     */
    public void startThread() {

        if (Sundry.isOpenNetwork(this)) {
            mDialog = ProgressDialog.createProgressDialog(this, 10000, "提示", "数据加载中...", new ProgressDialog.OnTimeOutListener() {

                @Override
                public void onTimeOut(ProgressDialog progressDialog) {

                }
            });
            mDialog.show();
            pro = 2;

            // The request runs off the main thread, and its result, the server text or "" when an
            // exception is thrown, always goes back through hand.
            Thread mThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        MultipartEntity m = getHttp();
                        // The user id read from UserInfoUtils is appended to the request path, so
                        // the list belongs to the signed-in user.
                        String data = MyHttpcontent.getmultiUploadFile("http://app.example/api/Taskjx/taskend/id/APP_ID_PLACEHOLDER/key/APP_KEY_PLACEHOLDER/u_id/"
                                + UserInfoUtils.readUserInfo(Especially_For_PersonalTaskHasBeenCompleted.this).getId(), m);
                        Message message = new Message();
                        message.obj = data;
                        hand.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = new Message();
                        message.obj = "";
                        hand.sendMessage(message);
                    }
                }
            });
            mThread.start();
        } else {
            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 刷新
     */
    public void getgen() {
        // Clears and redraws first, so the old rows disappear while the new request is running.
        getelected.clear();
        adapter.notifyDataSetChanged();
        startThread();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning to this screen, for example from the detail page, refetches the list once a
        // load has started, so changes made elsewhere show up.
        if (pro == 2) {
            getelected.clear();
            adapter.notifyDataSetChanged();
            startThread();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating location updates and frees the client, so onLocationChanged cannot
        // start loads on a closed screen.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Clears the static reference only if it still points at this instance, so a newer
        // instance that has already replaced it is not cleared.
        if (especially_For_PersonalTaskHasBeenCompleted == this) {
            especially_For_PersonalTaskHasBeenCompleted = null;
        }
        super.onDestroy();
    }
}
