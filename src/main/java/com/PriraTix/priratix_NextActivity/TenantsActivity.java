/*
 * A static screen that shows the tenants layout and closes itself when its back image is tapped.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.PriraTix.priratix.R;

public class TenantsActivity extends Activity {

	ImageView orderTaskDetails_title_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tenantslay);
		getTenainto();
		
	}
	private void getTenainto(){
		orderTaskDetails_title_back = (ImageView) this.findViewById(R.id.orderTaskDetails_title_back);
		orderTaskDetails_title_back.setOnClickListener(listener);
	}
	/**
	 * Calling finish() here returns the user to whichever activity started this one.
	 */
	View.OnClickListener listener= new View.OnClickListener() {
		public void onClick(View arg0) {
			TenantsActivity.this.finish();
		}
	};
}
