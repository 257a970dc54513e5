/*
 * Sends user feedback text and a contact email to the server. The top submit button's onClick
 * reads both fields, tests the email against a regular expression, and calls
 * postSubmitOpinionsJson only when the feedback and email are non-empty, the email matches, and a
 * network is available. That method shows a non-cancelable progress dialog and queues a Volley
 * POST carrying the fields as "idea" and "postbox". Any reply clears both fields, while an error
 * only dismisses the dialog.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Sundry;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 意见反馈页面
 */
public class Especially_For_PersonalFeedBack extends Activity implements View.OnClickListener {
    ImageView title_back;
    Button title_commit;               //顶部 "提交" 按钮
    ProgressDialog mDialog;
    RequestQueue mQueue;
    EditText myself_feedbackbutton_edit; //意见输入框
    EditText feedback_ema_edit;          //邮箱输入框

    /**
     * Both values are written twice: in onClick for validation and again in getParams, so the
     * posted values are those present when the body is built.
     */
    String feedbackValue;                //输入的反馈内容
    String emailValue;                   //输入的邮箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personalfeedback);
        //umeng启用应用统计功能的方法
        PushAgent.getInstance(getBaseContext()).onAppStart();
        //创建一个队列
        mQueue = Volley.newRequestQueue(this);

        //获取顶部返回按钮
        title_back = (ImageView) findViewById(R.id.title_back);
        //给顶部返回按钮添加监听事件
        title_back.setOnClickListener(this);

        //获取意见反馈编辑框
        myself_feedbackbutton_edit = (EditText) findViewById(R.id.myself_feedbackbutton_edit);
        //获取意见反馈邮箱编辑框
        feedback_ema_edit = (EditText) findViewById(R.id.feedback_ema_edit);

        title_commit = (Button) findViewById(R.id.title_commit);
        title_commit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped before the superclass call, and only if onCreate got far enough to
        // create it.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * 提交意见与邮箱
     */
    public void postSubmitOpinionsJson() {
        // 添加你要提交的服务器url
        String url = "http://app.server.example/shiping/android.php/Idea/ideas/id/888/key/999";
        mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
        // 1.添加POST请求
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply body is not inspected: any successful response counts, and both fields
                // are cleared without a message.
                System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                //提交后清空输入框
                myself_feedbackbutton_edit.getText().clear();
                feedback_ema_edit.getText().clear();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
                // On error the fields are left as typed, so the user can tap submit again.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }) {
            //给POST请求添加参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // 添加你要提交的数据
                //获取编辑框内的内容
                feedbackValue = myself_feedbackbutton_edit.getText().toString();
                emailValue = feedback_ema_edit.getText().toString();
                Map<String, String> params = new HashMap<String, String>();
                // Values are sent untrimmed, exactly as typed.
                params.put("idea", feedbackValue);
                params.put("postbox", emailValue);
                return params;
            }
        };
        // 2.将POST请求添加到请求队列中
        mQueue.add(postRequest);
    }


    //----------------------activity布局内按钮点击事件------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                Especially_For_PersonalFeedBack.this.finish();
                break;
            // Checks run in order and stop at the first failure: empty feedback, empty email, then
            // email format, then network availability.
            case R.id.title_commit:
                //如果点击了顶部布局提交按钮
                feedbackValue = myself_feedbackbutton_edit.getText().toString();
                emailValue = feedback_ema_edit.getText().toString();
                //验证邮箱是否正确,忽略大小写
                String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                Pattern regex = Pattern.compile(check);
                Matcher matcher = regex.matcher(emailValue);
                boolean isMatched = matcher.matches();

                System.out.println(">>>>>>>>邮箱>>" + feedback_ema_edit.getText().toString().toString());
                System.out.println(">>>>>>>>邮箱正确不:>>" + isMatched);

                // Emptiness is tested on untrimmed text, so feedback made only of spaces passes
                // this check.
                if (feedbackValue.equals("")) {
                    Toast.makeText(Especially_For_PersonalFeedBack.this, "请输入反馈意见!", Toast.LENGTH_SHORT).show();
                } else if (emailValue.equals("")) {
                    Toast.makeText(Especially_For_PersonalFeedBack.this, "请输入邮箱!", Toast.LENGTH_SHORT).show();
                } else if (!isMatched) {
                    Toast.makeText(Especially_For_PersonalFeedBack.this, "邮箱有误!", Toast.LENGTH_SHORT).show();
                } else {
                    if (Sundry.isOpenNetwork(Especially_For_PersonalFeedBack.this)) {
                        //POST到服务器,提交意见与邮箱
                        postSubmitOpinionsJson();
                    }else{
                        //网络无法连接
                        Toast.makeText(this,"无可用网络，请稍后在试！",Toast.LENGTH_SHORT).show();
                    }
                }
                // The switch has no default, so clicks from any other view are ignored.
                break;

        }
    }
}
