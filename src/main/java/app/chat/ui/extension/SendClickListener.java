/*
 * Send button handler that, when the input is not empty, copies the text, clears the field, then
 * passes the send button and the copied text to the extension's listener. Empty input sends
 * nothing.
 */
package app.chat.ui.extension;

import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public class SendClickListener implements View.OnClickListener {

    public final RongExtension extension;

    public SendClickListener(RongExtension rongExtension) {
        this.extension = rongExtension;
    }

    @Override
    public void onClick(View view) {
        if (!this.extension.editText.getText().toString().isEmpty()) {
            String inputContent = this.extension.editText.getText().toString();
            // The text was copied beforehand, so clearing the field here does not change what is
            // sent. The field is cleared even when no listener is set.
            this.extension.editText.setText("");
            ExtensionListener extensionListener = this.extension.extensionListener;
            if (extensionListener != null) {
                extensionListener.onSendToggleClick(this.extension.sendToggle, inputContent);
            }
        }
    }
}
