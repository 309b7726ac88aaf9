/*
 * ViewTarget for an ImageView. All drawing comes from ViewTarget, which holds the view through a
 * weak reference.
 */
package app.chat.ui.image;

import android.widget.ImageView;

import app.chat.ui.image.target.ViewTarget;

public class ImageViewTarget extends ViewTarget {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }
}
