/*
 * Shared zero-argument function that reads the home game list style from PandoraToggle each time
 * it is called and returns it boxed as an Integer; HomeStyleHolder uses it as its lazy
 * initializer.
 */
package app.home;

import com.meta.box.function.pandora.PandoraToggle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeStyleGetter extends Lambda implements Function0 {
    public static final HomeStyleGetter INSTANCE = new HomeStyleGetter();

    public HomeStyleGetter() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(PandoraToggle.INSTANCE.getHomeGameListStyle());
    }
}
