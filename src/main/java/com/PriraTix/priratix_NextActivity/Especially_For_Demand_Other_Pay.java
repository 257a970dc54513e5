/*
 * Takes a bid amount for a task whose details arrive as Intent extras and, once the amount passes
 * validation, opens Especially_For_Demand_Other_Pay_Settlement with the amount and all the
 * details. onCreate stores a static reference to this instance, reads the extras through getintent
 * and wires the back and submit buttons. onClick either finishes the screen or validates and
 * forwards. Extras are renamed on the way: for example "tetle" becomes "tetlevalue" and "lat"
 * becomes "latstring".
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Sundry;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class Especially_For_Demand_Other_Pay extends Activity implements View.OnClickListener {
    //  点击去发布按钮时候的值获取，准备作为参数传递给下一页面
    String tetlevalue;
    String detailvalue;
    ArrayList<String> picvalue;
    String labelListvalue;
    String addressvalue;
    String dayvalue;
//    经纬度
    String latstring;
    String longstring;

    String voicevalue;
    /**
     * Read from the "gongxu" extra and forwarded under the key "gongxuValue".
     */
    String gongxuValue;

    EditText pay_content_edit;
    Button pay_btn_submit;
    ImageView back_title;

    /**
     * Static handle so other screens can close this one. It keeps a reference to the last created
     * instance until that instance is destroyed.
     */
    public static Especially_For_Demand_Other_Pay EspeciallyForDemandOtherPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_demand_other_pay);
        PushAgent.getInstance(getBaseContext()).onAppStart();

        // Set before the views are wired, so the reference exists as soon as the screen is
        // created; onDestroy clears it again.
        EspeciallyForDemandOtherPay = this;

        pay_content_edit = (EditText) findViewById(R.id.pay_content_edit);
        getintent();
        pay_btn_submit = (Button) findViewById(R.id.pay_btn_submit);
        pay_btn_submit.setOnClickListener(this);
        back_title = (ImageView) findViewById(R.id.title_back);
        back_title.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points at this instance, so destroying an
        // older instance does not wipe the one held by a newer instance.
        if (EspeciallyForDemandOtherPay == this) {
            EspeciallyForDemandOtherPay = null;
        }
        super.onDestroy();
    }


    /**
     * Only assigns and logs fields; nothing in the layout is touched, so calling it before the
     * button setup is harmless.
     */
    private void getintent() {
        //       任务主题
        tetlevalue = getIntent().getStringExtra("tetle");
        System.out.println(">>>>>这是获取发布的标题>>>>>" + tetlevalue + "");
        //       任务详情
        detailvalue = getIntent().getStringExtra("detail");
        System.out.println(">>>>>这是获取发布的详情>>>>>" + detailvalue + "");
        //       任务图片list
        picvalue = getIntent().getStringArrayListExtra("pic");
        System.out.println(">>>>>这是获取发布的图片222222" +  ">>>>>" + picvalue + "");
        //        标签
        labelListvalue = getIntent().getStringExtra("label");
        System.out.println(">>>>>这是获取发布的标签>>>>>" + labelListvalue + "");
//          地址
        addressvalue = getIntent().getStringExtra("address");
        System.out.println(">>>>>这是获取发布的地址>>>>>" + addressvalue + "");
        //      天数
        dayvalue = getIntent().getStringExtra("day");
        System.out.println(">>>>>这是获取发布的天数>>>>>" + dayvalue + "");
        //        纬度
        latstring = getIntent().getStringExtra("lat");
        System.out.println(">>>>>获取纬度\t"+">>>>>" + latstring + "");
        //        经度
        longstring = getIntent().getStringExtra("long");
        System.out.println(">>>>>这是经度>>>>>" + longstring + "");

//        类型
        gongxuValue = getIntent().getStringExtra("gongxu");
        System.out.println(">>>>>类型>>>>>" + gongxuValue + "");


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //			返回
            case R.id.title_back:
                finish();
                break;
            //			提交出价
            case R.id.pay_btn_submit:

                // The checks run in order: empty first, so firstChar and parseInt never see empty
                // text.
                if(pay_content_edit.getText().toString().trim().equals("")){
                    Toast.makeText(Especially_For_Demand_Other_Pay.this, "请填写出价金额!", Toast.LENGTH_SHORT).show();
                } else if(Sundry.firstChar(pay_content_edit.getText().toString().trim()).equals("0")){
                    Toast.makeText(Especially_For_Demand_Other_Pay.this, "请填写正确的金额!", Toast.LENGTH_SHORT).show();
                } else if(Sundry.parseMoney(pay_content_edit.getText().toString().trim()) < 1){
                    Toast.makeText(Especially_For_Demand_Other_Pay.this, "请填写大于等于1的金额!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(Especially_For_Demand_Other_Pay.this, Especially_For_Demand_Other_Pay_Settlement.class);
                    // The forwarded amount is read without trim, unlike the checks above, so
                    // spaces around the number in the field are passed on.
                    String payvalue = pay_content_edit.getText().toString();

                    // QUOTA is always the fixed text "1000"; it is not derived from any input.
                    intent.putExtra("QUOTA", "1000");
                    intent.putExtra("payvalue", payvalue);
                    System.out.println(">>>>>>>>>>>>>>>>>支付金额" +payvalue + "");
                    intent.putExtra("tetlevalue", tetlevalue);
                    System.out.println(">>>>>>>>>>>>>>>>>发布页面的值" +tetlevalue + "");
                    intent.putExtra("detailvalue", detailvalue);
                    System.out.println(">>>>>>>>>>>>>>>>>发布人详情" +detailvalue + "");
                    intent.putExtra("picvalue", picvalue);
                    System.out.println(">>>>>>>>>>>>>>>>>图片" +picvalue + "");
                    intent.putExtra("labelListvalue", labelListvalue);
                    System.out.println(">>>>>>>>>>>>>>>>>标签" +labelListvalue + "");
                    intent.putExtra("addressvalue", addressvalue);
                    System.out.println(">>>>>>>>>>>>>>>>>地址" +addressvalue + "");
                    intent.putExtra("dayvalue", dayvalue);
                    System.out.println(">>>>>>>>>>>>>>>>>天数" +dayvalue + "");
                    intent.putExtra("gongxuValue", gongxuValue);
                    System.out.println(">>>>>>>>>>>>>>>>>类型" +gongxuValue + "");
                    intent.putExtra("latstring", latstring);
                    System.out.println(">>>>>>>>>>>>>>>>>纬度" +latstring + "");
                    intent.putExtra("longstring", longstring);
                    System.out.println(">>>>>>>>>>>>>>>>> 经度" +longstring + "");
                    // This screen stays open after the start; other code can finish it through
                    // EspeciallyForDemandOtherPay.
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }


}
