/*
 * Lets a ListView grow to its full height inside a ScrollView, with methods to remeasure it after
 * the data changes.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：按全部行的高度测量，不自己滚动
 */
public class MyFixedListView extends ListView {

    public MyFixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size MeasureSpec can carry, with AT_MOST, lets all rows be measured at full
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 数据变化后按新的行数重新测量
     */
    public void updateHeight() {
        requestLayout();
    }

    /**
     * 换了一批数据：回到第一行并重新测量
     */
    public void reset() {
        setSelection(0);
        requestLayout();
    }
}
