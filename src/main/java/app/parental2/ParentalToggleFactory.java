/*
 * Lazy initializer that reads the parental-model flag from PandoraToggle once and logs it; the
 * Lazy caching the result means later flag changes go unseen.
 */
package app.parental2;

import com.meta.box.function.pandora.PandoraToggle;

import timber.log.Timber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentalToggleFactory extends Lambda implements Function0 {
    public static final ParentalToggleFactory instance = new ParentalToggleFactory();

    public ParentalToggleFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        boolean parentalModelToggleOpen = PandoraToggle.INSTANCE.getParentalModel();
        String message = "isParentalModelToggleOpen " + parentalModelToggleOpen;
        message = "Parental-Model " + message;
        Timber.d(message);
        // The boolean is boxed to Boolean, which callers unbox after getValue.
        return parentalModelToggleOpen;
    }
}
