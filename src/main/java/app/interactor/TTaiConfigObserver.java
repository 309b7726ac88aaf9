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
    public final void onChanged(Object obj) {
        Object obj2;
        InteractorHub this_ = this.owner;
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
        // A null or empty list is ignored, and ttaiReady keeps its previous value.
        if (!(list == null || list.isEmpty())) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it.next();
                // Only the first entry with id 301 is used.
                if (((TTaiConfig) obj2).getId() == 301) {
                    break;
                }
            }
            TTaiConfig t = (TTaiConfig) obj2;
            // With no such entry, ttaiReady is left unchanged.
            if (t != null) {
                try {
                    obj = Float.parseFloat(t.getValue());
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                // an unparsable value counts as 0
                if (obj instanceof Result.Failure) {
                    obj = Float.valueOf(0.0f);
                }
                // Ready only when the value is above zero: "0.5" gives true, while "0" or "-1"
                // give false.
                boolean z = ((Number) obj).floatValue() > 0.0f;
                this_.ttaiReady = z;
            }
            String str = kotlin.jvm.internal.Intrinsics.stringPlus("AutoRefundInteractor config:", t);
            timber.log.Timber.d(str, new Object[0]);
        }
    }
}
