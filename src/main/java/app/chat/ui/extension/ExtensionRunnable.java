/*
 * Runnable that calls refresh on the extension captured at construction every time it runs, so the
 * refresh can be posted to run later.
 */
package app.chat.ui.extension;

import com.ly123.tes.mgs.im.panel.RongExtension;

public class ExtensionRunnable implements Runnable {

    public final RongExtension extension;

    public ExtensionRunnable(DefaultExtensionComponent defaultExtensionComponent, RongExtension e) {
        this.extension = e;
    }

    @Override
    public void run() {
        this.extension.refresh();
    }
}
