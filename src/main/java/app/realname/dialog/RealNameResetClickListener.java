/*
 * Handles a click that lets the user edit real-name data again. It reports an edit click event,
 * empties the name and ID number inputs, and then asks the dialog to set up its edit fields again.
 */
package app.realname.dialog;

import android.view.View;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.meta.box.databinding.DialogRealNameGameBinding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RealNameResetClickListener extends Lambda implements Function1 {

    public final DialogRealNameGameBinding dialogRealNameGameBinding;
    public final RealNameDialog dialog;

    public RealNameResetClickListener(DialogRealNameGameBinding binding, RealNameDialog dialog) {
        super(1);
        this.dialogRealNameGameBinding = binding;
        this.dialog = dialog;
    }

    public Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        EventDescriptor eventUserTabIdentificationPageEditClick = EventNames.eventUserTabIdentificationPageEditClick;
        Integer type = 0;
        // The event carries a single type parameter with the value 0.
        Pair[] pairs = new Pair[]{new Pair<>("type", type)};
        Intrinsics.checkNotNullParameter(eventUserTabIdentificationPageEditClick, "event");
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(eventUserTabIdentificationPageEditClick);
        for (Pair pair : pairs) {
            eventWrapper.putParam((String) pair.getFirst(), pair.getSecond());
        }
        eventWrapper.send();
        DialogRealNameGameBinding dialogRealNameGameBinding = this.dialogRealNameGameBinding;
        // Both inputs are emptied before initEditFields runs, so initEditFields sees both fields
        // already empty.
        dialogRealNameGameBinding.etIdentifyRealName.setText("");
        dialogRealNameGameBinding.etIdentifyNumber.setText("");
        this.dialog.initEditFields();
        return Unit.INSTANCE;
    }
}
