/*
 * Step indicator that splits the width into count equal cells and draws one dot centered in each.
 * The dot at position (zero-based) is red and the rest are grey; setPosition stores both values
 * and redraws.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步骤指示：横排 count 个圆点，第 position 个（从 0 起）高亮
 */
public class PositionPointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private int count;

    public PositionPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position, int count) {
        this.position = position;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also guards the division below. A position outside 0..count-1 leaves every dot grey.
        if (count <= 0) {
            return;
        }
        // 每个圆点占一格，圆点直径为格宽的一半且不超过视图高度
        float cell = getWidth() / (float) count;
        // Example: 300 px wide, 20 px tall, count 3 gives cell 100 and radius min(25, 10) = 10.
        float radius = Math.min(cell / 4f, getHeight() / 2f);
        for (int i = 0; i < count; i++) {
            paint.setColor(i == position ? 0xFFFF5A5F : 0xFFDDDDDD);
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
