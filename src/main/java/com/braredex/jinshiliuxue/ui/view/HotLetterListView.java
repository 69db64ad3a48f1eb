/*
 * Draws a vertical strip of index labels and reports which one the finger is over. Touch positions
 * map to equal-height cells, and the touched cell is redrawn in the highlight color. The listener
 * hears about a label only when the finger enters a new cell.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条：手指按下或滑过某个字母时，把这个字母报给监听器
 */
public class HotLetterListView extends View {

    public interface LetterChangeListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * By default there is one hot entry followed by A to Z, 27 labels in all; setLetters replaces
     * them.
     */
    private String[] letters = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private LetterChangeListener listener;
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HotLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == touchedIndex ? 0xFFFF5A5F : 0xFF666666);
            // Subtracting half of descent plus ascent centers the text vertically in its cell;
            // with a height of 540 and 27 labels, each cell is 20 px.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling clears the highlight without notifying, so touching the same
            // label again reports it again.
            touchedIndex = -1;
            invalidate();
            return true;
        }
        // 按纵坐标算出所在的字母格，同一个字母只报一次
        int index = (int) (event.getY() / getHeight() * letters.length);
        // With a height of 540 and 27 labels, y = 30 gives 30 / 540 * 27 = 1.5, which is cell 1,
        // label A. Positions below the bottom give an index past the end and are ignored.
        if (index >= 0 && index < letters.length && index != touchedIndex) {
            touchedIndex = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
        }
        return true;
    }
}
