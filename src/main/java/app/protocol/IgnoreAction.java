/*
 * No-op Function0: invoke does nothing and returns Unit, and the shared INSTANCE serves every
 * caller.
 */
package app.protocol;

public final class IgnoreAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final IgnoreAction INSTANCE = new IgnoreAction();

    public IgnoreAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
