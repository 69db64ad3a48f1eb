package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Description: 可加载更多的 RecyclerView，加载状态见 LoadMoreFooterView.onLoadStatusChanged
 */
public class RefreshableRecyclerView extends RecyclerView {
    public static final int STATUS_LAOD_MORE = 1;

    public RefreshableRecyclerView(Context context) {
        super(context);
    }

    public RefreshableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
