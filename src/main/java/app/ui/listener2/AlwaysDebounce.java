package app.ui.listener2;

import y.v.c.Function0;
import y.v.d.Lambda;

/**
 * Default needAntiViolence: debouncing is always on.
 */
public final class AlwaysDebounce extends Lambda implements Function0<Boolean> {
    public static final AlwaysDebounce INSTANCE = new AlwaysDebounce();

    public AlwaysDebounce() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return Boolean.TRUE;
    }
}
