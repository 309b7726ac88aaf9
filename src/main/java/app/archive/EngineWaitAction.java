/*
 * Wraps MetaCore.get().waitForEngine() as a no-argument Kotlin function so it can be passed
 * wherever a Function0 is expected; INSTANCE holds no state, so one object serves every caller.
 */
package app.archive;

import core.client.MetaCore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EngineWaitAction extends Lambda implements Function0 {
    public static final EngineWaitAction INSTANCE = new EngineWaitAction();

    public EngineWaitAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        MetaCore.get().waitForEngine();
        return Unit.INSTANCE;
    }
}
