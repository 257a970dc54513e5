/*
 * Load-more footer for the swipetoloadlayout library. It reads its trigger distance from a
 * dimension resource, and its hooks switch the text between a pull prompt and a release prompt,
 * show a progress bar while loading and a success icon on completion. The hooks use child views
 * found in onFinishInflate, so they depend on it having run.
 */
package com.PriraTix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;

public class FooterView_LoadMore extends SwipeLoadMoreFooterLayout {

	private TextView tvLoadMore;
	private ProgressBar progressBar;
	private ImageView ivSuccess;
	/**
	 * Distance in pixels the footer must be pulled before the release prompt is shown.
	 */
	private int mFooterHeight;

	public FooterView_LoadMore(Context context) {
		this(context, null);
	}

	public FooterView_LoadMore(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FooterView_LoadMore(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mFooterHeight = getResources().getDimensionPixelOffset(
				R.dimen.load_more_footer_height_classic);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
		ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	}

	@Override
	public void onPrepare() {
		ivSuccess.setVisibility(View.GONE);
	}

	@Override
	public void onSwipe(int y, boolean isComplete) {
		// Once isComplete is true the views keep the state complete() set, so the success icon
		// stays visible while the footer swipes back.
		if (!isComplete) {
			ivSuccess.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			// y is negated, so an upward pull arrives as a negative offset; with a 60 px footer, y
			// = -70 gives 70 ≥ 60 and the release prompt.
			if (-y >= mFooterHeight) {
				tvLoadMore.setText("释放加载更多");
			} else {
				tvLoadMore.setText("上拉加载更多");
			}
		}
	}

	@Override
	public void onLoadMore() {
		tvLoadMore.setText("加载更多");
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void complete() {
		// Swaps the progress bar for the success icon; onReset and onPrepare hide the icon again.
		progressBar.setVisibility(View.GONE);
		ivSuccess.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReset() {
		ivSuccess.setVisibility(View.GONE);
	}
}
