/*
 * Animates a horizontal progress bar from 0 toward 95 over 15 seconds, slowing as it goes, and
 * jumps to 100 when loading ends. startLoading cancels any running animation and restarts from 0;
 * stopLoading cancels it and fills the bar.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * 查航班时的横向进度条：开始后慢慢走到 95%，结束时走满
 */
public class FlightLoadingProgressBar extends ProgressBar {

    private ObjectAnimator animator;

    public FlightLoadingProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style attribute is passed as the default style, so the bar draws as a
        // line.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void startLoading() {
        if (animator != null) {
            animator.cancel();
        }
        setProgress(0);
        animator = ObjectAnimator.ofInt(this, "progress", 0, 95);
        animator.setDuration(15000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setProgress(100);
    }
}
