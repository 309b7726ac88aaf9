/* Stand-in for the 7moor customer-service UI's list of entrances to choose from. */
package com.m7.imkfsdk;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

public class QuestionTypeChooseDialog {
    public interface c {
        void a(int item);
    }

    private final AlertDialog dialog;
    private c callback;

    private QuestionTypeChooseDialog(FragmentActivity activity, String[] items) {
        dialog = new AlertDialog.Builder(activity)
                .setItems(items, (d, which) -> {
                    if (callback != null) {
                        callback.a(which);
                    }
                })
                .create();
    }

    public static QuestionTypeChooseDialog show(FragmentActivity activity, String[] items) {
        QuestionTypeChooseDialog chooser = new QuestionTypeChooseDialog(activity, items);
        chooser.dialog.show();
        return chooser;
    }

    public void setCallback(c callback) {
        this.callback = callback;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
