/*
 * On each global layout, compares the window's visible height with the root view height. When the
 * gap suggests a keyboard, it shrinks the helper's content view to the visible height; otherwise
 * it restores the height recorded on the first pass. The work is skipped once the activity has
 * been collected or while the visible height is unchanged.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class AdjustResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdjustResizeHelper helper;

    public AdjustResizeListener(AdjustResizeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        if (helper.firstLayout) {
            helper.originalHeight = helper.contentView.getHeight();
            helper.firstLayout = false;
        }
        if (helper.activityRef.get() != null) {
            Activity activity = helper.activityRef.get();
            Rect decorRect = new Rect();
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(decorRect);
            int decorTop = decorRect.top;

            Rect frame = new Rect();
            helper.contentView.getWindowVisibleDisplayFrame(frame);
            // Adds the decor's top inset back, so an unobstructed window gives the full root
            // height; e.g. a frame of 80..1920 with top 80 gives 1920.
            int visibleHeight = frame.bottom - frame.top + decorTop;
            if (visibleHeight != helper.lastVisibleHeight) {
                int contentViewHeight = helper.contentView.getRootView().getHeight();

                int heightDiffer = contentViewHeight - visibleHeight;
                // keyboard is considered shown when it covers more than a quarter of the root view
                if (heightDiffer > contentViewHeight / 4) {
                    // This equals visibleHeight. e.g. root 1920 and visible 1100 give a gap of
                    // 820, which is over 480, so the content height becomes 1100.
                    int realVisableHeight = contentViewHeight - heightDiffer;
                    helper.contentLayoutParams.height = realVisableHeight;
                } else {
                    helper.contentLayoutParams.height = helper.originalHeight;
                }
                helper.contentView.requestLayout();
                helper.lastVisibleHeight = visibleHeight;
            }
        }
    }
}
