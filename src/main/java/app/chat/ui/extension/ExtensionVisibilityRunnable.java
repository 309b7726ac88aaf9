/*
 * Runnable that makes the extension's panel view visible. PanelView does nothing for this call
 * while it holds no view.
 */
package app.chat.ui.extension;

import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public class ExtensionVisibilityRunnable implements Runnable {

    public final RongExtension extension;

    public ExtensionVisibilityRunnable(RongExtension rongExtension) {
        this.extension = rongExtension;
    }

    @Override
    public void run() {
        this.extension.panelView.setVisibility(View.VISIBLE);
    }
}
