/*
 * Collects an offer amount for a task whose details arrive as Intent extras, then uploads the
 * whole task as one multipart request. onCreate copies the extras into fields. A submit click
 * checks the amount and the network, shows a progress dialog and starts a background thread
 * running the Thread runnable. That runnable builds the body with getHttp, posts it through
 * MyHttpcontent.getmultiUploadFile and hands the returned string to Pichandler. Pichandler runs on
 * the main thread, dismisses the dialog, and either closes this screen and the
 * Especially_For_Demand_Other screen or shows a failure toast; only the result "200" counts as
 * success.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Fragment.Especially_For_Demand_Other;
import com.PriraTix.priratix_Utils.MyHttpcontent;
import com.PriraTix.priratix_Utils.ProgressDialog;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class Especially_For_Demand_Other_MyOffer extends Activity implements View.OnClickListener {
    ImageView title_back;
    EditText myoffer_content_edit;
    Button myoffer_btn_submit;


    /**
     * Task values copied from the Intent extras in onCreate and read later by getHttp on the
     * upload thread; a missing extra leaves its field null.
     */
    String tetlevalue;
    String detailvalue;
    ArrayList<String> picvalue;
    String labelListvalue;
    String addressvalue;
    String dayvalue;
    /**
     * Sent as the money part; the read in onCreate is replaced on every submit click, so the
     * upload carries whatever the field holds at that moment.
     */
    String moneyValue;
    /**
     * Null when the "lat" or "long" extra is missing, in which case getHttp sends 0.00000 instead.
     */
    String latstring;
    String longstring;
    String voicevalue;

    /**
     * Created anew on each submit and dismissed by Pichandler; it stays null until the first
     * submit, which is why the handler checks it for null.
     */
    private ProgressDialog mDialog;

    RequestQueue mQueue;
    int gongxuValue;
    String picList;
    //标签
    String labelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_demand_other_myoffer);
        PushAgent.getInstance(getBaseContext()).onAppStart();

        // Stopped again in onDestroy.
        mQueue = Volley.newRequestQueue(this);

        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);

        myoffer_content_edit = (EditText) findViewById(R.id.myoffer_content_edit);
        myoffer_content_edit.setGravity(Gravity.RIGHT);
        myoffer_btn_submit = (Button) findViewById(R.id.myoffer_btn_submit);
        myoffer_btn_submit.setOnClickListener(this);

//       任务主题
        tetlevalue = getIntent().getStringExtra("tetle");
        System.out.println(">>>>>这是获取发布的标题>>>>>" + tetlevalue + "");
        //       任务详情
        detailvalue = getIntent().getStringExtra("detail");
        System.out.println(">>>>>这是获取发布的详情>>>>>" + detailvalue + "");
        //       任务图片list
        picvalue = getIntent().getStringArrayListExtra("pic");
        System.out.println(">>>>>这是获取发布的图片222222" + ">>>>>" + picvalue + "");
        //        标签
        labelListvalue = getIntent().getStringExtra("label");
        System.out.println(">>>>>这是获取发布的标签>>>>>" + labelListvalue + "");
