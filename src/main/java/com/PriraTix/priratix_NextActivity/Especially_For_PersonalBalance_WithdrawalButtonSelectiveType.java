/*
 * Lists the withdrawal methods fetched from the server and forwards the chosen one to the
 * account-details screen. onCreate binds an adapter to an empty list and, if a network is
 * available, calls postPaymentTypeJson. That method posts an empty form, parses the JSON reply
 * with Gson into a linked list of models and appends each to the adapter's list. A tapped row's
 * bank name and ID travel as the "withdrawalName" and "withdrawalID" extras to
 * Especially_For_PersonalBalance_WBSTypeContent. The request queue is stopped in onDestroy.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Adapter.WithdrawalButtonSelectiveType_Adapter;
import com.PriraTix.priratix_Model.WithdrawalButtonSelectiveType_Model;
import com.PriraTix.priratix_Utils.Sundry;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 提现按钮选择类型页面
 */
public class Especially_For_PersonalBalance_WithdrawalButtonSelectiveType extends Activity implements View.OnClickListener {

    ImageView title_back;
    ListView content_list;                   //listView
    WithdrawalButtonSelectiveType_Adapter selectiveType_Adapter;

    /**
     * Backing list the adapter was built with; rows appear only after models are added here.
     */
    ArrayList<WithdrawalButtonSelectiveType_Model> selectiveType_Models;
    /**
     * Holds the model most recently copied by the loop in onResponse.
     */
    WithdrawalButtonSelectiveType_Model resource;  //model
    /**
     * The parsed server reply; item clicks index into it by position, so its order must match
     * selectiveType_Models.
     */
    LinkedList<WithdrawalButtonSelectiveType_Model> resources;

    ProgressDialog mDialog;
    RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personalbalance_withdrawalbuttonselectivetype);
        //umeng启用应用统计功能的方法
        PushAgent.getInstance(getBaseContext()).onAppStart();
        //创建一个队列
        mQueue = Volley.newRequestQueue(this);

        //获取顶部返回按钮
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        //拿到listView
        content_list = (ListView) findViewById(R.id.content_list);
        //实例化ArrayList
        selectiveType_Models = new ArrayList<WithdrawalButtonSelectiveType_Model>();
        //实例化适配器
        selectiveType_Adapter = new WithdrawalButtonSelectiveType_Adapter(Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.this, selectiveType_Models);
        //加载适配器
        content_list.setAdapter(selectiveType_Adapter);

        //POST请求所有支付方式的数据
        if (Sundry.isOpenNetwork(Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.this)) {
            // Without a network no request is made and the list stays empty.
            postPaymentTypeJson();
        }else{
            //网络无法连接
            Toast.makeText(this,"无可用网络，请稍后在试！",Toast.LENGTH_SHORT).show();
        }

        //给listView的item添加点击事件
        content_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击item转换到本地下个页面
                Intent intent = new Intent();
                intent.setClass(Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.this, Especially_For_PersonalBalance_WBSTypeContent.class);
                //将点击的银行名称作为参数转移,告知下个页面显示
                intent.putExtra("withdrawalName", resources.get(position).getNamebank());
                intent.putExtra("withdrawalID", resources.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求所有支付方式的相关数据,设置listView的适配器
     */
    public void postPaymentTypeJson() {

        // 添加你要提交的服务器url
        String url = "http://app.server.example/shiping/android.php/Bank/bank/id/888/key/999";
        // Non-cancelable, so the list cannot be used until a listener dismisses it.
        mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
        // 1.添加POST请求
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                //获得返回结果数据
                Type listType = new TypeToken<LinkedList<WithdrawalButtonSelectiveType_Model>>() {
                }.getType();
                Gson gson = new Gson();
                try {
                    // The TypeToken keeps the LinkedList's element type so Gson builds model
                    // objects rather than maps. A malformed body throws JsonParseException and is
                    // mapped to null, and Gson also returns null for an empty body; either way the
                    // method returns with the list unchanged.
                    resources = gson.fromJson(response, listType);
                } catch (JsonParseException e) {
                    resources = null;
                }
                if (resources == null) {
                    return;
                }

                // Each parsed model is appended to the adapter's list, and setting the same
                // adapter again afterwards makes the ListView redraw with the new rows.
                Iterator iterator = resources.iterator();
                while (iterator.hasNext()) {
                    resource = (WithdrawalButtonSelectiveType_Model) iterator.next();
                    selectiveType_Models.add(resource);
                }
                //将listView添加适配器
                content_list.setAdapter(selectiveType_Adapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
                // On error only the dialog is dismissed; the list stays empty and no message is
                // shown.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }) {
            //POST请求不带参数

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map sends the POST with no form fields.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 2.将POST请求添加到请求队列中
        mQueue.add(postRequest);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                Especially_For_PersonalBalance_WithdrawalButtonSelectiveType.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQueue.stop();
    }


}
