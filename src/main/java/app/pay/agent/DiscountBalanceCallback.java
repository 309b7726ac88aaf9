/*
 * Refreshes an internal purchase when a new balance arrives. The Long half of the pair is compared
 * with the balance stored in the controller's current PayParams, and only a changed value is
 * written back and rebound to the open InternalPurchaseDialog and its PurchaseState. The discount
 * half is ignored. Because notifyPayResult clears the controller's payParams, a balance that
 * arrives after the purchase has ended updates nothing.
 */
package app.pay.agent;

import app.pay.internal.InternalPurchaseDialog;
import app.pay.internal.PurchaseState;

import com.meta.box.data.model.pay.InternalPurchasePayParams;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PaymentDiscountResult;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiscountBalanceCallback extends Lambda<Unit> implements Function1<Pair<? extends PaymentDiscountResult, ? extends Long>, Unit> {
    public final PurchasePayController controller;

    public DiscountBalanceCallback(PurchasePayController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public Unit invoke(Pair<? extends PaymentDiscountResult, ? extends Long> pair) {
        Pair<? extends PaymentDiscountResult, ? extends Long> it = pair;
        Intrinsics.checkNotNullParameter(it, "it");
        long longValue = it.getSecond().longValue();
        PayParams payParams = this.controller.payParams;
        InternalPurchasePayParams purchasePayParams;
        // A missing payParams or purchase params counts as a stored balance of 0. For example,
        // with 500 stored, a new value of 300 is applied, while a new value of 500 changes
        // nothing.
        if (longValue != (payParams == null || (purchasePayParams = payParams.getPurchasePayParams()) == null ? 0L : purchasePayParams.getUserBalanceCount())) {
            PayParams payParams2 = this.controller.payParams;
            InternalPurchasePayParams purchasePayParams2;
            if (payParams2 != null && (purchasePayParams2 = payParams2.getPurchasePayParams()) != null) {
                purchasePayParams2.setUserBalanceCount(longValue);
            }
            PurchasePayController purchasePayController = this.controller;
            PayParams payParams3 = purchasePayController.payParams;
            if (payParams3 != null) {
                // payParams不为null则此时弹窗应该是弹出来的
                InternalPurchaseDialog internalPurchaseDialog = purchasePayController.payDialog;
                if (internalPurchaseDialog != null) {
                    Intrinsics.checkNotNullParameter(payParams3, "payParams");
                    PurchaseState purchaseState = internalPurchaseDialog.purchaseState;
                    if (purchaseState != null) {
                        // The state and the dialog are bound to the same updated PayParams.
                        purchaseState.bindParams(payParams3);
                    }
                    internalPurchaseDialog.bindPayParams(payParams3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
