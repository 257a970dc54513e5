/*
 * Collects the withdrawal account details for the payment method picked on the previous screen and
 * posts them to the server. onCreate reads the method ID and name from the launching Intent, wires
 * the fields and buttons, and pre-ticks the agreement box. onClick validates the fields in a fixed
 * order and calls postPaymentTypeJson only when every check passes and a network is available.
 * That method shows a non-cancelable progress dialog and queues a Volley POST whose parameters are
 * read from the edit texts when the body is built. On reply it either toasts a failure or shows a
 * success dialog leading to the withdrawal screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.PriraTix.priratix_Utils.VerifyTheIdCard;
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
 * 提现内容
 */
public class Especially_For_PersonalBalance_WBSTypeContent extends Activity implements View.OnClickListener {
    ImageView title_back;
    Button WBSTypeContent_confirm;       //提交按钮

    ProgressDialog mDialog;
    RequestQueue mQueue;

    //上个Activity的数据
    String withdrawalIDValue;            //接收的提现方式ID
    /**
     * Shown in detail_bankName and sent unchanged as the "bank" request parameter.
     */
    String withdrawalNameValue;          //接收的银行名称
    //改变银行名称
    TextView detail_bankName;
    //获取用户编辑框中的内容
    EditText account_edit;
    EditText username_edit;
    EditText idNum_edit;
    EditText phonNum_edit;
    /**
     * These four hold the trimmed field text captured inside getParams, so they reflect the fields
     * when the request body is built, not when onClick validated them.
     */
    String account_editValue;
    String username_editValue;
    String idNum_editValue;
    String phonNum_editValue;

    CheckBox agreement_check;            //协议复选框
    TextView agreement_detail;           //查看相应条款

    /**
     * Kept as a field so the confirm button's anonymous listener can dismiss it.
     */
    private AlertDialog myDialog = null; //提现成功提示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personalbalance_wbstypecontent);
        //umeng启用应用统计功能的方法
        PushAgent.getInstance(getBaseContext()).onAppStart();
        //创建一个队列
        mQueue = Volley.newRequestQueue(this);

        //上个Activity中传送过来的值
        withdrawalIDValue = getIntent().getExtras().getString("withdrawalID");
        // Both extras are put by the method list screen's item click; this screen expects to be
        // started with them, since withdrawalIDValue is dereferenced below.
        withdrawalNameValue = getIntent().getExtras().getString("withdrawalName");

        //获取顶部返回按钮
        title_back = (ImageView) findViewById(R.id.title_back);
        //给顶部返回按钮添加监听事件
        title_back.setOnClickListener(this);

