/*
 * Interrupt handler for an install: invoking it logs the interruption and reports failure by
 * calling the stored result callback with false.
 */
package app.interactor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstallInterruptAction extends Lambda implements Function0 {

    public final Function1<Boolean, Unit> onResult;


    @Override
    public Object invoke() {
        timber.log.Timber.d("installVa interrupt");
        // The callback receives false here regardless of how far the install had got.
        onResult.invoke(false);
        return Unit.INSTANCE;
    }

    public InstallInterruptAction(Function1<? super Boolean, Unit> function1) {
        super(0);
        this.onResult = (Function1<Boolean, Unit>) function1;
    }


}
