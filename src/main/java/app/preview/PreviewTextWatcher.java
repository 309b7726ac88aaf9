/*
 * Acts as the preview's live filter: only onTextChanged does anything, storing the new text as the
 * filter and reapplying it, so the list updates on each keystroke.
 */
package app.preview;

import android.text.Editable;
import android.text.TextWatcher;

public final class PreviewTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable text) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        EventPreview preview = EventPreview.INSTANCE;
        EventPreview.filterText = String.valueOf(text);
        EventPreview.applyFilter(preview);
    }
}
