/*
 * Calls refreshCommitButton on RechargeTipsDialog each time the watched text changes. It ignores
 * the before-change and after-change callbacks.
 */
package app.realname.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class RealNameTextWatcher implements TextWatcher {
    public final RechargeTipsDialog handler;
    public RealNameTextWatcher(RechargeTipsDialog handler) {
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
