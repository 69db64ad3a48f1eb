/*
 * A frame layout that consumes every touch its children leave unhandled.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 搜索时的遮罩层：子视图照常接收触摸，落在空白处的触摸被本层吃掉，不会传到下面的页面
 */
public class InterceptTouchView extends FrameLayout {

    public InterceptTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the gesture from its first down event, so the later moves and the
        // up event come here too.
        return true;
    }
}
