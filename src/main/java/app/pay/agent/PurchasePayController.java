/*
 * Drives internal purchases. startInternalPurchase builds PayParams from the game's
 * InternalPurchasePayParams, records the request in discountInfo and asks the payment service for
 * the discount and balance. PurchaseDiscountCallback then shows or rebinds the payment dialog.
 * notifyPayResult ends a purchase by broadcasting success or failure for the current activity's
 * package. It also clears payDialog, discountInfo and payParams, the state that the callbacks
 * share.
 */
package app.pay.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.pay.PayController2;
import app.pay.internal.InternalPurchaseDialog;

import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.InternalPurchasePayParams;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PaymentDiscountInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// 内购支付控制
public final class PurchasePayController extends BasePayController {
    public static PurchasePayController instance;
    
    /**
     * The last discount request sent; cleared with the other state when a result is reported.
     */
    public PaymentDiscountInfo discountInfo;
    public InternalPurchaseDialog payDialog;
    /**
     * Set by PurchaseDiscountCallback while a purchase is open and read by
     * DiscountBalanceCallback; null when no purchase is in progress.
     */
    public PayParams payParams;
    public PurchasePayController(Application metaApp) {
        super(metaApp);
    }
    
    /**
     * The owner extra is the current activity's package name, or null. Without a current activity
     * nothing is broadcast, but the state below is still cleared.
     */
    public final void notifyPayResult(boolean paySuccess) {
        Intent intent = new Intent();
        if (paySuccess) {
            intent.setAction("core.meta.metaapp.GAME_PAY");
        } else {
            intent.setAction("core.meta.metaapp.GAME_PAY.FAIL");
        }
        Activity activity = PayController2.getActivity();
        intent.putExtra("owner", activity == null ? null : activity.getPackageName());
        Activity activity2 = PayController2.getActivity();
        if (activity2 != null) {
            activity2.sendBroadcast(intent);
        }

        // Cleared on both outcomes, so a later discount or balance callback finds no dialog or
        // params to update.
        payDialog = null;
        discountInfo = null;
        payParams = null;
    }

    /**
     * 启动内部购买流程
     * 先获取折扣数据和用户余额，再显示支付弹窗
     */
    public void startInternalPurchase(Activity activity, InternalPurchasePayParams data) {
        PayParams params = new PayParams();
        params.setAgentPayVersion(AgentPayVersion.VERSION_INTERNAL_PURCHASE);
        params.setPName(data.getPName());
        params.setPCode(data.getPid());
        // A purchase covers exactly one item; the same count of 1 goes into PaymentDiscountInfo.
        params.setPCount(1); 
        params.setPPrice(data.getRealPrice());
        params.setGamePackageName(data.getGamePackageName());
        params.setPurchasePayParams(data);
        // Acts only on failures; success arrives through the dialog's PayCallbackAdapter.
        Function3<Boolean, PayParams, String, Unit> resultCallback = new Function3<Boolean, PayParams, String, Unit>() {
            @Override public Unit invoke(Boolean isSuccess, PayParams payParams, String errorMessage) {
                Intrinsics.checkNotNullParameter(payParams, "params");
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                if (!isSuccess) {
                    notifyPayResult(false);
                }
                return Unit.INSTANCE;
            }
        };
        DiscountResultCallback callback = new DiscountResultCallback(new PurchaseDiscountCallback(resultCallback, params, this, activity));
        // The price sent for discounting is the discount price when one is set, and the list price
        // otherwise. For example, pPrice 600 with discountPrice 450 sends 450 and passes 600 as
        // the last argument. With no discount price, that last argument is null. If both prices
        // are null, 0 is sent.
        Integer price = params.getPurchasePayParams().getDiscountPrice() == null
                ? params.getPurchasePayParams().getPPrice()
                : params.getPurchasePayParams().getDiscountPrice();
        // A null package, product id or name becomes an empty string in the request.
        String gamePkg = params.getGamePackageName() == null ? "" : params.getGamePackageName();
        String productId = params.getPurchasePayParams().getPid() == null ? "" : params.getPurchasePayParams().getPid();
        String name = params.getPurchasePayParams().getPName() == null ? "" :  params.getPurchasePayParams().getPName();
        PaymentDiscountInfo info = new PaymentDiscountInfo(gamePkg, productId, name, price == null ? 0 : price, 1,
            params.getPurchasePayParams().getRealPrice(),
            (params.getPurchasePayParams().getDiscountPrice() == null ? null : params.getPurchasePayParams().getPPrice()));
        this.discountInfo = info;
        // The flow continues in PurchaseDiscountCallback once the service delivers the pair;
        // payParams stays null until then.
        getPaymentService().getLeCoinDiscount(info, callback);
    }
}
