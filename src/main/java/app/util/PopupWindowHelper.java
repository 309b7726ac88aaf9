/*
 * Holds the settings and content view of a popup window and caches child-view lookups by id.
 * focusable, outsideTouchable and touchable start true, and layoutId starts at -1. findView
 * returns null until contentView is set.
 */
package app.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupWindowHelper {

    public static final Companion Companion = new Companion(null);

    public final Context context;

    public View contentView;

    public PopupWindow popupWindow;

    public float width;

    public float height;

    public boolean focusable;

    public boolean outsideTouchable;

    public int layoutId;

    public boolean touchable;

    /**
     * Cache of views found by id. Its entries stay after contentView changes, so a later lookup
     * then returns the view from the earlier content.
     */
    public final SparseArray<View> views;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public PopupWindowHelper(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.context = context;
        this.focusable = true;
        this.outsideTouchable = true;
        this.layoutId = -1;
        this.touchable = true;
        this.views = new SparseArray<>();
    }

    public final <T extends View> T findView(int id) {
        View view = this.views.get(id);
        View contentView = this.contentView;
        if (contentView == null) {
            timber.log.Timber.tag("JohnDoe_PopwindowUtil").i("mContentView is null!");
            return null;
        }
        // A miss, including a stored null for an id that was not found, repeats findViewById; null
        // results are stored as well.
        if (view == null) {
            view = contentView.findViewById(id);
            this.views.put(id, view);
        }
        // Unchecked cast: a wrong T fails with ClassCastException at the caller.
        return (T) view;
    }
}
