/*
 * One-argument function that calls the two-argument callback it is given with the captured key and
 * value, in that order, and returns Unit.
 */
package app.interactor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StringPairDispatch extends Lambda implements Function1 {
    public final String key;
    public final String value;

    public StringPairDispatch(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke(Object callback) {
        ((Function2) callback).invoke(key, value);
        return Unit.INSTANCE;
    }
}
