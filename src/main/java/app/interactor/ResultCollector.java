/*
 * Flow collector for a request result: each emitted DataResult is reduced to a success flag. A
 * true flag stops the owner's timer, and the flag is passed to the optional callback.
 */
package app.interactor;

import com.meta.box.data.base.DataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResultCollector implements FlowCollector {

    public final LogoffInteractor owner;

    public final Function1 onResult;

    public ResultCollector(LogoffInteractor owner, Function1 onResult) {
        this.owner = owner;
        this.onResult = onResult;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        DataResult it = (DataResult) value;
        // Success needs both a successful result and data equal to Boolean.TRUE; a successful
        // result carrying false or null data counts as failure and leaves the timer running.
        boolean success = it.isSuccess() && kotlin.jvm.internal.Intrinsics.areEqual(it.getData(), Boolean.TRUE);
        if (success) {
            owner.stopTimer();
        }
        Function1 callback = onResult;
        Object unit = null;
        if (callback != null) {
            callback.invoke(Boolean.valueOf(success));
            unit = Unit.INSTANCE;
        }
        return unit == CoroutineSingletons.COROUTINE_SUSPENDED ? unit : Unit.INSTANCE;
    }
}
