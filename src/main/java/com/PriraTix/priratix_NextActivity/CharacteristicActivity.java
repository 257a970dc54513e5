/*
 * Shows a static layout whose title back icon closes the activity.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.PriraTix.priratix.R;

public class CharacteristicActivity extends Activity {

	ImageView orderTaskDetails_title_back;
	/**
	 * Click handler shared by the registered view; any click just finishes this activity.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			finish();

		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.characteristiclay);
		
		getCharainto();

	}
	
	/**
	 * 特色
	 */
	private void getCharainto() {
		
		// Looked up after setContentView, since findViewById needs the inflated layout.
		orderTaskDetails_title_back = (ImageView) findViewById(R.id.orderTaskDetails_title_back);
		orderTaskDetails_title_back.setOnClickListener(listener); 
	}

	
	
}
