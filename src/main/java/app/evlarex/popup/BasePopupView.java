/*
 * Base type for popups that are added straight to an activity's window manager. Subclasses supply
 * the portrait and landscape layouts, the gravity mode, view binding and showing. dismissView
 * removes the view and records the popup as hidden, and isVisible reads that state.
 */
package app.evlarex.popup;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends ActivityHolder {

    public View view;

    public int dismissState; //0显示，1隐藏

    public abstract void showView();

    public abstract void bindView(@NonNull View contentView);

    public abstract int getPortraitLayout();

    public abstract int getLandscapeLayout();

    public abstract int getGravityMode();

    public void dismissView() {
        // Returns early without changing dismissState when there is no view or no live activity.
        if (view == null || getActivity() == null) return;
        Activity activity = getActivity();
        timber.log.Timber.d("%s dismissView%s", "MOD_PAY", activity);
        if (activity != null && view != null){
            try {
                // Only an attached view is removed, and any failure during removal is ignored.
                if (view.isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(view);
                }
            } catch (Throwable e) {
                // 移除失败时忽略
            }
        }
        // Marked hidden even if removal threw.
        dismissState = 1;
    }

    public boolean isVisible() {
        return dismissState == 0;
    }
}
