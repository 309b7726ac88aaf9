/*
 * Forwards a discount-and-balance pair unchanged to the wrapped callback after a null check.
 * PurchasePayController wraps a PurchaseDiscountCallback in it before handing it to
 * getLeCoinDiscount.
 */
package app.pay.agent;

import com.meta.box.data.model.pay.PaymentDiscountResult;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiscountResultCallback extends Lambda<Unit> implements Function1<Pair<PaymentDiscountResult, Long>, Unit> {
    public final Function1<Pair<PaymentDiscountResult, Long>, Unit> callback;

    public DiscountResultCallback(Function1<? super Pair<PaymentDiscountResult, Long>, Unit> callback) {
        super(1);
        // The unchecked cast narrows the wildcard type. invoke only ever passes a
        // Pair<PaymentDiscountResult, Long>, so the cast holds.
        this.callback = (Function1<Pair<PaymentDiscountResult, Long>, Unit>) (Function1) callback;
    }

    @Override
    public Unit invoke(Pair<PaymentDiscountResult, Long> pair) {
        Pair<PaymentDiscountResult, Long> it = pair;
        Intrinsics.checkNotNullParameter(it, "it");
        callback.invoke(it);
        return Unit.INSTANCE;
    }
}
