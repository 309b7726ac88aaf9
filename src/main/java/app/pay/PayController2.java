/*
 * Routes a payment to one of four pay clients registered once in static state. startPay takes the
 * first client whose pay version equals the params' agent pay version. It attaches the result
 * callback to that client, raises payInProgress and hands the params over. If no client matches,
 * nothing runs and the callback is never called. The current activity is held weakly and read
 * through getActivity, and the two flags are exposed read-only.
 */
package app.pay;

import android.app.Activity;

import app.fennovio.client.BasePayClient;
import app.fennovio.client.InternalPayClient;
import app.fennovio.client.JoinV1PayClient;
import app.fennovio.client.JoinV2PayClient;
import app.fennovio.client.OwnPayClient;
import app.util.GsonProvider;

import com.meta.box.data.model.pay.PayParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class PayController2 {
    /**
     * Searched in insertion order, so if two clients report the same pay version the earlier one
     * always wins.
     */
    public static final List<BasePayClient> handlers = new ArrayList<>();

    public static final PayController2 INSTANCE = null;
    public static final AtomicBoolean payInProgress = new AtomicBoolean(false);
    public static final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Weak so the controller does not keep an activity alive; getActivity returns null if this was
     * never set or the activity was collected.
     */
    public static WeakReference<Activity> activity = null;

    static {
        handlers.add(new JoinV1PayClient());
        handlers.add(new JoinV2PayClient());
        handlers.add(new OwnPayClient());
        handlers.add(new InternalPayClient());
    }

    public static final void startPay(PayParams payParams, PayResultCallback payResultCallback) {
        Intrinsics.checkNotNullParameter(payParams, "payParams");
        Intrinsics.checkNotNullParameter(payResultCallback, "callback");
        timber.log.Timber.d("PayController%s", GsonProvider.gson.toJson(payParams));
        Iterator<BasePayClient> it = handlers.iterator();
        while (it.hasNext()) {
            BasePayClient basePayClient = it.next();
            // Exact match only; when the loop finds none, payInProgress stays as it was and the
            // callback is dropped.
            if (basePayClient.getPayVersion() == payParams.getAgentPayVersion()) {
                Intrinsics.checkNotNullParameter(payResultCallback, "onPayCallback");
                // Attached before startPay so the client already has somewhere to report a result
                // that arrives during the call.
                basePayClient.callback = payResultCallback;
                payInProgress.set(true);
                basePayClient.startPay(payParams);
                return;
            }
        }
    }

    public static final Activity getActivity() {
        WeakReference<Activity> weakReference = activity;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public static final boolean isPending() {
        return pending.get();
    }

    public static final boolean isPayInProgress() {
        return payInProgress.get();
    }
}
