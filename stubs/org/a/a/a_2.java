// Stand-in for the chat input-panel helper: switches between the soft keyboard of an EditText and a
// panel view below it. Built with a_3: a(RecyclerView) the content, a(View) the panel, a(EditText) the
// input, b(View) the toggle button. The toggle opens the panel (closing the keyboard) or, when it is
// open, closes it and brings the keyboard back; touching the EditText closes the panel, touching the
// content closes both; a() closes an open panel and returns true (the back press is used up). Whenever
// the panel opens, the content list scrolls to its last item.
package org.a.a;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class a_2 {

    private final Activity activity;
    private final RecyclerView content;
    private final View panel;
    private final EditText editText;

    private a_2(a_3 builder) {
        activity = builder.activity;
        content = builder.content;
        panel = builder.panel;
        editText = builder.editText;
        panel.setVisibility(View.GONE);
        if (builder.toggleButton != null) {
            builder.toggleButton.setTag(new b_2() {
                @Override
                public void a() {
                    showPanel();
                }
            });
            builder.toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (panel.getVisibility() == View.VISIBLE) {
                        panel.setVisibility(View.GONE);
                        showKeyboard();
                    } else {
                        showPanel();
                    }
                }
            });
        }
        if (editText != null) {
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        panel.setVisibility(View.GONE);
                    }
                    return false;
                }
            });
        }
        if (content != null) {
            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        panel.setVisibility(View.GONE);
                        hideKeyboard();
                    }
                    return false;
                }
            });
        }
    }

    /** true when an open panel was closed, so the back press is used up. */
    public boolean a() {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void showPanel() {
        hideKeyboard();
        panel.setVisibility(View.VISIBLE);
        if (content != null && content.getAdapter() != null && content.getAdapter().getItemCount() > 0) {
            content.scrollToPosition(content.getAdapter().getItemCount() - 1);
        }
    }

    private void showKeyboard() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        View focus = editText != null ? editText : activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static class a_3 {
        private final Activity activity;
        private RecyclerView content;
        private View panel;
        private EditText editText;
        private View toggleButton;

        public a_3(Activity activity) {
            this.activity = activity;
        }

        public a_3 a(RecyclerView content) {
            this.content = content;
            return this;
        }

        public a_3 a(View panel) {
            this.panel = panel;
            return this;
        }

        public a_3 a(EditText editText) {
            this.editText = editText;
            return this;
        }

        public a_3 b(View toggleButton) {
            this.toggleButton = toggleButton;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
