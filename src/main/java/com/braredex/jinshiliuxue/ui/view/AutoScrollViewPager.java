/*
 * Advances a ViewPager one page at a time on a timer posted to the view's own message queue.
 * startAutoScroll and stopAutoScroll set the flag and the pending task. Detaching drops the task
 * but keeps the flag, so attaching again restarts it.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 定时翻页的 ViewPager：startAutoScroll 后每隔 interval 毫秒翻到下一页，最后一页之后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 3000;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages and current page 2, (2 + 1) % 3 = 0 wraps to the first page. With
                // one page or none the move is skipped, but the timer keeps running.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the task first keeps repeated starts from queuing a second task.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }
}
