/*
 * Shows a single-button message dialog that the back key and outside touches cannot cancel.
 * Tapping the button closes it and then runs the confirm callback. Losing window focus also closes
 * it, but without the callback.
 */
package com.braredex.jinshiliuxue.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.jinshiliuxue.R;

public class WarnDialog extends Dialog implements View.OnClickListener {

    private TextView         enterButton;   // 确认按钮
    private String           message;       // 显示内容
    private OnConfirmListener callback;
    private TextView         contentView;
    private Activity         activity;
    /**
     * The dismiss listener is held until onCreate attaches it, so it fires for every way the
     * dialog closes, including loss of focus.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private String buttonText;

    public WarnDialog(Activity activity, String message, OnConfirmListener callback, DialogInterface.OnDismissListener dismissListener) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.message = message;
        this.callback = callback;
        this.dismissListener = dismissListener;
        // Cancelable is turned off here and again in onCreate, alongside disabling closing on
        // outside touch, so the button and focus loss remain the only ways to close it.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // The check compares the clicked view with the enter button itself, so clicks on any other
        // view are ignored.
        if (v == enterButton) {
            dismiss();
            if (callback != null) {
                callback.OnClick();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warn_dialog);

        enterButton = (TextView) findViewById(R.id.enter);
        contentView = (TextView) findViewById(R.id.txt);
        contentView.setText(message);
        // When buttonText is null, the button keeps the text it has in the layout.
        if (buttonText != null) {
            enterButton.setText(buttonText);
        }

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        enterButton.setOnClickListener(this);

        if (dismissListener != null) {
            setOnDismissListener(dismissListener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            // Dismissing on focus loss skips the confirm callback, so the callback runs only after
            // a button tap.
            dismiss();
        }
    }

    /**
     * 接口：用于外部按确认后后的点击事件
     */
    public interface OnConfirmListener {
        void OnClick();
    }
}
