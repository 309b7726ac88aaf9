/*
 * Handles a tap on an image message by picking one path for the image and passing it to the
 * listener as a one-element array, for an image viewer to open.
 */
package app.im.message.ui;

import android.view.View;

import app.chat.list.ChatMessageAdapter.MessageActionListener;

import com.ly123.tes.mgs.metacloud.message.ImageMessage;

/**
 * 图片点击
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageMessage message;
    public final MessageActionListener listener;

    public ImageClickListener(ImageMessage message, MessageActionListener listener) {
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        ImageMessage message = this.message;
        MessageActionListener listener = this.listener;

        // The local URI path comes first, then the full remote URI string, then the thumbnail
        // path. Local and thumbnail give only getPath(), while remote keeps the scheme and host.
        String imgUri = message.getLocalUri() == null ? message.getRemoteUri() == null ? message.getThumUri().getPath() : message.getRemoteUri().toString() : message.getLocalUri().getPath();
        // getPath() can return null, and the listener is not called in that case.
        if (imgUri != null) {
            listener.onImagesClick(new String[]{imgUri});
        }
    }
}
