package app.chat.ui.extension;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.chat.emoticon.EmojiRegistry;

import com.ly123.tes.mgs.im.R;
import com.ly123.tes.mgs.im.panel.RongExtension;

/**
 * Tracks the latest changed range, resets the text when a registered emoji is inserted, and
 * forwards events to the extension listener.
 */
public class EmojiTextWatcher implements TextWatcher {

    public int start;

    public int count;

    public final RongExtension extension;

    public EmojiTextWatcher(RongExtension rongExtension) {
        this.extension = rongExtension;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        EmojiRegistry emojiRegistry = EmojiRegistry.EMPTY_INSTANCE;
        int start = this.start;
        // Only the newly inserted range is scanned.
        String obj = editable.subSequence(start, this.count + start).toString();
        boolean containsEmoji = false;
        // Look for a registered emoji code point in the newly inserted text
        if (obj != null) {
            char[] charArray = obj.toCharArray();
            int length = charArray.length;
            if (length > 0) {
                int i3 = 0;
                do {
                    char c = charArray[i3];
                    // High surrogates are skipped; the pair is decoded when its low half is
                    // reached.
                    if (!Character.isHighSurrogate(c)) {
                        boolean isCodePoint = true;
                        int codePointAt = c;
                        if (Character.isLowSurrogate(c)) {
                            if (i3 > 0 && Character.isSurrogatePair(charArray[i3 - 1], c)) {
                                codePointAt = Character.toCodePoint(charArray[i3 - 1], c);
                            } else {
                                // A low surrogate without a preceding high one is not looked up.
                                isCodePoint = false;
                            }
                        }
                        if (isCodePoint && EmojiRegistry.emojiMap.containsKey(codePointAt)) {
                            containsEmoji = true;
                            break;
                        }
                    }
                    i3++;
                } while (i3 < length);
            }
        }
        // The watcher is removed around setText so the reset does not re-enter it; the cursor then
        // moves to the end.
        if (containsEmoji) {
            this.extension.editText.removeTextChangedListener(this);
            this.extension.editText.setText(editable.toString());
            EditText editText = this.extension.editText;
            editText.setSelection(editText.getText().length());
            this.extension.editText.addTextChangedListener(this);
        }
        // Forwarded after any reset.
        TextWatcher textWatcher = this.extension.extensionListener;
        if (textWatcher != null) {
            textWatcher.afterTextChanged(editable);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TextWatcher textWatcher = this.extension.extensionListener;
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(charSequence, i, i2, i3);
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Remembers the inserted range for afterTextChanged; typing 2 chars at 5 gives start 5,
        // count 2, range 5 to 7.
        this.start = i;
        this.count = i3;
        TextWatcher textWatcher = this.extension.extensionListener;
        if (textWatcher != null) {
            textWatcher.onTextChanged(charSequence, i, i2, i3);
        }
        // Empty text shows the unselected send icon, otherwise the selected one.
        if (charSequence == null || charSequence.length() == 0) {
            this.extension.sendToggle.setImageResource(R.drawable.imrongyun_icon_send_unsel);
        } else {
            this.extension.sendToggle.setImageResource(R.drawable.imrongyun_icon_send_sel);
        }
    }
}
