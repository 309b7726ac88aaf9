/*
 * Drawable target that holds its view through a weak reference, so it does not keep the view
 * alive, and sets a drawable only from the main thread.
 */
package app.chat.ui.image.target;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTarget implements DrawableTarget {

    public Reference<View> viewRef;

    public ViewTarget(View view) {
        this.viewRef = new WeakReference(view);
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        // Off the main thread nothing is set, and false is returned after a debug log.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Timber.d("Can't set a drawable into view. You should call ImageLoader on UI thread for it");
            return false;
        } else {
            Reference<View> reference = this.viewRef;
            Intrinsics.checkNotNull(reference);
            View view = reference.get();
            // Returns false once the view has been garbage-collected.
            if (view == null) {
                return false;
            }
            // The cast throws ClassCastException if the held view is not an ImageView.
            ImageView imageTarget = (ImageView) view;
            imageTarget.setImageDrawable(drawable);
            // An animated drawable is started right after it is set, so it plays without a
            // separate call.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            return true;
        }
    }
}
