/*
 * Forwards a fake-interrupt event from the downloader to a no-argument caller function.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFakeInterrupt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FakeInterruptForwarder implements IDownloadFakeInterrupt {
    public final Function0<Unit> fakeInterrupt;

    public FakeInterruptForwarder(Function0<Unit> fakeInterrupt) {
        this.fakeInterrupt = fakeInterrupt;
    }

    /**
     * The int code is ignored; every event triggers the same call.
     */
    @Override
    public final void on(final int code) {
        this.fakeInterrupt.invoke();
    }
}
