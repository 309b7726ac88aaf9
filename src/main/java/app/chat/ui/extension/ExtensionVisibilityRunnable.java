package app.chat.ui.extension;

import com.ly123.tes.mgs.im.panel.RongExtension;

public class ExtensionVisibilityRunnable implements Runnable {

    public final RongExtension extension;

    public ExtensionVisibilityRunnable(RongExtension rongExtension) {
        this.extension = rongExtension;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Makes the panel visible; 0 is View.VISIBLE.
        this.extension.panelView.setVisibility(0);
    }
}
