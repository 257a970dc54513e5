/*
 * Shows the withdrawal agreement screen; onCreate only sets the layout, reports the app start to
 * the push service and makes the back arrow close the screen.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.PriraTix.priratix.R;
import com.umeng.message.PushAgent;

/**
 * 提现协议：添加提现账户页的"相关条款"打开，只显示协议文字
 */
public class Especially_For_PersonalBalance_WBSTypeContent_Agreement extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The text is the layout's string resource agreement_withdrawal_text.
		setContentView(R.layout.especially_for_personalbalance_wbstypecontent_agreement);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
