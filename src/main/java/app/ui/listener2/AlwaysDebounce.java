/*
 * A zero-argument function that always answers true; DebouncedClickListener uses its single
 * instance as its default debounce predicate.
 */
package app.ui.listener2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysDebounce extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AlwaysDebounce INSTANCE = new AlwaysDebounce();

    public AlwaysDebounce() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return Boolean.TRUE;
    }
}
