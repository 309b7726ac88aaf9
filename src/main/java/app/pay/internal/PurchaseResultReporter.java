/*
 * Adapts payment results into calls on the purchase state's current listener. Each result is
 * passed on only while the state still has a listener, so after the dialog resets, results are
 * silently dropped. Success and failure also send an exchange-result analytics event with the
 * button price and game package, and failure adds the reason. Updates are forwarded with no event.
 */
package app.pay.internal;

import app.analytics2.EventNames;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.pandora.AnalyticsTracker;
import app.pay.PayResultCallback;

import com.meta.box.data.model.pay.PayParams;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PurchaseResultReporter implements PayResultCallback {
    /**
     * Shared with the dialog; the listener is read afresh on each call, so detaching it takes
     * effect at once.
     */
    public final PurchaseState state;

    public PurchaseResultReporter(PurchaseState purchaseState) {
        this.state = purchaseState;
    }

    @Override
    public void onPayFailure(PayParams payParams, Integer errorCode, String errorMsg) {
        PurchaseListener purchaseListener = this.state.listener;
        if (purchaseListener != null) {
            purchaseListener.onPayFailure(payParams, errorMsg, errorCode);
            Pair[] pairArr = new Pair[4];
            pairArr[0] = new Pair("result", "failure");
            pairArr[1] = new Pair("button_price", Long.valueOf(this.state.buttonPrice));
            // Null params or a missing package name are logged as an empty string.
            String gamePackageName = payParams != null ? payParams.getGamePackageName() : null;
            if (gamePackageName == null) {
                gamePackageName = "";
            }
            pairArr[2] = new Pair("game_pkg", gamePackageName);
            // Only the failure event carries this key; a null message becomes an empty reason.
            pairArr[3] = new Pair("failure_reason", errorMsg == null ? "" : errorMsg);
            Map t = MapsKt.mapOf(pairArr);
            EventDescriptor event = EventNames.eventGameItemsExchangeResult;
            EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
            eventWrapper.putParams(t);
            eventWrapper.send();
        }
    }

    @Override
    public void onPaySuccess(PayParams payParams) {
        PurchaseListener purchaseListener = this.state.listener;
        if (purchaseListener != null) {
            purchaseListener.onPaySuccess(payParams);
            Pair[] pairArr = new Pair[3];
            pairArr[0] = new Pair("result", "success");
            pairArr[1] = new Pair("button_price", Long.valueOf(this.state.buttonPrice));
            // The success event has three entries, one fewer than failure, since it carries no
            // reason.
            String gamePackageName = payParams != null ? payParams.getGamePackageName() : null;
            if (gamePackageName == null) {
                gamePackageName = "";
            }
            pairArr[2] = new Pair("game_pkg", gamePackageName);
            Map t = MapsKt.mapOf(pairArr);
            EventDescriptor event = EventNames.eventGameItemsExchangeResult;
            EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
            eventWrapper.putParams(t);
            eventWrapper.send();
        }
    }

    @Override
    public void onPayUpdate(PayParams payParams) {
        PurchaseListener purchaseListener = this.state.listener;
        if (purchaseListener != null) {
            // Unlike success and failure, no analytics event is sent for an update.
            purchaseListener.onPayUpdate(payParams);
        }
    }
}
