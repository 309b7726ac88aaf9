/*
 * No-op Function0 whose invoke returns Unit; the single shared INSTANCE needs no state.
 */
package app.protocol;

public final class SilentAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SilentAction INSTANCE = new SilentAction();

    public SilentAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
