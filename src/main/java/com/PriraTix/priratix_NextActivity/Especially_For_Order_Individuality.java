/*
 * A screen of personal-listing entries. Four content rows open the job, hiring, rental and
 * used-car screens through the activity's own onClick. A publish button opens a full-screen popup
 * whose four entries open a second set of screens through the separate click listener. The popup
 * is built once in initTaskFabuPopup, which onCreate must call before looking up the popup's
 * children, and opening it requires a logged-in user.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_Utils.Sundry;
import com.PriraTix.priratix_Utils.UserInfoUtils;
import com.umeng.message.PushAgent;

public class Especially_For_Order_Individuality extends Activity implements OnClickListener{
	RelativeLayout content_jobwanted,content_zhaopin,content_chuzu,content_chushou;
	private View contentView;
	LayoutInflater popTaskFabuInflater;
	PopupWindow popTaskFabu;
	View popTaskFabuLayout;
	ImageView taskpersonality_fabu;
	ImageView task_fabu_close;
	RelativeLayout task_fabuJob,task_fabu_re,task_fabuCz,task_fabu_ershou;
	/**
	 * Handles the publish button and the popup's controls, kept apart from the activity's onClick,
	 * which serves the content rows.
	 */
	OnClickListener click = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.taskpersonality_fabu:
				// Users who are not logged in get the login prompt instead of the popup.
				if (UserInfoUtils.readLoginState(Especially_For_Order_Individuality.this)) {
					// Centers the popup over the window that holds contentView, which is attached
					// by setContentView in onCreate.
					popTaskFabu.showAtLocation(contentView, Gravity.CENTER, 0, 0);
				} else {
					Sundry.getNotLogindialog(Especially_For_Order_Individuality.this);
				}
				
				break;
			case R.id.task_fabu_close:
				popTaskFabu.dismiss();
				break;
			case R.id.task_fabuJob:// 求职
				Intent intent = new Intent();
				intent.setClass(Especially_For_Order_Individuality.this, Act_Job.class);
				startActivity(intent);
				break;
			case R.id.task_fabu_re:// 招人
				Intent bringInIntent = new Intent();
				bringInIntent.setClass(Especially_For_Order_Individuality.this, Act_BringIn.class);
				startActivity(bringInIntent);
				break;
			case R.id.task_fabuCz:// 出租
				Intent rentOutIntent = new Intent();
				rentOutIntent.setClass(Especially_For_Order_Individuality.this, Act_RentOut.class);
				startActivity(rentOutIntent);
				break;
			case R.id.task_fabu_ershou:// 二手车
				Intent secondHandIntent = new Intent();
				secondHandIntent.setClass(Especially_For_Order_Individuality.this, Activity_Ershouche_Tijiao.class);
				startActivity(secondHandIntent);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field so it can later serve as the popup's anchor view.
		contentView = View.inflate(Especially_For_Order_Individuality.this, 
				R.layout.especially_for_order_individuality, null);
		setContentView(contentView);
		PushAgent.getInstance(getBaseContext()).onAppStart();
		content_jobwanted= (RelativeLayout) findViewById(R.id.content_jobwanted);
		content_zhaopin= (RelativeLayout) findViewById(R.id.content_zhaopin);
		content_chuzu= (RelativeLayout) findViewById(R.id.content_chuzu);
		content_chushou= (RelativeLayout) findViewById(R.id.content_chushou);
		content_jobwanted.setOnClickListener(this);
		content_zhaopin.setOnClickListener(this);
		content_chuzu.setOnClickListener(this);
		content_chushou.setOnClickListener(this);
		taskpersonality_fabu= (ImageView) findViewById(R.id.taskpersonality_fabu);
		// Must run before the popup's children are looked up below, because popTaskFabuLayout
		// stays null until it does.
		initTaskFabuPopup();
		taskpersonality_fabu.setOnClickListener(click);
		task_fabu_close = (ImageView) popTaskFabuLayout.findViewById(R.id.task_fabu_close);
		task_fabuJob = (RelativeLayout) popTaskFabuLayout.findViewById(R.id.task_fabuJob);
		task_fabu_re = (RelativeLayout) popTaskFabuLayout.findViewById(R.id.task_fabu_re);
		task_fabuCz = (RelativeLayout) popTaskFabuLayout.findViewById(R.id.task_fabuCz);
		task_fabu_ershou = (RelativeLayout) popTaskFabuLayout.findViewById(R.id.task_fabu_ershou);
		task_fabu_close.setOnClickListener(click);
		task_fabuJob.setOnClickListener(click);
		task_fabu_re.setOnClickListener(click);
		task_fabuCz.setOnClickListener(click);
		task_fabu_ershou.setOnClickListener(click);
	}

		
	@Override
	public void onClick(View v) {
		// Serves the four content rows registered in onCreate, each opening its own screen.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.content_jobwanted:
			Intent intent = new Intent();
			intent.setClass(Especially_For_Order_Individuality.this, Act_Job_Info.class);
			startActivity(intent);
			break;
		case R.id.content_zhaopin:
			Intent intent2 = new Intent();
			intent2.setClass(Especially_For_Order_Individuality.this, Act_BringIn_Info.class);
			startActivity(intent2);
			break;
		case R.id.content_chuzu:
			Intent intent3 = new Intent();
			intent3.setClass(Especially_For_Order_Individuality.this, Act_RentOut_Info.class);
			startActivity(intent3);
			break;
		case R.id.content_chushou:
			Intent intent4 = new Intent();
			intent4.setClass(Especially_For_Order_Individuality.this, Activity_Erhouche.class);
			startActivity(intent4);
			break;
		default:
			break;
		}
	}
	public void initTaskFabuPopup() {
		popTaskFabuInflater = LayoutInflater.from(this);
		popTaskFabuLayout = popTaskFabuInflater.inflate(R.layout.task_fabu_popup, null);
		// Full-screen popup; the semi-transparent black background set on its layout dims the
		// screen behind it.
		popTaskFabu = new PopupWindow(popTaskFabuLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popTaskFabu.setAnimationStyle(R.style.popwin_touxiang_anim);
		// A non-null background, together with the focusable and outside-touchable settings, lets
		// the back key or an outside touch dismiss the popup.
		popTaskFabu.setBackgroundDrawable(new BitmapDrawable());
		popTaskFabu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		ColorDrawable cd = new ColorDrawable(0xb0000000);
		popTaskFabuLayout.setBackgroundDrawable(cd);
		popTaskFabu.setFocusable(true);
		popTaskFabu.setOutsideTouchable(true);
	}
}
