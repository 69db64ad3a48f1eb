/*
 * A vertical index strip that fills itself with one TextView per letter, A to Z by default, and
 * posts a MemberLetterEvent on the default EventBus for the letter under the finger. Subscribers
 * to that event receive each letter the touch passes over.
 */
package com.avoscloud.leanchatlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.event.MemberLetterEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 右侧字母分类的view
 */
public class LetterView extends LinearLayout {

  public LetterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    updateLetters();
  }

  public LetterView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    updateLetters();
  }

  // 获取A-Z字母列表
  private List<Character> getSortLetters() {
    List<Character> chars = new ArrayList<Character>();
    for (char i = 'A'; i <= 'Z'; i++) {
      chars.add(i);
    }
    return chars;
  }

  private void updateLetters() {
    setLetters(getSortLetters());
  }

  /**
   * Rebuilds the children from the given list and installs a new touch listener, replacing any
   * earlier one.
   */
  public void setLetters(List<Character> letters) {
    removeAllViews();
    for (Character l : letters) {
      TextView textView = new TextView(getContext());
      textView.setText(l.toString());
      addView(textView);
    }
    setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        // Every touch event, whether down, move or up, posts for the row under the finger, so one
        // drag can post the same letter many times.
        int y = (int) Math.round(event.getY());
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
          TextView textView = (TextView) getChildAt(i);
          // The bounds are exclusive, so a y exactly on a row's top or bottom edge posts nothing.
          if (y > textView.getTop() && y < textView.getBottom()) {
            MemberLetterEvent event1 = new MemberLetterEvent();
            event1.letter = textView.getText().toString().charAt(0);
            EventBus.getDefault().post(event1);
          }
        }
        // Returning true consumes every touch, so the view keeps receiving move events for the
        // whole gesture.
        return true;
      }
    });
  }

}
