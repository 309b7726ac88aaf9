/*
 * Observer adapter that casts each emitted value to room info and hands it to the wrapped
 * function, the same steps as RoomInfoCallbackObserver.
 */
package app.mgs.room;

import androidx.lifecycle.Observer;

import com.meta.biz.mgs.data.model.MgsRoomInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RoomInfoObserver implements Observer {
    public final Function1 callback;

    public RoomInfoObserver(Function1 callback) {

        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        Function1 function = this.callback;
        MgsRoomInfo info = (MgsRoomInfo) value;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The function's return value is discarded.
        function.invoke(info);
    }
}
