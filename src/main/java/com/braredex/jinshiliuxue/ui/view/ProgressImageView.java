/*
 * Image view that draws upload state over its normal image. While uploading, a translucent black
 * band covers the part not yet uploaded and a centered percentage is shown; on failure, the whole
 * image is covered with a failure label. setProgress clears the failed flag, so a new progress
 * value after showUploadFailed removes the failure cover.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 上传中的图片：未完成的部分盖一层半透明黑色并显示百分比；失败时整张盖住并显示“上传失败”
 */
public class ProgressImageView extends ImageView {

    // 0 到 1；1 表示已完成，不再覆盖
    private float progress = 1f;
    private boolean failed;
    private final Paint maskPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converted with scaledDensity so the 14 sp label follows the user's font-size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.failed = false;
        invalidate();
    }

    public void showUploadFailed() {
        this.failed = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers the text vertically: ascent is negative, so subtracting the mean of descent and
        // ascent moves the baseline half the text height below the middle.
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        if (failed) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            canvas.drawText("上传失败", getWidth() / 2f, textY, textPaint);
        } else if (progress < 1f) {
            // 从上往下，已上传的部分露出图片
            canvas.drawRect(0, getHeight() * progress, getWidth(), getHeight(), maskPaint);
            // Truncates, so 0.999 shows "99%"; any value of 1 or more draws no overlay at all.
            canvas.drawText((int) (progress * 100) + "%", getWidth() / 2f, textY, textPaint);
        }
    }
}
