/*
 * Shows the sell form, where the item and the price are required. Location fixes keep the
 * coordinates, city and a formatted address ready for submit. Unlike the multipart forms, the
 * answer is sent as an ordinary POST form through Volley; its getParams collects the fields when
 * the request body is built. The request queue is created on the first submit and stopped in
 * onDestroy along with the location client.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Constant;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.Util_Net;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 出售：物品名称和价格，表单提交到 Personalitytask/sell
 */
public class Act_Sell extends Activity implements View.OnClickListener, AMapLocationListener {

    EditText job_edittext;      //出售物品
    EditText total_edittext;    //价格
    ProgressDialog dialog;
    AMapLocationClient mLocationClient;
    RequestQueue mRequestQueue;
    /**
     * Coordinates are 0.0 until the first good fix, and that is what gets posted before one
     * arrives.
     */
    double latitude_value;
    double longitude_value;
    /**
     * Both start as "", the value posted when no fix has arrived yet.
     */
    String city = "";
    String addressValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        Custom_TitleBar custom_titleBar = (Custom_TitleBar) findViewById(R.id.cus_title);
        custom_titleBar.setOnIvLeftListener(this);
        custom_titleBar.setTitle("出售");
        job_edittext = (EditText) findViewById(R.id.edt_job_sell);
        total_edittext = (EditText) findViewById(R.id.edt_total_sell);
        findViewById(R.id.btn_submit_sell).setOnClickListener(this);
        // Uses Act_Job's shared starter, so this form has the same high-accuracy, 10 s update
        // settings.
        mLocationClient = Act_Job.startLocation(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (job_edittext.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请填写出售物品!", Toast.LENGTH_SHORT).show();
        } else if (total_edittext.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请填写价格!", Toast.LENGTH_SHORT).show();
        } else if (Util_Net.isNetworkConnected(this)) {
            dialog = ProgressDialog.show(this, "提示", "正在提交数据");
            postSubmitSell();
        } else {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As Act_BringIn: any answer counts as success ("提交成功", close); a Volley error shows "网络异常".
     */
    private void postSubmitSell() {
        // The response body is not inspected; any answer Volley delivers counts as success.
        StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.SELL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("u_id", UserInfoUtils.readUserInfo(Act_Sell.this).getId());
                params.put("job", job_edittext.getText().toString().trim());
                params.put("total", total_edittext.getText().toString().trim());
                params.put("city", city);
                // "dz" carries the address formatted by Act_Job.address.
                params.put("dz", addressValue);
                params.put("latitude", latitude_value + "");
                params.put("longitude", longitude_value + "");
                return params;
            }
        };
        // The queue is made once, on the first submit, and reused for later tries.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        mRequestQueue.add(postRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        if (mRequestQueue != null) {
            // The null check is needed because the queue only exists after a submit.
            mRequestQueue.stop();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            latitude_value = amapLocation.getLatitude();
            longitude_value = amapLocation.getLongitude();
            city = amapLocation.getCity();
            // The address is rebuilt on every good fix, so the latest one is posted.
            addressValue = Act_Job.address(amapLocation);
        }
    }
}
