/*
 * Text watcher for the chat input that forwards every callback to the extension's own listener and
 * also reacts itself. onTextChanged records where the latest change starts and how many characters
 * it inserted. It also switches the send icon between its selected and unselected drawable
 * depending on whether the text is empty. afterTextChanged uses that recorded range to look for a
 * code point registered in EmojiRegistry.emojiMap. When it finds one, it sets the field's text to
 * the same string and moves the cursor to the end, removing itself as a watcher around that reset
 * so the reset does not re-enter it.
 */
package app.chat.ui.extension;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.chat.emoticon.EmojiRegistry;

import com.ly123.tes.mgs.im.R;
import com.ly123.tes.mgs.im.panel.RongExtension;

public class EmojiTextWatcher implements TextWatcher {

    public int start;

    public int count;

    public final RongExtension extension;

    public EmojiTextWatcher(RongExtension rongExtension) {
        this.extension = rongExtension;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EmojiRegistry emojiRegistry = EmojiRegistry.EMPTY_INSTANCE;
        int start = this.start;
        // This relies on onTextChanged having run first for the same edit. Example: start 3 and
        // count 2 read the characters at 3 and 4.
        String insertedText = editable.subSequence(start, this.count + start).toString();
        boolean containsEmoji = false;
        // Look for a registered emoji code point in the newly inserted text
        if (insertedText != null) {
            char[] charArray = insertedText.toCharArray();
            int length = charArray.length;
            if (length > 0) {
                int index = 0;
                do {
                    char c = charArray[index];
                    // High surrogates are skipped, and the pair is examined once its low half is
                    // reached.
                    if (!Character.isHighSurrogate(c)) {
                        boolean isCodePoint = true;
                        // A character outside the surrogate range is looked up as its own value.
                        int codePointAt = c;
                        if (Character.isLowSurrogate(c)) {
                            // A low surrogate at index 0 is not looked up, because its high half
                            // would lie before the inserted range. The same holds when no high
                            // half precedes it.
                            if (index > 0 && Character.isSurrogatePair(charArray[index - 1], c)) {
                                codePointAt = Character.toCodePoint(charArray[index - 1], c);
                            } else {
                                isCodePoint = false;
                            }
                        }
                        if (isCodePoint && EmojiRegistry.emojiMap.containsKey(codePointAt)) {
                            containsEmoji = true;
                            break;
                        }
                    }
                    index++;
                } while (index < length);
            }
        }
        if (containsEmoji) {
            this.extension.editText.removeTextChangedListener(this);
            this.extension.editText.setText(editable.toString());
            EditText editText = this.extension.editText;
            // The cursor goes after the last character, so typing continues at the end of the
            // reset text.
            editText.setSelection(editText.getText().length());
            this.extension.editText.addTextChangedListener(this);
        }
        TextWatcher textWatcher = this.extension.extensionListener;
        if (textWatcher != null) {
            textWatcher.afterTextChanged(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        TextWatcher textWatcher = this.extension.extensionListener;
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.start = start;
        this.count = count;
        TextWatcher textWatcher = this.extension.extensionListener;
        if (textWatcher != null) {
            textWatcher.onTextChanged(charSequence, start, before, count);
        }
        // Null or empty text shows the unselected send icon, and any other text shows the selected
        // one.
        if (charSequence == null || charSequence.length() == 0) {
            this.extension.sendToggle.setImageResource(R.drawable.imrongyun_icon_send_unsel);
        } else {
            this.extension.sendToggle.setImageResource(R.drawable.imrongyun_icon_send_sel);
        }
    }
}
