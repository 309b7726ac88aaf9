/*
 * Calls refreshCommitButton on RechargeTipsDialog on every text change. The before-change and
 * after-change callbacks are left empty.
 */
package app.realname.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class RealNameEditTextWatcher implements TextWatcher {
    public final RechargeTipsDialog handler;

    public RealNameEditTextWatcher(RechargeTipsDialog handler) {
        this.handler = handler;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.handler.refreshCommitButton();
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
