/*
 * Holds the floating event preview's state in static fields. These are the formatted event lines,
 * the filter text, the lazily built adapter and date formatter, and the layout manager set when
 * the window view is built. open turns the preview on and shows the window. New lines and filter
 * edits both go through applyFilter, which resubmits the matching lines and scrolls to the end.
 */
package app.preview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meta.analytics.preivew.EventPreviewListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class EventPreview {

    /**
     * Toggled by ExpandClickListener; true means the window is currently in its doubled height.
     */
    public static boolean expanded;

    public static final EventPreview INSTANCE = new EventPreview();

    /**
     * MainScope, so coroutines launched here run on the main thread.
     */
    public static final CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();

    /**
     * An empty string means no filtering.
     */
    public static String filterText = "";

    public static final kotlin.Lazy dateFormat = kotlin.LazyKt.lazy(EventDateFormatFactory.INSTANCE);

    public static final kotlin.Lazy adapter = kotlin.LazyKt.lazy(EventPreviewAdapterFactory.INSTANCE);

    public static kotlin.jvm.functions.Function0<Unit> onDismiss;

    /**
     * Null until the window view is initialized; ScrollToEndRunnable skips scrolling while it is
     * null.
     */
    public static LinearLayoutManager layoutManager;

    /**
     * EventPreviewShower appends to this list; applyFilter reads it to build the shown subset.
     */
    public static final List<String> events = new ArrayList<>();

    /**
     * Set here by open and read by CoreEventSink.send before building preview text.
     */
    public static volatile boolean enabled;

    public final void open(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Without the overlay permission, open returns before enabled is set, so no events are
        // previewed.
        if (!com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context)) {
            return;
        }
        EventPreview.enabled = true;
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EventPreviewOpener(context, null));
    }

    // 按过滤文本筛选事件后提交列表，并滚动到末尾
    public static final void applyFilter(EventPreview preview) {
        Iterable source = events;
        Collection filtered = new ArrayList();
        Iterator iterator = source.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                source = filtered;
                break;
            }

            Object element = iterator.next();
            String line = (String) element;
            boolean matches;
            // Matching is a case-sensitive substring test; an empty filter keeps every line.
            if (filterText.length() == 0) {
                matches = true;
            } else {
                matches = kotlin.text.StringsKt.contains(line, filterText, false);
            }

            if (matches) {
                filtered.add(element);
            }
        }

        // The adapter runs the callback after it commits the new list, so the scroll sees the
        // updated items.
        preview.getAdapter().submitList((List) source, ScrollToEndRunnable.INSTANCE);
    }

    public final EventPreviewListAdapter getAdapter() {
        return (EventPreviewListAdapter) adapter.getValue();
    }

}
