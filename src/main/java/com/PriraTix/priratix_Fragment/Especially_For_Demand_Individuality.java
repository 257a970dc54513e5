/*
 * Shows a menu screen with four tappable rows, each opening its own activity. onCreate inflates
 * the layout, makes the title bar's left icon close the screen, and registers this activity as the
 * click listener for all four rows. onClick then chooses the target activity from the tapped
 * view's id.
 */
package com.PriraTix.priratix_Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_NextActivity.Act_BringIn;
import com.PriraTix.priratix_NextActivity.Act_Job;
import com.PriraTix.priratix_NextActivity.Act_RentOut;
import com.PriraTix.priratix_NextActivity.Act_Sell;
import com.PriraTix.priratix_NextActivity.Custom_TitleBar;

public class Especially_For_Demand_Individuality extends Activity implements
		View.OnClickListener {

	/**
	 * Filled in onCreate and null before it.
	 */
	LinearLayout type_qiuzhi, type_zhaopin, type_chuzu, type_chushou;
	private Custom_TitleBar custom_titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_demand_individuality);
		custom_titleBar = (Custom_TitleBar) findViewById(R.id.cus_title);
		// The left icon finishes this activity, which returns the user to whatever screen started
		// it.
		custom_titleBar.setOnIvLeftListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		custom_titleBar.setTitle("个性需求");
		// These lookups must follow setContentView, or findViewById returns null and the listener
		// calls below throw.
		type_qiuzhi = (LinearLayout) findViewById(R.id.type_qiuzhi);
		type_zhaopin = (LinearLayout) findViewById(R.id.type_zhaopin);
		type_chuzu = (LinearLayout) findViewById(R.id.type_chuzu);
		type_chushou = (LinearLayout) findViewById(R.id.type_chushou);
		type_qiuzhi.setOnClickListener(this);
		type_zhaopin.setOnClickListener(this);
		type_chuzu.setOnClickListener(this);
		type_chushou.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case starts a fresh Intent for one activity class. An id outside the four rows
		// starts nothing.
		switch (v.getId()) {
		case R.id.type_qiuzhi:
			Intent i = new Intent();
			i.setClass(this, Act_Job.class);
			startActivity(i);
			break;
		case R.id.type_zhaopin:
			Intent i1 = new Intent();
			i1.setClass(this, Act_BringIn.class);
			startActivity(i1);
			break;
		case R.id.type_chuzu:
			Intent i2 = new Intent();
			i2.setClass(this, Act_RentOut.class);
			startActivity(i2);
			break;
		case R.id.type_chushou:
			Intent i3 = new Intent();
			i3.setClass(this, Act_Sell.class);
			startActivity(i3);
			break;
		}
	}

}