        //获取用户编辑框
        account_edit = (EditText) findViewById(R.id.account_edit);
        username_edit = (EditText) findViewById(R.id.username_edit);
        idNum_edit = (EditText) findViewById(R.id.idNum_edit);
        phonNum_edit = (EditText) findViewById(R.id.phonNum_edit);
        // Only the method with ID "1" gets its own account and name hints; any other ID keeps the
        // hints from the layout.
        if(withdrawalIDValue.equals("1")){
            account_edit.setHint("请输入支付宝账号");
            username_edit.setHint("请输入姓名");
        }
        //查看协议里的内容
        agreement_detail = (TextView) findViewById(R.id.agreement_detail);
        agreement_detail.setOnClickListener(this);
        //显示银行名称
        detail_bankName = (TextView) findViewById(R.id.detail_bankName);
        detail_bankName.setText(withdrawalNameValue);
        //获取提交按钮
        WBSTypeContent_confirm = (Button) findViewById(R.id.WBSTypeContent_confirm);
        //给提交按钮添加监听事件
        WBSTypeContent_confirm.setOnClickListener(this);
        agreement_check = (CheckBox) findViewById(R.id.agreement_check);
        // Starting ticked means the agreement check in onClick blocks submission only if the user
        // unticks the box.
        agreement_check.setChecked(true);
    }

    /**
     * 提交提现信息,成功后弹出提示框
     */
    public void postPaymentTypeJson() {
        // 添加要提交的服务url
        String url = "http://app.server.example/shiping/android.php/Bank/bankinfo/id/888/key/999";
        // Indeterminate and non-cancelable, so the screen stays covered until one of the two
        // listeners below dismisses it.
        mDialog = ProgressDialog.show(this, "提示", "数据加载中...", true, false);
        // 1.添加POST请求
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(">>>>>>>>>>>>>>>>请求成功" + response);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                //获取到返回内容
                if (response.equals("100")) {
                    // Reached only when the body is exactly "100"; every other body, an empty one
                    // included, falls through to the success dialog.
                    Toast.makeText(Especially_For_PersonalBalance_WBSTypeContent.this, "提交失败", Toast.LENGTH_SHORT).show();

                } else {
                    //弹出成功提示框
                    myDialog = new AlertDialog.Builder(Especially_For_PersonalBalance_WBSTypeContent.this).create();
                    // The dialog is shown before its window content is replaced with the custom
                    // layout, and the button lookup below relies on that layout being in place.
                    myDialog.show();
                    myDialog.getWindow().setContentView(R.layout.withdrawal_success_alert);
                    View alert_confirm_btn = myDialog.getWindow().findViewById(R.id.alert_confirm_btn);
                    alert_confirm_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            // Confirm closes the dialog and opens the withdrawal screen; this
                            // activity is not finished, so it stays on the back stack.
                            Intent intent = new Intent();
                            intent.setClass(Especially_For_PersonalBalance_WBSTypeContent.this, Especially_For_PersonalBalance_WithdrawalButton.class);
                            startActivity(intent);
                        }
                    });
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(">>>>>>>>>>>>>>>>请求失败" + error);
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Any Volley error, such as a timeout or a non-2xx status, gives the same toast as
                // a "100" reply.
                Toast.makeText(Especially_For_PersonalBalance_WBSTypeContent.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            //给POST请求添加参数
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //获取编辑框内的内容
                account_editValue = account_edit.getText().toString().trim();
                username_editValue = username_edit.getText().toString().trim();
                idNum_editValue = idNum_edit.getText().toString().trim();
                phonNum_editValue = phonNum_edit.getText().toString().trim();
                // u_id comes from the locally stored login record; the other keys map bank name,
                // account, holder name, ID number and phone to the server's field names.
                Map<String, String> params = new HashMap<String, String>();
                //从本地登录信息中获取用户信息
                params.put("u_id", UserInfoUtils.readUserInfo(Especially_For_PersonalBalance_WBSTypeContent.this).getId());
                params.put("bank", withdrawalNameValue);
                params.put("kahao", account_editValue);
                params.put("username", username_editValue);
                params.put("cert", idNum_editValue);
                params.put("phone", phonNum_editValue);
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
                Especially_For_PersonalBalance_WBSTypeContent.this.finish();
                break;
            case R.id.agreement_detail:
                //如果点击协议里的内容 打开本地一个新的Activity

                Intent intent = new Intent();
                intent.setClass(Especially_For_PersonalBalance_WBSTypeContent.this, Especially_For_PersonalBalance_WBSTypeContent_Agreement.class);
                startActivity(intent);
                break;
            // Checks stop at the first failure, so each tap shows at most one toast: the four
            // empty-field tests come first, then ID card format, then phone format, then the
            // agreement box.
            case R.id.WBSTypeContent_confirm:
                //如果点击确认按钮
                if (account_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "账号不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
                } else if (username_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "用户名不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
                } else if (idNum_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "证件号不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
                } else if (phonNum_edit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "手机号不能为空,请重新输入!", Toast.LENGTH_SHORT).show();
                } else if (!VerifyTheIdCard.checkIdCard(idNum_edit.getText().toString().trim())) {
                    Toast.makeText(this, "你输入的身份证号码有误,请重新输入!", Toast.LENGTH_SHORT).show();
                }else if(!VerifyTheIdCard.isPhoneNumber(phonNum_edit.getText().toString())){
                    Toast.makeText(this, "你输入的手机号有误,请重新输入!", Toast.LENGTH_SHORT).show();
                }else if (!agreement_check.isChecked()) {
                    System.out.println(">>>>>>>进来没>>");
                    Toast.makeText(Especially_For_PersonalBalance_WBSTypeContent.this, "请阅读协议,仔细查看选择!", Toast.LENGTH_SHORT).show();
                } else {
                    // Without a network nothing is queued and no progress dialog appears; the user
                    // only sees the toast.
                    if (Sundry.isOpenNetwork(Especially_For_PersonalBalance_WBSTypeContent.this)) {
                        //POST提交提现信息
                        postPaymentTypeJson();
                    }else{
                        //网络无法连接
                        Toast.makeText(this,"无可用网络，请稍后在试！",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so its dispatcher threads do not outlive the
        // activity.
        mQueue.stop();
    }
}
