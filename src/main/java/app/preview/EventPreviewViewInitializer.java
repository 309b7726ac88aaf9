/*
 * Wires up the inflated floating window. It binds the list to a new linear layout manager and the
 * shared adapter. It attaches the close, clear and expand buttons, and refilters on each edit of
 * the filter field. It is a reference to EventPreview.initView bound to the preview instance, and
 * runs each time the window view is created.
 */
package app.preview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meta.analytics.R;

import java.util.Objects;

import unnamed.EventPreviewClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EventPreviewViewInitializer extends FunctionReferenceImpl implements Function1 {
    public EventPreviewViewInitializer(EventPreview receiver) {
        super(1, receiver, EventPreview.class, "initView", "initView(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        View view = (View) p1;
        Intrinsics.checkNotNullParameter(view, "p1");
        EventPreview preview = (EventPreview) this.receiver;
        Objects.requireNonNull(preview);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.listView);
        // Stored statically so ScrollToEndRunnable can scroll this list; each new window replaces
        // the previous manager.
        EventPreview.layoutManager = new LinearLayoutManager(view.getContext());
        Intrinsics.checkNotNullExpressionValue(listView, "listView");
        listView.setLayoutManager(EventPreview.layoutManager);
        // The same lazy adapter is used each time, so lines submitted earlier reappear in a new
        // window.
        listView.setAdapter(preview.getAdapter());
        view.findViewById(R.id.btn_close).setOnClickListener(EventPreviewClickListener.CLOSE);
        view.findViewById(R.id.btn_clear).setOnClickListener(EventPreviewClickListener.CLEAR);
        TextView expandView = (TextView) view.findViewById(R.id.btn_expand);
        // The listener gets the whole view so it can find the root to resize.
        expandView.setOnClickListener(new ExpandClickListener(view, expandView));
        View filterView = view.findViewById(R.id.et_filter);
        Intrinsics.checkNotNullExpressionValue(filterView, "view.findViewById<EditText>(R.id.et_filter)");
        ((TextView) filterView).addTextChangedListener(new PreviewTextWatcher());
        return Unit.INSTANCE;
    }
}
