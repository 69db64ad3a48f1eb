/*
 * Wraps an AlertDialog single-choice list built from string resource IDs. Tapping a row dismisses
 * the dialog first and then reports the row's index in nameIds.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 单选面板：列出 nameIds 对应的文字，标出当前选中的一项，点选后报出下标并关闭
 */
public class SingleChoiceBoard {

    public interface OnChoiceListener {
        void onItemSelected(int index);
    }

    private final AlertDialog dialog;

    public SingleChoiceBoard(int[] nameIds, int selectedIndex, Activity activity, final OnChoiceListener listener) {
        // All names are resolved once, when the board is built, using the activity's resources at
        // that moment.
        CharSequence[] names = new CharSequence[nameIds.length];
        for (int i = 0; i < nameIds.length; i++) {
            names[i] = activity.getString(nameIds[i]);
        }
        dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onItemSelected(which);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
