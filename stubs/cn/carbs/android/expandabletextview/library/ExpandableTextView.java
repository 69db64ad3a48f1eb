// Stand-in for the expandable text view library: a TextView that, when its text takes more than three
// lines at the given width, shows the first three lines ending in "...展开"; a tap shows the whole text
// ending in " 收起", another tap folds it again.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS_HINT = "...";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = " 收起";
    private static final int HINT_COLOR = Color.parseColor("#00a699");

    private CharSequence origText = "";
    private int layoutWidth;
    private int expandState = STATE_SHRINK;
    private boolean foldable;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (foldable) {
                    expandState = expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
                    showText();
                }
            }
        });
    }

    /**
     * Shows text laid out for futureTextViewWidth pixels (the view's width once laid out, padding
     * included), folded (STATE_SHRINK) or whole (STATE_EXPAND).
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.origText = text == null ? "" : text;
        this.layoutWidth = futureTextViewWidth - getPaddingLeft() - getPaddingRight();
        this.expandState = expandState;
        showText();
    }

    private void showText() {
        if (layoutWidth <= 0 || lineCount(origText) <= MAX_LINES_ON_SHRINK) {
            foldable = false;
            setText(origText);
            return;
        }
        foldable = true;
        SpannableStringBuilder shown;
        if (expandState == STATE_EXPAND) {
            shown = new SpannableStringBuilder(origText);
            appendHint(shown, TO_SHRINK_HINT);
        } else {
            Layout full = newLayout(origText);
            int end = full.getLineEnd(MAX_LINES_ON_SHRINK - 1);
            // Cuts characters until the kept text, "..." and the hint fit in the folded lines.
            do {
                shown = new SpannableStringBuilder(trimEnd(origText.subSequence(0, end)));
                shown.append(ELLIPSIS_HINT);
                appendHint(shown, TO_EXPAND_HINT);
                end--;
            } while (end > 0 && lineCount(shown) > MAX_LINES_ON_SHRINK);
        }
        setText(shown);
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private static void appendHint(SpannableStringBuilder text, String hint) {
        int start = text.length();
        text.append(hint);
        text.setSpan(new ForegroundColorSpan(HINT_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int lineCount(CharSequence text) {
        return newLayout(text).getLineCount();
    }

    private Layout newLayout(CharSequence text) {
        return new StaticLayout(text, getPaint(), Math.max(layoutWidth, 1), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
