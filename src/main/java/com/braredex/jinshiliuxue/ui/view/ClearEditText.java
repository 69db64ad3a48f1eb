/*
 * An EditText that shows a clear icon at its right end only while it has focus and holds text. A
 * touch released over that icon empties the field. It listens to its own focus and text changes to
 * show or hide the icon in the right-drawable slot, and that slot being filled is what turns on
 * clearing.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.braredex.jinshiliuxue.R;

public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	private Drawable clearIcon;
	private boolean hasFocus;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 is the right drawable from the layout; if none is set, R.drawable.ic_close is
		// used instead.
		clearIcon = getCompoundDrawables()[2];

		if (clearIcon == null) {
			clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_close);
		}

		// setCompoundDrawables draws only with bounds set, so they are fixed once here at the
		// icon's own size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());

		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
      // Clearing only works while the icon is shown, because a hidden icon leaves slot 2 null.
      if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
         // a release inside the right drawable's area clears the text
         boolean isClear = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                 (event.getX() < (getWidth() - getPaddingRight()));

          // The hit area runs from the icon's left edge to the right padding: with width 400,
          // total right padding 60 and right padding 10, x from 341 to 389 clears.
          if(isClear) {
              setText("");
              return true;
          }
      }
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasF) {
		hasFocus = hasF;
		// Losing focus hides the icon; gaining focus shows it only if there is already text.
		setClearIconVisible(hasFocus && getText().length() > 0);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable x = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (hasFocus) {
			// Text changed while the field lacks focus never shows the icon.
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}


	@Override
	public void afterTextChanged(Editable s) {
	}
}
