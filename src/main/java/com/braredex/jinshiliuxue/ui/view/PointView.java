/*
 * Draws one filled, anti-aliased circle in a fixed red-pink color, centered in the view, sized by
 * whatever bounds the layout gives it.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画一个实心圆点（未读提示、行程起止点）
 */
public class PointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5A5F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 40×20 px view draws a circle of radius 10 that
        // fits the height.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
