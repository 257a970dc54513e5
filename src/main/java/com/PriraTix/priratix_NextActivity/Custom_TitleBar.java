package com.PriraTix.priratix_NextActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PriraTix.priratix.R;

/**
 * Title bar with a left icon, a centred title and a right icon, all inflated from
 * widget_titlebar_custom into this layout.
 */
public class Custom_TitleBar extends RelativeLayout {
	ImageView ivLeft;
	TextView tvTitle;
	ImageView ivRight;

	public Custom_TitleBar(Context context) {
		// Built in code, onFinishInflate is not called, so the child fields are looked up here.
		this(context, null);
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivRight = (ImageView) findViewById(R.id.iv_right);
	}

	public Custom_TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Passing this as the root attaches the inflated children directly to the bar.
		View.inflate(context, R.layout.widget_titlebar_custom, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The children are looked up here when the bar is inflated from XML; a bar built in code
		// with the one-argument constructor looks them up in that constructor.
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivRight = (ImageView) findViewById(R.id.iv_right);	
	}

	//获取左布局的
	public void setIvLeftVisibility(boolean isShow) {
		// INVISIBLE, not GONE, so the hidden icon still takes its space in the layout.
		ivLeft.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}
	//获取右布局的
	public void setIvRightVisibility(boolean isShow) {
		ivRight.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}
	//获取左布局的点击
	public void setOnIvLeftListener(OnClickListener onClickListener) {
		ivLeft.setOnClickListener(onClickListener);
	}

	//获取右布局的点击
	public void setOnIvRightListener(OnClickListener onClickListener) {
		ivRight.setOnClickListener(onClickListener);
	}
    //中间布局的内容
	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setTitle(int titleRes) {
		tvTitle.setText(titleRes);
	}

	public ImageView getIvLeftView() {
		return ivLeft;
	}

	public TextView getTitleView() {
		return tvTitle;
	}

	public ImageView getIvRightView() {
		return ivRight;
	}
	
}
