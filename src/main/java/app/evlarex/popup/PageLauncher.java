package app.evlarex.popup;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a popup view over an activity's window. The view is inflated from the host's resources
 * (portrait layout from getPortraitLayout, landscape from getLandscapeLayout) and the page data reaches the
 * popup as its "_GAME_PAGE_DATA_" extra.
 */
public final class PageLauncher {

    public static final String KEY_PAGE_DATA = "_GAME_PAGE_DATA_";

    public final WeakReference<Activity> activityRef;
    public Object pageData;

    public PageLauncher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public final PageLauncher setPageData(Object data) {
        this.pageData = data;
        return this;
    }

    public final void show(BasePopupView popup, Application metaApp) {
        Activity activity = activityRef.get();
        if (popup == null || activity == null || activity.isFinishing()) {
            return;
        }
        popup.activityRef = new WeakReference<>(activity);
        Map<String, Object> extras = new HashMap<>();
        if (pageData != null) {
            extras.put(KEY_PAGE_DATA, pageData);
        }
        popup.extras = extras;
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int layout = landscape ? popup.getLandscapeLayout() : popup.getPortraitLayout();
        View view = LayoutInflater.from(metaApp == null ? activity : metaApp).inflate(layout, null);
        popup.view = view;
        popup.bindView(view);
        WindowManager.LayoutParams params = PopupLayoutFactory.SingletonHolder.INSTANCE.createLayoutParams(activity, popup.getGravityMode());
        activity.getWindowManager().addView(view, params);
        popup.dismissState = 0;
        popup.showView();
    }
}
