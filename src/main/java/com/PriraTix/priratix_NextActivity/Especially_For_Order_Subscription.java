/*
 * Builds the subscribed-label task list on an XListView, paging results from the server by user id
 * and current coordinates. initLocation starts continuous location updates, and onLocationChanged
 * stores the latitude and longitude that getHttp later sends. onRefresh, onLoadMore and getin all
 * reach startThread, which posts a multipart request on a worker thread. The handler then appends
 * the parsed rows to the static listModel shared with the adapter. currentPage and current
 * together roll the page number back when a page returns nothing, and refreshCount lets the
 * handler drop replies from requests that a later refresh has replaced.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.Especially_For_Order_All_Adapter;
import com.PriraTix.priratix_Model.Especially_For_Order_All_Model;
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
import com.umeng.message.PushAgent;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 标签订阅列表
 */

public class Especially_For_Order_Subscription extends Activity implements XListView.IXListViewListener, AMapLocationListener {
    /**
     * Points at the live instance from onCreate until that same instance is destroyed.
     */
    public static Especially_For_Order_Subscription especially_For_Order_Subscription;
    /**
     * Static list shared with the adapter; each onCreate replaces it, and every load path adds to
     * or clears this one object.
     */
    public static ArrayList<Especially_For_Order_All_Model.Yz> listModel;
    public Especially_For_Order_All_Adapter adapter;
    AlertDialog getdialog;
    XListView listview_nearby;
    private ProgressDialog mDialog;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位参数
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Coordinates kept as strings; they stay empty until the first successful fix and are sent as
     * they are in each request body.
     */
    private String Slat = "";
    private String Slong = "";
    /**
     * Request type: "1" and "2" pick between two server endpoints, and any other value makes the
     * worker send a null reply.
     */
    private String type = "1";
    /**
     * Stays 1 until the first location fix builds the adapter, then becomes 2; while it is 1,
     * startThread rebuilds the adapter on every call.
     */
    private int slo = 1;
    /**
     * Page to request next; current holds the last page that returned data, so a failed load can
     * roll currentPage back to it.
     */
    private int currentPage = 1;
    private int current = 1;
    boolean refresh = true;
    /**
     * Raised by each refresh; a request remembers the value it started with, and the handler
     * ignores any reply whose value no longer matches.
     */
    private int refreshCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_order_subscription);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        especially_For_Order_Subscription = this;
        listview_nearby = (XListView) findViewById(R.id.order_nearby_listview);
        listview_nearby.setHeaderDividersEnabled(false);
        listview_nearby.setFooterDividersEnabled(false);
        listview_nearby.setOnItemClickListener(clickListener);
        listview_nearby.setPullLoadEnable(true);
        listModel = new ArrayList<Especially_For_Order_All_Model.Yz>();
        // 设置监听器
        listview_nearby.setXListViewListener(this);

        //获得地理位置
        initLocation();
    }

    /**
     * Location is continuous with a 2000 ms interval and mock locations turned off, so Slat and
     * Slong keep being updated while the screen lives.
     */
    public void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置返回地址信息
        mLocationOption.setNeedAddress(true);
//设置持续定位，不只定位一次
        mLocationOption.setOnceLocation(false);
