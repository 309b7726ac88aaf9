/*
 * Holds the params, price and balance of one internal purchase plus a reference to its listener.
 * bindParams stores the params, takes the price from the discount result's pay amount and the
 * balance from the user balance count, and logs the exchange-open event. isBalanceInsufficient
 * compares the two values, and the dialog and reporter read both from here. tracker opens the
 * recharge page when the balance is short.
 */
package app.pay.internal;

import android.app.Application;

import app.ad.adfree.AdFreeHelper;
import app.analytics2.EventNames;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.pandora.AnalyticsTracker;

import com.meta.box.data.model.pay.InternalPurchasePayParams;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PaymentDiscountResult;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PurchaseState {
    /**
     * Set and cleared by the dialog; PurchaseResultReporter forwards results only while this is
     * non-null.
     */
    public PurchaseListener listener;
    public final Application application;
    public long balance;
    public long buttonPrice;
    public PayParams params;

    public final AdFreeHelper tracker;

    public PurchaseState(Application application) {
        Intrinsics.checkNotNullParameter(application, "metaApp");
        this.application = application;
        this.tracker = new AdFreeHelper(application);
    }

    /**
     * Throws until bindParams has run, so callers must bind first.
     */
    public final PayParams getParams() {
        PayParams payParams = this.params;
        if (payParams != null) {
            return payParams;
        }
        Intrinsics.throwUninitializedPropertyAccessException("params");
        throw null;
    }

    /**
     * Strictly greater: price 50 with balance 30 is insufficient, and 50 with 50 is enough; with
     * both defaulted to 0 it reports enough.
     */
    public final boolean isBalanceInsufficient() {
        return this.buttonPrice > this.balance;
    }

    public final void bindParams(PayParams payParams) {
        String str;
        InternalPurchasePayParams payAmountParams;
        PaymentDiscountResult discountResult;
        Long payAmount;
        Intrinsics.checkNotNullParameter(payParams, "params");
        Intrinsics.checkNotNullParameter(payParams, "<set-?>");
        this.params = payParams;
        long j = 0;
        payAmountParams = payParams.getPurchasePayParams();
        // Any missing level of params, discount result or pay amount yields a price of 0.
        this.buttonPrice = (payAmountParams == null || (discountResult = payAmountParams.getDiscountResult()) == null
                || (payAmount = discountResult.getPayAmount()) == null) ? 0 : payAmount.longValue();
        InternalPurchasePayParams purchasePayParams = payParams.getPurchasePayParams();
        if (purchasePayParams != null) {
            // A missing purchase block leaves the balance at 0.
            j = purchasePayParams.getUserBalanceCount();
        }
        this.balance = j;
        Pair[] pairArr = new Pair[4];
        // The status here uses the values just computed, so the event shows the state at opening.
        pairArr[0] = new Pair("price", Integer.valueOf(payParams.getPPrice()));
        Long valueOf = Long.valueOf(this.buttonPrice);
        pairArr[1] = new Pair("button_price", valueOf);
        pairArr[2] = new Pair("status", isBalanceInsufficient() ? "insufficient" : "enough");
        String gamePackageName = payParams.getGamePackageName();
        if (gamePackageName == null) {
            str = "";
        } else {
            str = gamePackageName;
        }
        pairArr[3] = new Pair("game_pkg", str);
        Map t = MapsKt.mapOf(pairArr);
        EventDescriptor event = EventNames.eventGameItemsExchangeOpen;
        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
        eventWrapper.putParams(t);
        eventWrapper.send();
    }
}
