/*
 * Lists tasks fetched page by page from a server, sending the device's coordinates with each
 * request. The first successful AMap location fix builds the adapter and fires the first request;
 * later fixes only update the stored coordinates. startMThread picks one of two endpoints by a
 * mode string and runs the request on a worker thread. It hands the reply to handler, which either
 * appends parsed rows to the shared static listModel or rolls the page counter back.
 * Pull-to-refresh resets to page 1 and clears the list, load-more advances the page, and both
 * reuse the last mode kept in str.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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
 * 全部任务
 */

@SuppressWarnings("FieldCanBeLocal")
public class Especially_For_Order_All extends Activity implements
        XListView.IXListViewListener, AMapLocationListener {

    /**
     * Public static handle to the most recently created instance, assigned in onCreate, so it can
     * be reached without holding an instance reference.
     */
    public static Especially_For_Order_All especially_For_Order_All;

    private XListView listview_all;
    private ProgressDialog mDialog;


    /**
     * currentPage is the page being requested; current is the last page that returned rows, and
     * handler copies it back into currentPage to undo an advance that brought nothing.
     */
    private int currentPage = 1;
    private int current = 1;
    /**
     * Static rows list shared by the adapter, the click listener and handler; it is recreated in
     * onCreate, and each load appends to it.
     */
    public static ArrayList<Especially_For_Order_All_Model.Yz> listModel;
    public Especially_For_Order_All_Adapter allAdapter;
    boolean refresh = true;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Latitude and longitude of the latest successful fix as decimal strings; both stay empty
     * until the first fix arrives.
     */
    private String Slat = "";
    private String Slong = "";
    /**
     * Request mode: "1" selects the tasktime endpoint and "2" the tasksy endpoint, which needs
     * coordinates. startMThread overwrites it, so refresh and load-more repeat the last mode used.
     */
    private String str = "1";
    /**
     * Stays 1 until the first location fix has triggered the initial load, then becomes 2, so
     * later fixes no longer rebuild the adapter or refetch.
     */
    private int slo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_order_all);
        PushAgent.getInstance(getBaseContext()).onAppStart();

        especially_For_Order_All = this;
        listview_all = (XListView) findViewById(R.id.order_all_listview);
        listview_all.setHeaderDividersEnabled(false);
        listview_all.setFooterDividersEnabled(false);
        listview_all.setPullLoadEnable(true);
        listModel = new ArrayList<>();
        listview_all.setXListViewListener(this);

        // Without a network the location client is never started, so the automatic first load
        // never happens and only a manual pull-to-refresh can start a request.
        if (isOpenNetwork(Especially_For_Order_All.this)) {
            initLocation();

        } else {
            Toast.makeText(Especially_For_Order_All.this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT)
                    .show();
        }
        listview_all.setOnItemClickListener(listener);


    }

    /*******************
     * 获取定位
     ***********************/
    public void initLocation() {
        // Requests continuous high-accuracy fixes every 2000 ms; each result reaches
        // onLocationChanged, which only starts loading on the first successful one.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }


    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {
            if (UserInfoUtils.readLoginState(Especially_For_Order_All.this)) {
                // Shifts by one so the tapped row lines up with listModel: position 1 reads index
                // 0.
                position -= 1;
                System.out.println("" + position);

                Intent intent = new Intent();
                intent.setClass(Especially_For_Order_All.this,
                        Especially_For_OrderTaskDetails.class);
                intent.putExtra("demand", listModel.get(position).getDemand());
                intent.putExtra("info", listModel.get(position).getInfo());
                intent.putExtra("photourl", listModel.get(position).getPhoto());
                intent.putExtra("label", listModel.get(position).getLabel());
                intent.putExtra("site", listModel.get(position).getSite());
                intent.putExtra("endtime", "" + listModel.get(position).getEndtime());
                intent.putExtra("money", listModel.get(position).getMoney());
                intent.putExtra("offerareward", listModel.get(position)
                        .getOfferareward());
                intent.putExtra("km", "" + listModel.get(position).getKm());
                intent.putExtra("bid", listModel.get(position).getBid());
                intent.putExtra("id", listModel.get(position).getId());
                intent.putExtra("u_id", listModel.get(position).getU_id());
                intent.putExtra("mark", listModel.get(position).getMark());
                intent.putExtra("tasktype", listModel.get(position).getTasktype());
                intent.putExtra("taskend", listModel.get(position).getTaskend());
                intent.putExtra("trusteeship", listModel.get(position).getTrusteeship());
                intent.putExtra("releasetime", listModel.get(position).getReleasetime());
                // Name, avatar and phone may come back as null or as the literal text "null"; both
                // cases become an empty extra, so the detail screen always gets a string.
                if (listModel.get(position).getName() != null && !listModel.get(position).getName().equals("null")) {
                    intent.putExtra("name", listModel.get(position).getName());
                } else {
                    intent.putExtra("name", "");
                }
                if (listModel.get(position).getHeadpic() != null && !listModel.get(position).getHeadpic().equals("null")) {
                    intent.putExtra("headpic", listModel.get(position).getHeadpic());
                } else {
                    intent.putExtra("headpic", "");
                }
                if (listModel.get(position).getPhone() != null && !listModel.get(position).getPhone().equals("null")) {
                    intent.putExtra("phone", listModel.get(position).getPhone());
                } else {
                    intent.putExtra("phone", "");
                }
                intent.putExtra("countren", listModel.get(position).getCountren());
                intent.putExtra("alltas", "1000");
                // Passes the active request mode along with the row's fields.
                intent.putExtra("str", str);

                startActivity(intent);
            } else {
                // Not logged in: show the login prompt instead of opening the details.
                Sundry.getNotLogindialog(Especially_For_Order_All.this);
            }


        }
    };

    /**
     * Builds and shows a loading dialog with a 10000 timeout that only shows a toast when it
     * expires; startMThread builds its own copy of this dialog inline.
     */
    public void DialogShow() {
        mDialog = ProgressDialog.createProgressDialog(
                Especially_For_Order_All.this, 10000, "提示", "数据加载中...",
                new ProgressDialog.OnTimeOutListener() {

                    @Override
                    public void onTimeOut(ProgressDialog mDialog) {
                        Toast.makeText(Especially_For_Order_All.this, "网络超时!!",
                                Toast.LENGTH_SHORT).show();
                    }
                });
        mDialog.show();
        mDialog.setProgressStyle(0);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }

            if (msg.obj != null) {
                String strResult = msg.obj.toString();
                System.out.println("数据" + strResult);
                if (!strResult.equals("")) {
                    if (strResult.equals("-100")) {
                        currentPage = current;
                        Toast.makeText(Especially_For_Order_All.this, "无数据加载！",
                                Toast.LENGTH_SHORT).show();
                    }else if(strResult.equals("100")){
                        currentPage = current;
                        Toast.makeText(Especially_For_Order_All.this, "无数据加载！",
                                Toast.LENGTH_SHORT).show();
                    } else {

                        // Records the requested page as the last successful one before parsing the
                        // rows.
                        current = currentPage;

                        Gson gson = new Gson();
                        Especially_For_Order_All_Model model = gson.fromJson(
                                strResult, Especially_For_Order_All_Model.class);
                        // Skips a reply that parses to no object or has no yz list; rows are
                        // appended, never replaced, so a reload must clear listModel first.
                        if (model != null && model.getYz() != null) {
                            listModel.addAll(model.getYz());
                        }

                    }

                    // Only non-empty replies reach this point; an empty reply skips the adapter
                    // refresh.
                    if (allAdapter != null) {
                        allAdapter.notifyDataSetChanged();
                    }
                } else {
                    currentPage = current;
                    Toast.makeText(Especially_For_Order_All.this, "无数据加载！",
                            Toast.LENGTH_SHORT).show();

                }
            }

        }
    };

    /**
     * Builds the request body with the coordinates as UTF-8 parts "long" and "lati"; only a null
     * value falls back to "0.00000", and an empty string is sent as is.
     */
    private MultipartEntity getHttp() throws Exception {
        MultipartEntity reqEntity = new MultipartEntity();
        if (Slong != null) {
            reqEntity.addPart("long",
                    new StringBody(Slong, Charset.forName("UTF-8")));
        } else {
            reqEntity.addPart("long",
                    new StringBody("0.00000", Charset.forName("UTF-8")));
        }
        if (Slat != null) {
            reqEntity.addPart("lati",
                    new StringBody(Slat, Charset.forName("UTF-8")));
        } else {
            reqEntity.addPart("lati",
                    new StringBody("0.00000", Charset.forName("UTF-8")));
        }

        return reqEntity;
    }

    /**
     * The request runs on a worker thread, and the reply is posted to handler. If the request
     * throws, an empty reply is posted, so the dialog is dismissed and the page is rolled back.
     */
    public void startMThread(final String strs) {
        Log.e("经纬度",strs+":");
        // Until the first fix has started loading, rebuilds the adapter with the current
        // coordinates so the list view has one to notify.
        if (slo == 1) {
            allAdapter = new Especially_For_Order_All_Adapter(
                    Especially_For_Order_All.this, listModel, Slong, Slat);
            listview_all.setAdapter(allAdapter);
        }
        if (isOpenNetwork(Especially_For_Order_All.this)) {
            mDialog = ProgressDialog.createProgressDialog(
                    Especially_For_Order_All.this, 10000, "提示", "数据加载中...",
                    new ProgressDialog.OnTimeOutListener() {

                        @Override
                        public void onTimeOut(ProgressDialog mDialog) {
                            Toast.makeText(Especially_For_Order_All.this,
                                    "网络超时!!", Toast.LENGTH_SHORT).show();
                        }
                    });
            mDialog.show();
            // Remembers the mode before branching, so onRefresh and onLoadMore repeat it.
            str = strs;

            System.out.println("currentPage=" + currentPage);
            if (strs.equals("1")) {

                Thread mThread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            MultipartEntity massage = getHttp();
                            // The URL reads currentPage when the worker thread runs, not when
                            // startMThread was called.
                            String data = MyHttpcontent
                                    .getmultiUploadFile(
                                            "https://app.taskservice.example/app/Task/tasktime/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + currentPage,
                                            massage);
                            Message msg = new Message();
                            msg.obj = data;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendMessage(handler.obtainMessage(0, ""));
                        }
                    }
                });
                mThread.start();

            } else if (strs.equals("2")) {
                System.out.println("strs=" + Slat);
                // Mode "2" needs a position; without one the dialog is closed at once and nothing
                // is requested.
                if (Slat != null && !Slat.equals("") && Slong != null
                        && !Slong.equals("")) {
                    System.out.println("SlatSlatSlatSlatSlat=" + Slat);


                    Thread mThread = new Thread(new Runnable() {

                        public void run() {
                            try {

                                MultipartEntity massage = getHttp();
                                String data = MyHttpcontent
                                        .getmultiUploadFile(
                                                "https://app.taskservice.example/app/Task/tasksy/id/YOUR_APP_ID/key/YOUR_APP_KEY/p/" + currentPage,
                                                massage);
                                Message msg = new Message();
                                msg.obj = data;
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendMessage(handler.obtainMessage(0, ""));
                            }
                        }
                    });
                    mThread.start();
                } else {
                    mDialog.dismiss();
                    Toast.makeText(Especially_For_Order_All.this, "定位失败！",
                            Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            Toast.makeText(Especially_For_Order_All.this, "无可用网络，请稍后在试！",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns true only when an active network exists and reports itself available; no active
     * network gives false.
     */
    public boolean isOpenNetwork(Context mContext) {
        ConnectivityManager connManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }

    @Override
    public void onRefresh() {
        // Resets both page counters to 1 and empties the list before asking again in the last
        // mode. onLoad stops the pull indicators first, so progress shows only in the dialog.
        refresh = true;
        currentPage = 1;
        current = 1;
        onLoad();
        listModel.clear();
        if (allAdapter != null) allAdapter.notifyDataSetChanged();
        startMThread(str);
    }

    @SuppressLint("SimpleDateFormat")
    private void onLoad() {
        // Stops both pull indicators and stamps the header with the local time, for example
        // "14:05:09".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());
        listview_all.stopRefresh();
        listview_all.stopLoadMore();
        listview_all.setRefreshTime(date);
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        // Advances the page before the reply arrives; handler rolls it back to current if the
        // reply has no rows.
        currentPage++;
        onLoad();
        startMThread(str);
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null results and non-zero error codes are only logged, and the coordinates keep their
        // last values.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息

                Slat = amapLocation.getLatitude() + "";
                Slong = amapLocation.getLongitude() + "";
                // Only the first successful fix starts loading; slo then becomes 2, so a new fix
                // every 2000 ms does not refetch.
                if (slo == 1) {
                    if (!Slat.equals("") && !Slong.equals("")) {

                        allAdapter = new Especially_For_Order_All_Adapter(
                                Especially_For_Order_All.this, listModel, Slong,
                                Slat);
                        listview_all.setAdapter(allAdapter);
                        startMThread("1");
                        slo = 2;
                    }
                }


            } else {

                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Clears the shared list and reloads page currentPage in the given mode without resetting the
     * page counters. allAdapter must already exist, which holds after startMThread or the first
     * fix.
     */
    public void getin(String str) {
        if (listModel != null) {
            if (listModel.size() != 0) {
                listModel.clear();
            }
        }
        allAdapter.notifyDataSetChanged();
        startMThread(str);
    }

    @Override
    protected void onDestroy() {
        // Stops updates and releases the location client before teardown, so no further fixes
        // reach this activity.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

}
