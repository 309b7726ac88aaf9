/*
 * View click listener that acts on the shared EventPreview state. Mode 1 empties the event list
 * and resubmits it to the adapter. Mode 0 does the same, and also disables and collapses the
 * preview, hides the EventPreview view through RenroTecManager, drops the layout manager, and runs
 * onDismiss when it is set.
 */
package unnamed;

import android.view.View;

import app.tortemex.easy.RenroTecManager;
import app.preview.EventPreview;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreviewResetClickListener implements View.OnClickListener {
    public static final PreviewResetClickListener resetInstance = new PreviewResetClickListener(0);
    public static final PreviewResetClickListener clearInstance = new PreviewResetClickListener(1);

    public final int mode;

    public PreviewResetClickListener(int _mode) {
        mode = _mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            // Any mode other than 0 or 1 throws a NullPointerException.
            if (mode != 1) throw null;
            EventPreview eventPreview = EventPreview.INSTANCE;
            List<String> sys2 = EventPreview.events;
            // The shared list is cleared in place and that same list object is submitted, so every
            // holder of EventPreview.events sees it empty.
            sys2.clear();
            eventPreview.getAdapter().submitList(sys2);
            return;
        }
        EventPreview eventPreview = EventPreview.INSTANCE;
        // The flags are reset first, so the rest of the teardown runs with the preview already
        // marked disabled and collapsed.
        EventPreview.enabled = false;
        EventPreview.expanded = false;
        List<String> sys = EventPreview.events;
        sys.clear();
        eventPreview.getAdapter().submitList(sys);
        RenroTecManager.setVisible("EventPreview", false);
        EventPreview.layoutManager = null;
        // onDismiss runs last, after all the state above is reset, so it sees an empty, hidden
        // preview.
        Function0<Unit> fn = EventPreview.onDismiss;
        if (fn != null) fn.invoke();
    }
}
