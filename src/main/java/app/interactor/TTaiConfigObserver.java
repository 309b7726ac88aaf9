/*
 * LiveData observer over a list of TTai configs that sets the hub's ttaiReady flag from the config
 * with id 301. That config's value is parsed as a float, and the flag becomes true only for a
 * number above zero. Whenever the list is non-empty, the chosen config, or null, is logged.
 */
package app.interactor;

import androidx.lifecycle.Observer;

import kotlin.ResultKt;
import com.meta.box.data.model.ttai.TTaiConfig;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;

public final class TTaiConfigObserver implements Observer {
    public final InteractorHub owner;

    public TTaiConfigObserver(InteractorHub owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Object match;
        InteractorHub hub = this.owner;
        List list = (List) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hub, "this$0");
        // A null or empty list does nothing: no log is written, and ttaiReady keeps its old value.
        if (!(list == null || list.isEmpty())) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                // The first config with id 301 wins; any later ones are ignored.
                if (((TTaiConfig) match).getId() == 301) {
                    break;
                }
            }
            TTaiConfig config = (TTaiConfig) match;
            // When no such config exists, ttaiReady is left unchanged.
            if (config != null) {
                try {
                    value = Float.parseFloat(config.getValue());
                } catch (Throwable th) {
                    value = ResultKt.createFailure(th);
                }
                // an unparsable value counts as 0
                if (value instanceof Result.Failure) {
                    value = Float.valueOf(0.0f);
                }
                // For example, "0.5" gives true, while "0", "-1" and "NaN" give false.
                boolean ready = ((Number) value).floatValue() > 0.0f;
                hub.ttaiReady = ready;
            }
            String message = kotlin.jvm.internal.Intrinsics.stringPlus("AutoRefundInteractor config:", config);
            timber.log.Timber.d(message);
        }
    }
}
