/*
 * Builds a focusable PopupWindow from a layout resource and shows it just above an anchor view.
 * The popup is as wide as the anchor minus a margin on each side, and its bottom edge sits on the
 * anchor's top edge. The caller's callback fills in the content first. The window is returned so
 * the caller can dismiss it later.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 在底部价格栏上方弹出明细窗口
 */
public class PopupHelper {

    public interface PopupCallback {
        /**
         * 弹出前填充内容
         */
        void setupView(View v, PopupWindow popupWindow);
    }

    /**
     * 把 layoutId 的内容弹在 anchor 正上方，左右各缩进 margin 像素；点外面或返回键关闭
     */
    public static PopupWindow showPopup(Activity activity, int layoutId, PopupCallback callback, View anchor,
                                        int margin, PopupWindow.OnDismissListener onDismissListener) {
        View contentView = View.inflate(activity, layoutId, null);
        // Clamped at zero so a margin wider than half the anchor cannot give a negative width; for
        // example, anchor 300 px with margin 20 gives 260 px.
        int width = Math.max(anchor.getWidth() - 2 * margin, 0);
        PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(onDismissListener);
        // Runs before the measure below, so the height used for placement includes whatever the
        // callback put into the content.
        callback.setupView(contentView, popupWindow);

        // Exact width and unbounded height match the popup's fixed width and WRAP_CONTENT height,
        // so getMeasuredHeight returns the full content height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The y position is the anchor top minus the content height; content 200 px tall over an
        // anchor at y=1000 is shown at y=800.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + margin,
                location[1] - contentView.getMeasuredHeight());
        return popupWindow;
    }
}
