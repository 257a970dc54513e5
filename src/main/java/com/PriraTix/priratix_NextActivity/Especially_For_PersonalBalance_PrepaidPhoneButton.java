/*
 * Takes a top-up amount, posts it with the logged-in user's id to Constant.TOP_UP through Volley,
 * and reports the server's answer. onClick rejects a blank amount, otherwise shows a progress
 * dialog and calls postTopUpJson. Both the success and the error listener dismiss that dialog,
 * which is always created before the request is queued. The request queue is made on the first
 * submit, reused after that, and stopped in onDestroy.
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
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 余额充值：输入金额后向 Bank/chongzhi 提交，显示服务器返回的结果
 */
public class Especially_For_PersonalBalance_PrepaidPhoneButton extends Activity implements View.OnClickListener {

    EditText prepaid_money_edit;         //充值金额
    /**
     * Made anew on each submit and dismissed by whichever Volley listener answers.
     */
    ProgressDialog mDialog;
    /**
     * Stays null until the first submit, which is why onDestroy checks it.
     */
    RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personalbalance_prepaidphonebutton);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        prepaid_money_edit = (EditText) findViewById(R.id.prepaid_money_edit);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.prepaid_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.prepaid_submit_btn:
                // Only an empty or all-space amount is rejected here; anything else, for example "
                // 50 ", is trimmed to "50" and sent.
                if (prepaid_money_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                } else {
                    mDialog = ProgressDialog.show(this, "提示", "正在提交");
                    postTopUpJson(prepaid_money_edit.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * The answer is {"state","msg"}: msg is shown as it is, and state "200" (paid) closes the screen.
     */
    private void postTopUpJson(final String money) {
        // Volley delivers both listeners on the main thread, so Toasts and finish() are called
        // directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.TOP_UP, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mDialog.dismiss();
                try {
                    JSONObject answer = new JSONObject(response);
                    Toast.makeText(Especially_For_PersonalBalance_PrepaidPhoneButton.this, answer.getString("msg"), Toast.LENGTH_LONG).show();
                    // Any other state keeps the screen open so the amount can be changed; the msg
                    // Toast is the only feedback.
                    if (answer.getString("state").equals("200")) {
                        finish();
                    }
                } catch (JSONException e) {
                    Toast.makeText(Especially_For_PersonalBalance_PrepaidPhoneButton.this, "充值失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                Toast.makeText(Especially_For_PersonalBalance_PrepaidPhoneButton.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalBalance_PrepaidPhoneButton.this).getId());
                params.put("money", money);
                return params;
            }
        };
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        mQueue.add(postRequest);
    }

    @Override
    protected void onDestroy() {
        // The queue exists only if a submit happened.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
