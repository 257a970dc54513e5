/*
 * Title bar with a left image, a title text and a right image, inflated from
 * widget_titlebar_custom. Its setters and getters act directly on those three children, so they
 * work only after the child fields have been looked up, either in the one-argument constructor or
 * in onFinishInflate.
 */
package com.PriraTix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PriraTix.priratix.R;

/**
 * 自定义TitleView
 */
public class Custom_TitleBar extends RelativeLayout {

    /**
     * Null until findViewById has run; every method that touches a child field throws
     * NullPointerException before then.
     */
    ImageView ivLeft;

    TextView tvTitle;

    ImageView ivRight;

    public Custom_TitleBar(Context context) {
        // Built in code, onFinishInflate is not called, so the child fields are looked up here.
        this(context,null);
        ivLeft = (ImageView)findViewById(R.id.iv_left);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        ivRight = (ImageView)findViewById(R.id.iv_right);
    }

    public Custom_TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
         /*inflate*/
        View.inflate(context, R.layout.widget_titlebar_custom,this);
    }
    /*所有的子控件inflate做完*/
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //初始化子组件
        ivLeft = (ImageView)findViewById(R.id.iv_left);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        ivRight = (ImageView)findViewById(R.id.iv_right);
    }
    public void setIvLeftVisibility(boolean visibility){
        // INVISIBLE keeps the hidden icon's space in the layout, unlike GONE, so the other
        // children do not move.
        ivLeft.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }
    public void setIvRightVisibility(boolean visibility){
        ivRight.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }
    public void setOnIvLeftListener(View.OnClickListener listener){
        ivLeft.setOnClickListener(listener);
    }
    public void setOnIvRightListener(View.OnClickListener listener){
        ivRight.setOnClickListener(listener);
    }
    public void setTitle(String title){
        tvTitle.setText(title);
    }
    public void setTitle(int resId){
        tvTitle.setText(resId);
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

    public void setIvRight(int resId){
        // Sets the background, not the image source, so an image set through
        // getIvRightView().setImageResource is drawn over it.
        ivRight.setBackgroundResource(resId);}
}
