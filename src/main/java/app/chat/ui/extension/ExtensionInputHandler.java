/*
 * InputHandler that keeps a stack of input fields from attached extensions, with editText tracking
 * the top one. It builds a single emoji panel whose insert and delete callbacks act on that
 * current field. attach pushes and detach pops, so nested attach and detach calls bring back the
 * previous field.
 */
package app.chat.ui.extension;

import android.view.KeyEvent;
import android.widget.EditText;

import app.chat.emoticon.EmojiInputListener;
import app.chat.emoticon.EmojiPanel;
import app.chat.emoticon.EmojiTab;

import com.ly123.tes.mgs.im.panel.RongExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class ExtensionInputHandler implements InputHandler {

    public EditText editText;

    public Stack<EditText> editTextStack = new Stack<>();

    @Override
    public void attach(RongExtension extension) {
        EditText inputEditText = extension.getInputEditText();
        this.editText = inputEditText;
        this.editTextStack.push(inputEditText);
    }

    @Override
    public void detach() {
        // detach on an empty stack does nothing. Popping the last field leaves editText null,
        // which turns the panel callbacks into no-ops.
        if (this.editTextStack.size() > 0) {
            this.editTextStack.pop();
            EditText editText = null;
            if (this.editTextStack.size() > 0) {
                editText = this.editTextStack.peek();
            }
            this.editText = editText;
        }
    }

    @Override
    public List<EmojiTab> createItems() {
        EmojiPanel emojiPanel = new EmojiPanel();
        EmojiInputListener clickListener = new EmojiInputListener() {
            @Override
            public void onInsert(String str) {
                EditText editText;
                // The field is read at click time rather than captured, so the panel follows
                // whichever field is on top of the stack.
                editText = ExtensionInputHandler.this.editText;
                if (editText == null) {
                    return;
                }
                int selectionStart = editText.getSelectionStart();
                // The text is inserted at the selection start without replacing any selected
                // range.
                editText.getText().insert(selectionStart, str);
            }

            @Override
            public void onDelete() {
                EditText editText;
                editText = ExtensionInputHandler.this.editText;
                if (editText == null) {
                    return;
                }
                // Sends a key-down event (action 0) for key code 67, which is
                // KeyEvent.KEYCODE_DEL, so the field deletes as it would for a backspace press.
                editText.dispatchKeyEvent(new KeyEvent(0, 67));
            }
        };
        emojiPanel.clickListener = clickListener;
        ArrayList arrayList = new ArrayList();
        arrayList.add(emojiPanel);
        // Returns a one-element list, and a new panel is created on each call.
        return arrayList;
    }
}
