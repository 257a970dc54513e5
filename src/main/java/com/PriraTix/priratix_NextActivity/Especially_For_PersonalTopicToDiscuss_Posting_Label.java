/*
 * Shows the label names handed over by the posting screen and returns the tapped one. The name and
 * ID lists arrive as the "labelValue" and "labelIDValue" extras and are read as parallel lists.
 * Tapping row i returns name i and ID i as "label" and "labelID" with result code 51, which the
 * posting screen checks. The back button closes the screen without setting a result.
 */
package com.PriraTix.priratix_NextActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class Especially_For_PersonalTopicToDiscuss_Posting_Label extends Activity {
	LableAdapter adapter;
	ListView Posting_Label_listview;
	/**
	 * Parallel lists where ID i belongs to name i; either can be null when the caller had no list.
	 */
	ArrayList<String> labelValue,labelIDValue;
	ImageView title_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.especially_for_personaltopictodiscuss_posting_label);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		labelValue=getIntent().getStringArrayListExtra("labelValue");
		labelIDValue=getIntent().getStringArrayListExtra("labelIDValue");
		System.out.println("得没得到标签22ID>>>>>>>>>>>>>"+labelIDValue);
		System.out.println("得没得到标签22名称>>>>>>>>>>>>>"+labelValue);
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		Posting_Label_listview=(ListView) findViewById(R.id.Posting_Label_listview);
		adapter=new LableAdapter(Especially_For_PersonalTopicToDiscuss_Posting_Label.this);
		Posting_Label_listview.setAdapter(adapter);
		// The row position indexes both lists, so they must be the same length.
		Posting_Label_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
        public void onItemClick(AdapterView<?> parent, View view,               
                int position, long id) { 
        	Intent intent = new Intent();
        	intent.putExtra("label", labelValue.get(position));
        	intent.putExtra("labelID", labelIDValue.get(position));
        	// The custom code 51 is what the caller tests for, instead of RESULT_OK.
        	setResult(51, intent);
            finish();   
		} 
}); 
	}

	class LableAdapter extends BaseAdapter {
		Context context;

		public LableAdapter(Context context) {
			super();
			this.context = context;
		}


		@Override
		public int getCount() {
			// A null list shows as an empty list rather than failing.
			return labelValue==null ? 0 : labelValue.size();
		}

		@Override
		public Object getItem(int arg0) {
			return labelValue.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertview, ViewGroup arg2) {
			ViewHolder view_holder = null;

				if (convertview == null) {
					view_holder = new ViewHolder();
					convertview = LayoutInflater
							.from(context)
							.inflate(
									R.layout.especially_for_personaltopictodiscuss_posting_label_listitem,
									null);
					view_holder.labelName = (TextView) convertview.findViewById(R.id.labelName);
					convertview.setTag(view_holder);
				} else {
					view_holder = (ViewHolder) convertview.getTag();
				}	
			// A recycled row keeps its holder from the tag, so only the text is replaced for the
			// new position.
			view_holder.labelName.setText(labelValue.get(position));
			return convertview;
		}

		public class ViewHolder {
			TextView labelName;
		}

	}

}
