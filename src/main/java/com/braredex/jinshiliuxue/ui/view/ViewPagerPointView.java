/*
 * Page indicator for exactly three pages. It draws three grey dots in equal cells and then a red
 * dot on top. The red dot's x follows position plus the pager's scroll offset, so it slides
 * between neighbouring dots during a swipe.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 欢迎页的页码圆点：高亮圆点随 ViewPager 的滑动偏移在相邻两点之间移动
 */
public class ViewPagerPointView extends View {

    // 欢迎页共三页
    private static final int COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;
    private int position;

    public ViewPagerPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fed with the position and fractional offset of the current page scroll.
     */
    public void updateOffset(float offset, int position) {
        this.offset = offset;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float radius = Math.min(cell / 4f, getHeight() / 2f);
        float cy = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        for (int i = 0; i < COUNT; i++) {
            canvas.drawCircle(cell * i + cell / 2f, cy, radius, paint);
        }
        paint.setColor(0xFFFF5A5F);
        // Example: width 300 gives cell 100; position 0 with offset 0.5 puts the red dot at x =
        // 100, halfway between the first two dots.
        canvas.drawCircle(cell * (position + offset) + cell / 2f, cy, radius, paint);
    }
}
