package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.controller.EmotionHelper;
import com.braredex.jinshiliuxue.R;

/**
 * 聊天页面底部的输入栏：输入框、发送按钮，以及“更多”按钮打开的表情栏
 */
public class InputBottomBar extends LinearLayout {
    private EmotionEditText contentView;
    private LinearLayout moreLayout;
    private OnSendListener onSendListener;

    public interface OnSendListener {
        void onSend(String text);
    }

    public InputBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.input_bottom_bar, this);
        contentView = (EmotionEditText) findViewById(R.id.input_bar_et_content);
        moreLayout = (LinearLayout) findViewById(R.id.input_bar_layout_more);
        findViewById(R.id.input_bar_btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout.setVisibility(isShowMoreLayout() ? GONE : VISIBLE);
            }
        });
        findViewById(R.id.input_bar_btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = contentView.getText().toString();
                // 空白内容不发送
                if (TextUtils.isEmpty(text.trim()) || onSendListener == null) {
                    return;
                }
                contentView.setText("");
                onSendListener.onSend(text);
            }
        });
        for (final String code : EmotionHelper.emotionCodes()) {
            TextView emotion = new TextView(context);
            emotion.setText(EmotionHelper.replace(context, code));
            emotion.setTextSize(24);
            emotion.setPadding(16, 8, 16, 8);
            emotion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentView.setText(contentView.getText().toString() + code);
                    contentView.setSelection(contentView.getText().length());
                }
            });
            moreLayout.addView(emotion);
        }
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public boolean isShowMoreLayout() {
        return moreLayout.getVisibility() == VISIBLE;
    }

    public void hideMoreLayout() {
        moreLayout.setVisibility(GONE);
    }
}
