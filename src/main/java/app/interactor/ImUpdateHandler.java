/*
 * Wraps a callback for incoming IM updates: each invocation first reloads the owner's unread
 * count, then hands the update and callback to ImInteractor.postImUpdate, and returns Unit.
 */
package app.interactor;

import com.meta.box.data.model.im.ImUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImUpdateHandler extends Lambda<java.lang.Object> implements Function1<ImUpdate, java.lang.Object> {
    public final Function1<ImUpdate, Unit> callback;
    public final ImInteractor owner;

    public ImUpdateHandler(ImInteractor imInteractor, Function1<? super ImUpdate, Unit> callback) {
        // Arity 1, matching the single ImUpdate argument.
        super(1);
        this.owner = imInteractor;
        this.callback = (Function1<ImUpdate, Unit>) callback;
    }

    @Override
    public java.lang.Object invoke(ImUpdate update) {
        this.owner.loadUnreadCount();
        ImInteractor.postImUpdate(this.owner, update, this.callback);
        return Unit.INSTANCE;
    }
}
