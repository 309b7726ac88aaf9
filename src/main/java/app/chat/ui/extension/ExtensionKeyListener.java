/*
 * Key listener that hands each key event to the extension's listener. It passes the extension's
 * edit text rather than the view that received the key, and returns false, leaving the event
 * unconsumed, when no listener is set.
 */
package app.chat.ui.extension;

import android.view.KeyEvent;
import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public class ExtensionKeyListener implements View.OnKeyListener {

    public final RongExtension extension;

    public ExtensionKeyListener(RongExtension rongExtension) {
        this.extension = rongExtension;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        ExtensionListener extensionListener = this.extension.extensionListener;
        return extensionListener != null && extensionListener.onKey(this.extension.editText, keyCode, event);
    }
}
