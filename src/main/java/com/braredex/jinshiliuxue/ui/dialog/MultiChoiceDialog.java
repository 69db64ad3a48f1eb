/*
 * Shows a dialog with one tappable row per string in the items array. onCreate builds the rows,
 * and tapping row i passes index i to the listener, then closes the dialog. The array and listener
 * must be set before the dialog is first shown, because the rows are built only once, in onCreate.
 */
package com.braredex.jinshiliuxue.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.jinshiliuxue.R;

public class MultiChoiceDialog extends Dialog {
    OnItemClickListener itemClickListener;
    String[] items;
    private Activity activity;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;

    public MultiChoiceDialog(Activity activity, String[] items, OnItemClickListener itemClickListener) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_choice_dialog);
        // The binding must run before the loop, because the loop adds rows to linearLayout1. An
        // empty items array leaves the container with no rows.
        ButterKnife.bind(this);

        for (int i = 0; i < this.items.length; i++) {
            // Each row is inflated with no parent, so it is attached only by the addView call at
            // the end of the loop.
            View d = View.inflate(this.activity, R.layout.item_multi_choice_dialog, null);
            TextView btn = (TextView) d.findViewById(R.id.btn1);
            btn.setText(items[i]);

            // The loop index is copied to a final local so each anonymous listener keeps its own
            // row index. For items {"A", "B"}, tapping "B" calls onclick(1).
            final int pos = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss call, so it sees the dialog still open.
                    // A null listener makes every tap fail here.
                    MultiChoiceDialog.this.itemClickListener.onclick(pos);
                    dismiss();
                }
            });

            linearLayout1.addView(d);
        }
    }

    // Focus changes are ignored on purpose.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public interface OnItemClickListener {
        void onclick(int which);
    }
}
