/*
 * Continues an internal purchase once the discount and balance lookup returns. A null discount
 * result ends the purchase through the completion callback with a discount-error message.
 * Otherwise the discount, balance and product name are copied into PayParams, which becomes the
 * controller's current payParams. The controller's InternalPurchaseDialog is then rebound to these
 * params if it is visible. If not, it is replaced by a new dialog that reports to
 * PayCallbackAdapter and is launched through PageLauncher.
 */
package app.pay.agent;

import android.app.Activity;

import app.evlarex.popup.BasePopupView;
import app.evlarex.popup.PageLauncher;
import app.pay.internal.InternalPurchaseDialog;
import app.pay.internal.PurchaseState;

import com.meta.box.data.model.pay.InternalPurchasePayParams;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PaymentDiscountResult;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseDiscountCallback extends Lambda<Unit> implements Function1<Pair<? extends PaymentDiscountResult, ? extends Long>, Unit> {
    // 完成回调
    public final Function3<Boolean, PayParams, String, Unit> callback;
    /**
     * The PayParams built by startInternalPurchase. It is changed here and shared with the
     * controller.
     */
    public final PayParams payParams;
    public final PurchasePayController controller;
    public final Activity activity;

    public PurchaseDiscountCallback(Function3<? super Boolean, ? super PayParams, ? super String, Unit> callback, PayParams payParams, PurchasePayController controller, Activity activity) {
        super(1);
        this.callback = (Function3<Boolean, PayParams, String, Unit>) (Function3) callback;
        this.payParams = payParams;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Pair<? extends PaymentDiscountResult, ? extends Long> pair) {
        Pair<? extends PaymentDiscountResult, ? extends Long> it = pair;
        Intrinsics.checkNotNullParameter(it, "it");
        PaymentDiscountResult first = it.getFirst();
        // The balance is unboxed without a null check, so a null Long throws a
        // NullPointerException.
        long longValue = it.getSecond().longValue();
        // 将折扣结果和余额设置到params里面去
        if (first == null) {
            // In PurchasePayController's completion callback, this failure broadcasts the failed
            // result and clears the controller's state.
            callback.invoke(false, payParams, "折扣计算出错了");
        } else {
            InternalPurchasePayParams purchasePayParams = payParams.getPurchasePayParams();
            if (purchasePayParams != null) {
                purchasePayParams.setDiscountResult(first);
            }
            InternalPurchasePayParams purchasePayParams2 = payParams.getPurchasePayParams();
            if (purchasePayParams2 != null) {
                purchasePayParams2.setUserBalanceCount(longValue);
            }
            // The displayed product name comes from the discount result and replaces the one
            // copied from the purchase data.
            payParams.setPName(first.getProductName());

            // Set before the dialog is shown, so DiscountBalanceCallback can later find these
            // params on the controller.
            controller.payParams = payParams;

            PurchasePayController purchasePayController = this.controller;
            PayParams payParams = this.payParams;
            Activity activity = this.activity;
            BasePopupView internalPurchaseDialog = purchasePayController.payDialog;
            boolean dialogVisible = false;
            // An invisible dialog is treated like a missing one and replaced.
            if (internalPurchaseDialog != null && internalPurchaseDialog.isVisible()) {
                dialogVisible = true;
            }
            if (dialogVisible) {
                // A visible dialog is rebound in place: first its PurchaseState, then the dialog
                // itself.
                InternalPurchaseDialog internalPurchaseDialog2 = purchasePayController.payDialog;
                if (internalPurchaseDialog2 != null) {
                    Intrinsics.checkNotNullParameter(payParams, "payParams");
                    PurchaseState purchaseState = internalPurchaseDialog2.purchaseState;
                    if (purchaseState != null) {
                        purchaseState.bindParams(payParams);
                    }
                    internalPurchaseDialog2.bindPayParams(payParams);
                }
            } else {
                final PurchasePayController controller =  purchasePayController;
                // The dialog is built with the controller's Application. The activity is used only
                // by the PageLauncher.
                purchasePayController.payDialog = new InternalPurchaseDialog(purchasePayController.metaApp);
                // 设置结果回调
                purchasePayController.payDialog.resultCallback = new PayCallbackAdapter(controller);
                PageLauncher launcher = new PageLauncher(activity);
                launcher.setPageData(payParams);
                launcher.show(purchasePayController.payDialog, purchasePayController.metaApp);
            }
        }
        return Unit.INSTANCE;
    }
}
