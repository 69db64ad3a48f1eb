/*
 * Pinch-zoom image view. A ScaleGestureDetector multiplies a stored scale by each gesture step and
 * clamps the result to 1..4. The result is applied through scaleX and scaleY, so the view grows
 * around its pivot.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片（1 到 4 倍），看大图用
 */
public class ScaleView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 3.5 with a step factor of 1.2 gives 4.2, which clamps to 4.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent parentEvent = MotionEvent.obtain(event);
        // Touch coordinates arrive in the view's scaled space; mapping them into parent space
        // keeps the finger span from looking smaller as the view grows.
        parentEvent.transform(getMatrix());
        scaleDetector.onTouchEvent(parentEvent);
        // The copy made by obtain has to be recycled once the detector is done with it.
        parentEvent.recycle();
        // 放大后不让外层（如 ViewPager）抢走手势
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // super still runs, so click listeners such as tap-to-close keep working; returning true
        // keeps the rest of the gesture coming here.
        super.onTouchEvent(event);
        return true;
    }
}
