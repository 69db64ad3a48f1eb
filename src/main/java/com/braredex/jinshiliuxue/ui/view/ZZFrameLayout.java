/*
 * Switches between content, loading, empty and error screens. It does this by toggling three state
 * views that it inflates itself. At most one state view is visible at a time, and none when the
 * content is shown. The content is never hidden; it is only covered.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;

/**
 * 在加载、内容、空数据、错误四种状态间切换的 FrameLayout。内容是布局里声明的子视图；
 * 加载、空数据（R.id.advisory / R.id.advisory_txt）和错误（R.id.reload_btn）视图由本类加入，
 * 显示时盖在内容之上。
 */
public class ZZFrameLayout extends FrameLayout {

    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public ZZFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(R.layout.view_zz_loading, this, false);
        emptyView = inflater.inflate(R.layout.view_zz_empty, this, false);
        errorView = inflater.inflate(R.layout.view_zz_error, this, false);
        // Added in the constructor, before any children declared in the layout file are inflated,
        // so the state views start out beneath the content; showOnly has to bring the shown one to
        // the front.
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // 初始显示内容
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    /**
     * 显示空数据页；emptyMsg 为空时保留默认提示。在线咨询入口每次都先隐藏，由调用方按需打开。
     */
    public void show(String emptyMsg) {
        // A null or empty message keeps whatever text the view already has, which may be a message
        // from an earlier call.
        if (!TextUtils.isEmpty(emptyMsg)) {
            ((TextView) emptyView.findViewById(R.id.zz_empty_msg)).setText(emptyMsg);
        }
        // Hidden on every call, so a caller that wants these entries shown must turn them on again
        // after each call.
        emptyView.findViewById(R.id.advisory).setVisibility(GONE);
        emptyView.findViewById(R.id.advisory_txt).setVisibility(GONE);
        showOnly(emptyView);
    }

    public void showContent() {
        showOnly(null);
    }

    public void showLoading() {
        showOnly(loadingView);
    }

    public void showError() {
        showOnly(errorView);
    }

    // 状态视图盖在内容之上（背景不透明、拦截点击）；state 为 null 时隐藏全部状态视图，露出内容
    private void showOnly(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        if (state != null) {
            // Reorders the children so the chosen state view is drawn last, on top of content that
            // was declared later in the layout.
            state.bringToFront();
        }
    }
}
