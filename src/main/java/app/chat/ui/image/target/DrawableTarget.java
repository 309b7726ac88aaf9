/*
 * Target that accepts a drawable and reports whether it was applied.
 */
package app.chat.ui.image.target;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    boolean setImageDrawable(Drawable drawable);
}
