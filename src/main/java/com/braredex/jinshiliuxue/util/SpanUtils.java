/*
 * Makes part of a Spannable clickable. ClickableLinkSpan styles the text as a link without
 * underline, and setClickableSpan attaches it; setLinkMovement must also be called on the
 * TextView, or the span receives no clicks.
 */
package com.braredex.jinshiliuxue.util;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public class SpanUtils {

    /**
     * 可点击的文字：链接颜色，不带下划线
     */
    public abstract static class ClickableLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 把 text 中第一次出现的 part 设为可点击；找不到时不变
     */
    public static void setClickableSpan(Spannable text, String part, ClickableLinkSpan span) {
        // Only the first match counts and the search is case-sensitive, so later occurrences stay
        // plain.
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the part outside the
            // span.
            text.setSpan(span, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 让 TextView 里的可点击文字响应点击
     */
    public static void setLinkMovement(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
