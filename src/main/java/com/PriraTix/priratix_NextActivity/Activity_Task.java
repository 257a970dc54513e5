/*
 * Lists a personal card's tasks by splitting the comma-joined task text from the "bean" extra into
 * one row per task.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Model.Modle_PeronCard;

/**
 * All the tasks of a personal card ("bean"); the card itself shows only the first four.
 */
public class Activity_Task extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		findViewById(R.id.cardtask_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Example: a task text of "a,b,c" gives three rows; "\\," matches a plain comma.
		Modle_PeronCard.UserBean user = (Modle_PeronCard.UserBean) getIntent().getSerializableExtra("bean");
		((ListView) findViewById(R.id.cardtask_list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, user.getTask().split("\\,")));
	}
}
