/*
 * Resizes an activity's content view to the height left visible when the soft keyboard opens. The
 * constructor takes the first child of the content frame, attaches an AdjustResizeListener to its
 * global layouts and caches its FrameLayout params, which the listener then edits through these
 * public fields.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class AdjustResizeHelper {
    public View                                      contentView;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public int originalHeight;
    public int lastVisibleHeight;
    /**
     * The listener records originalHeight on its first pass, then sets this to false.
     */
    public boolean firstLayout = true;
    public FrameLayout.LayoutParams contentLayoutParams;
    public WeakReference<Activity> activityRef;

    public AdjustResizeHelper(final Activity activity) {
        activityRef = new WeakReference<>(activity);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        layoutListener = new AdjustResizeListener(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
}
