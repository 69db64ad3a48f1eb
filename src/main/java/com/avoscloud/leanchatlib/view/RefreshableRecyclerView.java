package com.avoscloud.leanchatlib.view;

/**
 * Description: 可加载更多的 RecyclerView 的加载状态，见 LoadMoreFooterView.onLoadStatusChanged
 */
public class RefreshableRecyclerView {
    public static final int STATUS_LAOD_MORE = 1;
}