//          地址
        addressvalue = getIntent().getStringExtra("address");
        System.out.println(">>>>>这是获取发布的地址>>>>>" + addressvalue + "");
        //      天数
        dayvalue = getIntent().getStringExtra("day");
        System.out.println(">>>>>这是获取发布的天数>>>>>" + dayvalue + "");
        //      在这个页面用户的输入金额
        moneyValue = myoffer_content_edit.getText().toString();
        System.out.println(">>>>>这是获取任务输入的金额>>>>>" + moneyValue + "");
        //        纬度
        latstring = getIntent().getStringExtra("lat");
        System.out.println(">>>>>获取纬度\t" + ">>>>>" + latstring + "");
        //        经度
        longstring = getIntent().getStringExtra("long");
        System.out.println(">>>>>这是经度>>>>>" + longstring + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.myoffer_btn_submit:
                // Read again here because the value read in onCreate was taken before the user
                // could type anything.
                moneyValue = myoffer_content_edit.getText().toString();
                // An empty field and an amount below 1 end in the same toast, so the user sees one
                // message for both cases.
                if (!moneyValue.equals("")) {
                    // The amount must be a whole number of at least 1. parseMoney returns 0 for
                    // text that is not an int, so "1.5" shows the toast below.
                    if (Sundry.parseMoney(moneyValue) >= 1) {
                        // The network check comes before the dialog and the thread, so with no
                        // active network nothing is shown and nothing is uploaded.
                        if (isOpenNetwork(this)) {
                            // The timeout listener only shows a toast; it does not touch the
                            // upload thread, whose result still reaches Pichandler later and
                            // dismisses the dialog then.
                            mDialog = ProgressDialog.createProgressDialog(
                                    Especially_For_Demand_Other_MyOffer.this, 10000, "提示", "数据加载中...",
                                    new ProgressDialog.OnTimeOutListener() {
                                        @Override
                                        public void onTimeOut(ProgressDialog dialog) {
                                            Toast.makeText(Especially_For_Demand_Other_MyOffer.this, "网络超时!!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            mDialog.show();
                            // getmultiUploadFile is called synchronously inside the runnable and
                            // its return value is used directly, so the upload runs on its own
                            // thread and the click returns at once.
                            new Thread(Thread).start();
                        } else {
                            Toast.makeText(this, "无可用网络，请稍后在试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Especially_For_Demand_Other_MyOffer.this, "输入金额必须大于等于1", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Especially_For_Demand_Other_MyOffer.this, "输入金额必须大于等于1", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Background upload task. Each path ends by sending exactly one message to Pichandler,
     * carrying either the string returned by the upload or "" after an exception.
     */
    Runnable Thread = new Runnable() {
        @Override
        public void run() {
            try {
                MultipartEntity multipartEntity = getHttp();
                String url = MyHttpcontent.getmultiUploadFile("http://app.example/app/Uploadtask/uploadtask/id/YOUR_APP_ID/key/YOUR_APP_KEY", multipartEntity);
                Message message = new Message();
                message.obj = url;
                // Sent through the handler so that the result is processed on the main thread,
                // where the dialog and toasts may be touched.
                Pichandler.sendMessage(message);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Pichandler.obtainMessage(0, "").sendToTarget();
            } catch (Exception e) {
                // When an exception occurs, an empty result is sent, so the dialog closes and the
                // failure toast is shown.
                e.printStackTrace();
                Pichandler.obtainMessage(0, "").sendToTarget();
            }
        }
    };

    /**
     * entity填充值
     */
    private MultipartEntity getHttp() throws Exception {
        // Reads the fields on the upload thread. A null picvalue or addressvalue makes a call
        // below throw; the runnable catches this and reports it as a failed upload.
        MultipartEntity multipartEntity = new MultipartEntity();
        // 用户ID
        String Urid = UserInfoUtils.readUserInfo(this).getId();
        multipartEntity.addPart("u_id", new StringBody(Urid, Charset.forName("UTF-8")));
        // 任务主题
        multipartEntity.addPart("demand", new StringBody(tetlevalue, Charset.forName("UTF-8")));
        // 任务详情
        multipartEntity.addPart("info", new StringBody(detailvalue, Charset.forName("UTF-8")));

        // Adds one photo[] part per path, in list order; an empty list adds no photo parts at all.
        for (int i = 0; i < picvalue.size(); i++) {
            String sdpath = picvalue.get(i);
            ContentBody cbFile = new FileBody(new File(sdpath));
            multipartEntity.addPart("photo[]", cbFile);
        }

        //最高报价值
        multipartEntity.addPart("offerareward", new StringBody("1", Charset.forName("UTF-8")));
//        添加标签


        multipartEntity.addPart("label", new StringBody(labelListvalue, Charset.forName("UTF-8")));
        //        任务类型
        multipartEntity.addPart("tasktype", new StringBody("2", Charset.forName("UTF-8")));
        //        任务地址
        if (!addressvalue.equals("")) {
            // Both branches add a site part, so the request always contains it; an empty address
            // is sent as an empty string.
            multipartEntity.addPart("site", new StringBody(addressvalue, Charset.forName("UTF-8")));
        } else {
            multipartEntity.addPart("site", new StringBody("", Charset.forName("UTF-8")));
        }
        //        任务金额
        multipartEntity.addPart("money", new StringBody(moneyValue, Charset.forName("UTF-8")));
        //        是否托管
        multipartEntity.addPart("trusteeship", new StringBody("2", Charset.forName("UTF-8")));
        //        需求截止时间
        multipartEntity.addPart("timeend", new StringBody(dayvalue, Charset.forName("UTF-8")));
        //        经度
        if (longstring != null) {
            // When the "long" extra was absent, the value defaults to 0.00000; latitude below
            // follows the same rule.
            multipartEntity.addPart("longitude", new StringBody(longstring, Charset.forName("UTF-8")));
        } else {
            multipartEntity.addPart("longitude", new StringBody("0.00000", Charset.forName("UTF-8")));
        }
        //        纬度
        if (latstring != null) {
            multipartEntity.addPart("latitude", new StringBody(latstring, Charset.forName("UTF-8")));
        } else {
            multipartEntity.addPart("latitude", new StringBody("0.00000", Charset.forName("UTF-8")));
        }
        // ordernumber is a constant, like offerareward, tasktype and trusteeship above; none of
        // them is taken from input.
        multipartEntity.addPart("ordernumber", new StringBody("0", Charset.forName("UTF-8")));
        // Parts are sent in the order they were added.
        return multipartEntity;
    }


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there. A
     * message whose obj is null only dismisses the dialog and shows nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler Pichandler = new Handler() {
        public void handleMessage(Message msg) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (msg.obj != null) {
                // Example: a returned "200" closes the Especially_For_Demand_Other screen through
                // its static reference and then this one. Any other text, such as "" from a caught
                // exception, keeps the screen open and shows the toast.
                if (msg.obj.toString().equals("200")) {
                    new Especially_For_Demand_Other();
                    Especially_For_Demand_Other.EspeciallyForDemandOther.finish();
                    Especially_For_Demand_Other_MyOffer.this.finish();
                } else {
                    Toast.makeText(Especially_For_Demand_Other_MyOffer.this, "上传失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 判断网络是否连接
     */
    public boolean isOpenNetwork(Context mContext) {
        // Returns false when there is no active network, and otherwise whatever isAvailable
        // reports for it.
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatch threads of the queue created in onCreate.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

}
