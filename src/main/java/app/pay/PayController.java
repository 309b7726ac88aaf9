/*
 * Holds the state shared by the pay popup, its pay click handler and PayCallbackForwarder: the
 * params, the channel list built in showView and the view to call back. The account and key-value
 * lookups are lazy, so Koin is only queried on the first getValue.
 */
package app.pay;

import android.app.Application;

import com.meta.box.data.model.pay.PayChannelInfo;
import com.meta.box.data.model.pay.PayParams;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PayController {

    public final Application metaApp;
    public final Lazy userViewModel;
    public final Lazy kvStore;
    public PayChannelListener viewCall;
    public ArrayList<PayChannelInfo> payChannels;
    public PayParams payParams;

    public PayController(final Application metaApp) {
        super();
        Intrinsics.checkNotNullParameter(metaApp, "metaApp");
        this.metaApp = metaApp;
        this.payChannels = new ArrayList<PayChannelInfo>();
        this.userViewModel = kotlin.LazyKt.lazy(AccountInteractorLookup.instance);
        this.kvStore = kotlin.LazyKt.lazy(AppKvStoreLookup.instance);
    }

}
