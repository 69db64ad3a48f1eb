/*
 * Two-thumb range picker over a numeric span. Each thumb is stored as a fraction from 0 to 1 of
 * the span; that fraction is mapped to a screen x for drawing and touch, and back to the caller's
 * number type when reporting. Both the setters and dragging keep the min thumb at or below the max
 * thumb. The listener is called on each down and move event with the current pair of values.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块的范围选择条：在 absoluteMin 到 absoluteMax 之间选出一段，拖动时报出所选的最小值和最大值
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * Kept only so toValue can return the same boxed Number subclass the bar was built with.
     */
    private final T absoluteMin;
    private final double absoluteMinValue;
    private final double absoluteMaxValue;
    // 两个滑块的位置，0 到 1
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    /**
     * Decided on ACTION_DOWN and reused for every move of the same gesture.
     */
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> listener;

    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMinValue = absoluteMin.doubleValue();
        this.absoluteMaxValue = absoluteMax.doubleValue();
        // Twelve dp in pixels. It also sets the track inset at each end, the stroke width and the
        // measured height.
        this.thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSelectedMinValue(T value) {
        // Clamped to the current max. To move the range upward, set the max first; otherwise a new
        // min above the old max is pulled down to that max.
        normalizedMin = Math.min(toNormalized(value.doubleValue()), normalizedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        // Clamped to the current min in the same way, so when lowering the range, set the min
        // first.
        normalizedMax = Math.max(toNormalized(value.doubleValue()), normalizedMin);
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private double toNormalized(double value) {
        // An empty span maps every value to 0 instead of dividing by zero.
        if (absoluteMaxValue == absoluteMinValue) {
            return 0d;
        }
        // Example: span 0..200 with value 50 gives 0.25; values outside the span clamp to 0 or 1.
        return Math.min(1d, Math.max(0d, (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue)));
    }

    // 换回与 absoluteMin 相同的数字类型
    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        // Example: span 0..10 with fraction 0.333 gives 3.33, which becomes 3 for an Integer bar.
        double v = absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue);
        Number result;
        if (absoluteMin instanceof Integer) {
            result = (int) Math.round(v);
        } else if (absoluteMin instanceof Long) {
            result = Math.round(v);
        } else if (absoluteMin instanceof Float) {
            result = (float) v;
        } else {
            // Every other Number type falls through to a boxed Double.
            result = v;
        }
        return (T) result;
    }

    private float toScreenX(double normalized) {
        // The track is inset by one radius at each end, so a thumb at 0 or 1 stays fully inside
        // the view; with width 248 and radius 12, fraction 0.5 maps to x = 124.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalizedX(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // A view narrower than two radii, such as one not yet laid out, maps every touch to 0.
        if (width <= 0) {
            return 0d;
        }
        return Math.min(1d, Math.max(0d, (x - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width falls back to 200 px; any other mode takes the offered size as is.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? 200 : MeasureSpec.getSize(widthMeasureSpec);
        // One thumb diameter plus vertical padding, cut down to the offered height when the parent
        // sets a limit.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything is drawn on the vertical center line; padding only affects the measured
        // height.
        float cy = getHeight() / 2f;
        float minX = toScreenX(normalizedMin);
        float maxX = toScreenX(normalizedMax);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(0xFFDDDDDD);
        // Draws the grey full track first, then the selected segment and both thumbs in green on
        // top of it.
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, paint);
        paint.setColor(0xFF30A080);
        canvas.drawLine(minX, cy, maxX, cy, paint);
        canvas.drawCircle(minX, cy, thumbRadius, paint);
        canvas.drawCircle(maxX, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through while the bar is disabled.
        if (!isEnabled()) {
            return false;
        }
        double normalized = toNormalizedX(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 拖离触点较近的滑块；两个滑块重合时，触点在右边就拖最大值
                draggingMin = Math.abs(normalized - normalizedMin) < Math.abs(normalized - normalizedMax)
                        || (normalizedMin == normalizedMax && normalized < normalizedMin);
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the horizontal drag once it has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Each branch clamps against the other thumb, which keeps min ≤ max during the
                // drag.
                if (draggingMin) {
                    normalizedMin = Math.min(normalized, normalizedMax);
                } else {
                    normalizedMax = Math.max(normalized, normalizedMin);
                }
                invalidate();
                if (listener != null) {
                    // Values are converted back through toValue on every event, so an Integer bar
                    // always reports whole numbers.
                    listener.onRangeSeekBarValuesChanged(this, toValue(normalizedMin), toValue(normalizedMax));
                }
                return true;
            default:
                // Up, cancel and other actions are consumed without changing the values or calling
                // the listener.
                return true;
        }
    }
}
