// Stand-in for the pull-to-refresh library's frame: wraps one content view (a ListView or
// RecyclerView). Pulling the content down from its top past the header height and releasing calls
// the PtrHandler's onRefreshBegin until refreshComplete(); with load more enabled, reaching the end
// of the content (or tapping the ListView footer) calls the OnLoadMoreListener until
// loadMoreComplete() or setLoadMoreEnable().
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {

    private final int headerHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private View content;

    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable = false;
    private boolean footerAdded = false;
    private boolean refreshing = false;
    private boolean loadingMore = false;

    private boolean pulling = false;
    private float downY;
    private int offset = 0;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (content != null && content.isShown() && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setTranslationY(-headerHeight);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(headerHeight * 2 / 3);
        footer.setText("加载更多...");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first view after the header (the one the layout puts inside) is the content.
        if (content == null && child != header) {
            content = child;
            updateFooter();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Turns load more on or off; either way a load that was running counts as finished. */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        loadingMore = false;
        updateFooter();
    }

    /** Ends a load more; hasMore says whether another page may follow. */
    public void loadMoreComplete(boolean hasMore) {
        setLoadMoreEnable(hasMore);
    }

    /** Ends a refresh that onRefreshBegin started and puts the content back in place. */
    public void refreshComplete() {
        refreshing = false;
        // The content snaps back at once here; the library animates the header closed.
        setOffset(0);
    }

    private void updateFooter() {
        footer.setText("加载更多...");
        if (!(content instanceof ListView)) {
            return;
        }
        ListView listView = (ListView) content;
        if (loadMoreEnable && !footerAdded) {
            listView.addFooterView(footer, null, false);
            footerAdded = true;
        } else if (!loadMoreEnable && footerAdded) {
            listView.removeFooterView(footer);
            footerAdded = false;
        }
    }

    private void startLoadMore() {
        if (!loadMoreEnable || loadingMore || refreshing || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        footer.setText("正在加载...");
        onLoadMoreListener.loadMore();
    }

    private boolean canStartPull() {
        return ptrHandler != null && content != null && !refreshing && !loadingMore && isEnabled()
                && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && canStartPull()) {
                    pulling = true;
                    downY = ev.getY();
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return ptrHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    if (ev.getY() - downY > touchSlop && canStartPull()) {
                        pulling = true;
                        downY = ev.getY();
                    }
                    return true;
                }
                // Half of the finger's travel, so the pull feels resisted.
                setOffset((int) Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A refresh starts once the offset reaches the header height here; by default
                    // the library asks for 1.2 times the header height.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight) {
                        startRefresh();
                    } else {
                        // The content jumps back at once here, where the library scrolls it back
                        // with an animation.
                        setOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(headerHeight);
        ptrHandler.onRefreshBegin(this);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(offset - headerHeight);
        if (refreshing) {
            header.setText("正在刷新...");
        } else {
            header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
        }
    }
}
