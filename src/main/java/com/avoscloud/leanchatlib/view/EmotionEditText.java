/*
 * An EditText whose setText passes any non-empty text through EmotionHelper.replace, so emotion
 * codes are converted before storage; null or empty text reaches the base class unchanged.
 */
package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.avoscloud.leanchatlib.controller.EmotionHelper;

/**
 * @about EditText无法显示表情文字,对于表情文字的显示必须在设置到EditText之前，进行处理
 * 本类就是用来显示带表情文字的EditText
 */
public class EmotionEditText extends EditText {

  public EmotionEditText(Context context) {
    super(context);
  }

  public EmotionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    text = !TextUtils.isEmpty(text) ? EmotionHelper.replace(getContext(), text.toString()) : text;
    super.setText(text, type);
  }

}
