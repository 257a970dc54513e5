/*
 * Shows the balance passed in the "yueValue" extra and sends each click either back or on to one
 * of three screens. The launching intent must carry extras, because getExtras() is read without a
 * null check.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.umeng.message.PushAgent;

/**
 * 我的余额
 */
public class Especially_For_PersonalBalance extends Activity implements View.OnClickListener {
    ImageView title_back;
    TextView title_mx;
    Button content_btn_recharge, content_btn_withdrawDeposit;
    TextView content_price_number;
    String yueValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.especially_for_personabalance);
        PushAgent.getInstance(getBaseContext()).onAppStart();
        // The value is shown as given, with no parsing or formatting.
        yueValue = getIntent().getExtras().getString("yueValue");
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        title_mx = (TextView) findViewById(R.id.title_mx);
        title_mx.setOnClickListener(this);
        content_btn_recharge = (Button) findViewById(R.id.content_btn_recharge);
        content_btn_recharge.setOnClickListener(this);
        content_btn_withdrawDeposit = (Button) findViewById(R.id.content_btn_withdrawDeposit);
        content_btn_withdrawDeposit.setOnClickListener(this);
        content_price_number = (TextView) findViewById(R.id.content_price_number);
        content_price_number.setText(yueValue);
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen; the detail title, recharge and withdraw each open
        // their own activity and leave this one on the stack.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_mx: {
                Intent intent = new Intent();
                intent.setClass(Especially_For_PersonalBalance.this, Especially_For_PersonalBalanceSubsidiary.class);
                startActivity(intent);
                break;
            }
            case R.id.content_btn_recharge: {
                Intent intent = new Intent();
                intent.setClass(Especially_For_PersonalBalance.this, Especially_For_PersonalBalance_PrepaidPhoneButton.class);
                startActivity(intent);
                break;
            }
            case R.id.content_btn_withdrawDeposit: {
                Intent intent = new Intent();
                intent.setClass(Especially_For_PersonalBalance.this, Especially_For_PersonalBalance_WithdrawalButton.class);
                startActivity(intent);
                break;
            }
        }
    }
}
