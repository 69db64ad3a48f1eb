/*
 * Image view that clips its own drawing to a rounded rectangle whose radius is set in dp through
 * setRound. With a radius of zero it draws like a plain ImageView.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按 setRound 给的圆角（dp）裁剪
 */
public class RoundImageView extends ImageView {

    private float roundPx;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRound(int roundDp) {
        // Example: 8 dp on a density-2 screen gives 16 px.
        this.roundPx = roundDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundPx > 0) {
            // The path is rebuilt on every draw so it follows the current size.
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, roundPx, roundPx, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // The clip is set before the image is drawn. The background is drawn by View.draw before
        // onDraw, so it stays unclipped.
        super.onDraw(canvas);
    }
}