//设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
//设置不允许模拟位置
        mLocationOption.setMockEnable(false);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and destroying the client ends the 2000 ms callbacks that would otherwise keep
        // reaching this activity.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The static is cleared only if it still points here, so a newer instance created first
        // keeps its reference.
        if (especially_For_Order_Subscription == this)
            especially_For_Order_Subscription = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Slat = amapLocation.getLatitude()+"";//获取纬度
                Slong = amapLocation.getLongitude()+"";//获取经度

                // Only the first successful fix builds the adapter with coordinates; later fixes
                // only update Slat and Slong for the next request.
                if (slo == 1 && !Slat.equals("") && !Slong.equals("")) {
                    adapter = new Especially_For_Order_All_Adapter(this, listModel, Slong, Slat);
                    listview_nearby.setAdapter(adapter);
                    slo = 2;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed before the stale check, so it closes even when the
            // reply is then discarded.
            if (mDialog != null)
                mDialog.dismiss();

            // Example: a load-more starts with count 0, then onRefresh raises refreshCount to 1;
            // the late reply still carries 0 and is dropped, so it cannot add old rows to the
            // cleared list.
            if (msg.arg1 != refreshCount)
                return;

            if (msg.obj != null) {
                String json = msg.obj.toString();
                if (!json.equals("")) {
                    // Example: current is 2 and load-more raised currentPage to 3; this reply sets
                    // currentPage back to 2, so the next load-more asks for page 3 again.
                    if (json.equals("-100")) {
                        currentPage = current;
                        Log.e("currentPage", currentPage + "");
                        Toast.makeText(Especially_For_Order_Subscription.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                    } else if (json.equals("100")) {
                        getda();
                    } else {
                        Log.e("currentPage", currentPage + "");
                        // A page that parsed is recorded as the last good page, so a later
                        // rollback lands here.
                        current = currentPage;
                        Gson gson = new Gson();
                        Especially_For_Order_All_Model model = gson.fromJson(json, Especially_For_Order_All_Model.class);
                        if (model != null && model.getYz() != null) {
                            listModel.addAll(model.getYz());
                        }
                    }
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    // An empty reply, which the worker also sends after an exception, rolls the
                    // page back the same way as "-100".
                    currentPage = current;
                    Toast.makeText(Especially_For_Order_Subscription.this, "无数据加载！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        // The order matters: onLoad stops the list indicators first, then the list is cleared and
        // redrawn so old rows vanish before the new page 1 arrives.
        refresh = true;
        // Invalidates every request still in flight.
        refreshCount++;
        currentPage = 1;
        current = 1;
        onLoad();
        listModel.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        startThread(type);
    }

    @SuppressLint("SimpleDateFormat")
    private void onLoad() {
        // Formats the local time as HH:mm:ss for the refresh label.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());                // 显示本地时间
        // Both the pull-down and load-more indicators stop right away, before the reply arrives;
        // the progress dialog covers the wait instead.
        listview_nearby.stopRefresh();
        listview_nearby.stopLoadMore();
        listview_nearby.setRefreshTime(date);
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        // The page moves forward before the request; the handler moves it back if the page brings
        // no data.
        currentPage += 1;
        onLoad();
        startThread(type);
    }

    AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (UserInfoUtils.readLoginState(Especially_For_Order_Subscription.this)) {
                // Row i is read from listModel entry i - 1, so the clicked row index is one ahead
                // of the model index.
                int positon = i - 1;
                System.out.println(positon + "");
                Intent intent = new Intent();
                intent.setClass(Especially_For_Order_Subscription.this, Especially_For_OrderTaskDetails.class);
                intent.putExtra("demand", listModel.get(positon).getDemand());
                System.out.println(listModel.get(positon).getDemand());
                intent.putExtra("info", listModel.get(positon).getInfo());
                System.out.println(listModel.get(positon).getInfo());
                intent.putExtra("photourl", listModel.get(positon).getPhoto());
                System.out.println(listModel.get(positon).getPhoto());
                intent.putExtra("label", listModel.get(positon).getLabel());
                System.out.println(listModel.get(positon).getLabel());
                intent.putExtra("site", listModel.get(positon).getSite());
                System.out.println(listModel.get(positon).getSite());
                intent.putExtra("endtime", listModel.get(positon).getEndtime() + "");
                System.out.println(listModel.get(positon).getEndtime());
                intent.putExtra("money", listModel.get(positon).getMoney());
                System.out.println(listModel.get(positon).getMoney());
                intent.putExtra("offerareward", listModel.get(positon).getOfferareward());
                intent.putExtra("km", listModel.get(positon).getKm() + "");
                System.out.println(listModel.get(positon).getKm());
                intent.putExtra("bid", listModel.get(positon).getBid());
                intent.putExtra("id", listModel.get(positon).getId());
                intent.putExtra("u_id", listModel.get(positon).getU_id());
                intent.putExtra("mark", listModel.get(positon).getMark());
                intent.putExtra("tasktype", listModel.get(positon).getTasktype());
                intent.putExtra("taskend", listModel.get(positon).getTaskend());
                intent.putExtra("trusteeship", listModel.get(positon).getTrusteeship());
                intent.putExtra("releasetime", listModel.get(positon).getReleasetime());
                // Name, head picture and phone are sent as an empty string when they are null or
                // the literal text "null".
                if (listModel.get(positon).getName() != null && !listModel.get(positon).getName().equals("null")) {
                    intent.putExtra("name", listModel.get(positon).getName());
                } else {
                    intent.putExtra("name", "");
                }
                if (listModel.get(positon).getHeadpic() != null && !listModel.get(positon).getHeadpic().equals("null")) {
                    intent.putExtra("headpic", listModel.get(positon).getHeadpic());
                } else {
                    intent.putExtra("headpic", "");
                }
                if (listModel.get(positon).getPhone() != null && !listModel.get(positon).getPhone().equals("null")) {
                    intent.putExtra("phone", listModel.get(positon).getPhone());
                } else {
                    intent.putExtra("phone", "");
                }
                intent.putExtra("countren", listModel.get(positon).getCountren());
                // The type currently in use is also passed on as "str".
                intent.putExtra("alltas", "1002");
                intent.putExtra("str", type);

                startActivity(intent);
            } else {
                // Only users who are logged in can open the details; others get the not-logged-in
                // dialog.
                Sundry.getNotLogindialog(Especially_For_Order_Subscription.this);
            }
        }
    };

    /**
     * 上传经纬度数据
     */
    private MultipartEntity getHttp() throws Exception {
        // Sends the user id with the longitude and latitude; "0.00000" is used only when a
        // coordinate is null.
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("u_id", new StringBody(UserInfoUtils.readUserInfo(Especially_For_Order_Subscription.this).getId(),
                Charset.forName("UTF-8")));
        if (Slong != null) {
            entity.addPart("long", new StringBody(Slong,
                    Charset.forName("UTF-8")));
        } else {
            entity.addPart("long", new StringBody("0.00000",
                    Charset.forName("UTF-8")));
        }
        if (Slat != null) {
            entity.addPart("lati", new StringBody(Slat,
                    Charset.forName("UTF-8")));
        } else {
            entity.addPart("lati", new StringBody("0.00000",
                    Charset.forName("UTF-8")));
        }
        return entity;
    }

    //线程请求
    public void startThread(final String type) {
        Log.e("经纬度", type + ":");

        // Before the first location fix, each call builds a new adapter with the empty coordinate
        // strings.
        if (slo == 1) {
            adapter = new Especially_For_Order_All_Adapter(Especially_For_Order_Subscription.this, listModel, Slong, Slat);
            listview_nearby.setAdapter(adapter);
        }

        if (Sundry.isOpenNetwork(Especially_For_Order_Subscription.this)) {
            // The timeout callback only shows a toast; it neither closes the dialog nor stops the
            // worker.
            mDialog = ProgressDialog.createProgressDialog(Especially_For_Order_Subscription.this, 10000, "提示", "数据加载中...", new ProgressDialog.OnTimeOutListener() {
                @Override
                public void onTimeOut(ProgressDialog dialog) {
                    Toast.makeText(Especially_For_Order_Subscription.this, "网络超时!!", Toast.LENGTH_SHORT).show();
                }
            });
            mDialog.show();
            // Captured on the UI thread so that the reply can be matched to the refresh it belongs
            // to.
            final int count = refreshCount;
            Thread mThread = new Thread(new Runnable() {
                String data = null;

                @Override
                public void run() {
                    // Records which type is in use; the click handler later forwards it to the
                    // detail screen.
                    Especially_For_Order_Subscription.this.type = type;
                    try {
                        MultipartEntity entity = getHttp();
                        if (type.equals("1")) {
                            data = MyHttpcontent.getmultiUploadFile("http://tasks.example/shiping/android.php/Task/dytime/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + currentPage, entity);
                        }
                        if (type.equals("2")) {
                            data = MyHttpcontent.getmultiUploadFile("http://tasks.example/shiping/android.php/Task/dysy/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + currentPage, entity);
                        }
                        Message message = new Message();
                        message.obj = data;
                        // Every reply carries the captured count, including the failure reply
                        // below.
                        message.arg1 = count;
                        hand.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message message = new Message();
                        // An empty string makes the handler roll the page back and show the
                        // no-data toast.
                        message.obj = "";
                        message.arg1 = count;
                        hand.sendMessage(message);
                    }
                }
            });
            mThread.start();
        } else {
            Toast.makeText(Especially_For_Order_Subscription.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
        }
    }

    private void getda() {
        // Keeps the dialog in getdialog so that the click handler can dismiss it after starting
        // the label screen.
        getdialog = Sundry.getdialog(this, "您暂未订阅任何标签，请点击标签订阅", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(Especially_For_Order_Subscription.this, Especially_For_Order_Label.class);
                startActivity(intent);
                getdialog.dismiss();
            }
        });
    }

    /**
     * Switches to the given type: it clears the shared list, redraws, then requests the current
     * page for that type.
     */
    public void getin(String type) {
        if (listModel != null && listModel.size() != 0)
            listModel.clear();
        adapter.notifyDataSetChanged();
        startThread(type);
    }
}
