/*
 * Asks the input method service to show the soft keyboard for one EditText, and does nothing if
 * that service is missing. Flag 0 asks for no extra show behaviour.
 */
package renrotec.manager;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextFocusTask implements Runnable {
    public final EditText editText;
    @Override
    public final void run() {
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public EditTextFocusTask(EditText editText) {
        this.editText = editText;
    }
}
