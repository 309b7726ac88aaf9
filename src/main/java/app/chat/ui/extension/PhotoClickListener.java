/*
 * Click handler that forwards a photo click to the extension's listener. The listener is looked up
 * at click time, so clicks made before a listener is set are dropped.
 */
package app.chat.ui.extension;

import android.view.View;

import com.ly123.tes.mgs.im.panel.RongExtension;

public class PhotoClickListener implements View.OnClickListener {

    public final RongExtension extension;

    public PhotoClickListener(RongExtension rongExtension) {
        this.extension = rongExtension;
    }

    @Override
    public void onClick(View view) {
        ExtensionListener extensionListener = this.extension.extensionListener;
        if (extensionListener != null) {
            extensionListener.onPhotoClick();
        }
    }
}
