/*
 * A list footer that inflates its layout once at construction and then switches between a progress
 * indicator and a hint text. The switch depends only on the status code passed to
 * onLoadStatusChanged by the refreshable list.
 */
package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;

/**
 * Description: 滑动到底部自动加载更多
 */
public class LoadMoreFooterView extends LinearLayout {
	private Context mContext;
	private TextView mHintView;
	private View mProgressBar;

	public LoadMoreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadMoreFooterView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context ctx) {
		mContext = ctx;
		// The view is inflated without a parent, so its layout parameters are set here to full
		// width and wrapped height.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.load_more_footer_layout, null);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		addView(moreView);
		moreView.setLayoutParams(lp1);
		mProgressBar = moreView.findViewById(R.id.load_more_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.load_more_footer_hint_textview);
	}

	// 通过RefreshableRecyclerView的接口 来通知底部UI的显示
	public void onLoadStatusChanged(int status) {
		// Only the load-more status shows the progress bar; every other status hides it and shows
		// the hint instead.
		if (status == RefreshableRecyclerView.STATUS_LAOD_MORE) {
			mProgressBar.setVisibility(VISIBLE);
			mHintView.setVisibility(GONE);
		} else {
			mProgressBar.setVisibility(GONE);
			mHintView.setVisibility(VISIBLE);
		}
	}
}
