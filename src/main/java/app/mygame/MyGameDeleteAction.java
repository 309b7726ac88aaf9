/*
 * Callback for the delete choice in the batch popup: it sends the mygameBatchPopupDelete event,
 * then asks the fragment's view model to delete the item captured at construction.
 */
package app.mygame;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;

import com.meta.box.data.model.MyGameItem;
import com.meta.box.ui.mygame.MyGamePageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyGameDeleteAction extends Lambda implements Function0 {
    public final MyGamePageFragment fragment;
    public final MyGameItem item;

    public MyGameDeleteAction(MyGamePageFragment myGamePageFragment, MyGameItem myGameItem) {
        super(0);
        this.fragment = myGamePageFragment;
        this.item = myGameItem;
    }

    @Override
    public Object invoke() {
        EventDescriptor eventDescriptor = EventNames.mygameBatchPopupDelete;
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        // The event goes out before the deletion, so it is recorded even if getViewModel or
        // deleteGame throws.
        RemoteConfig.analyticsTracker.track(eventDescriptor).send();
        this.fragment.getViewModel().deleteGame(this.item);
        return Unit.INSTANCE;
    }
}
