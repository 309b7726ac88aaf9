/*
 * Starts version-2 agent payments requested by a game and reports their outcome. startAgentPay
 * copies the game's request into PayParams and asks the payment service for pay channels.
 * AgentPayCallback then shows the payment page, and a channel failure comes back here through
 * onPayFailed. onPayFailed may close the server order before calling reportPayResult.
 * reportPayResult sends an analytics event, clears PayController2's shared in-progress and pending
 * flags, and pushes the result to the game through sendPayResultNotification.
 */
package app.pay.agent;

import android.app.Activity;
import android.app.Application;

import app.analytics2.EventNames;
import app.interactor.MgsInteractor;
import app.mgs.holder.NotifyEventClient;
import app.interactor.PayInteractor;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pay.MainPayFragment;
import app.pay.PayController2;
import app.util.GsonProvider;

import com.meta.biz.mgs.ipc.consts.CpFeatureConst;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.pay.AgentPayV2Params;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.JsonDataBean;
import com.meta.box.data.model.pay.NotificationGameResult;
import com.meta.box.data.model.pay.PayParams;

import java.lang.ref.WeakReference;
import org.koin.java.KoinJavaComponent;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgentPayController  extends BasePayController {

    public static AgentPayController instance;

    /**
     * Payment page for the current agent payment; AgentPayCallback sets and reuses it, and it
     * stays null until the first lookup that returns channels.
     */
    public MainPayFragment payController;

    public WeakReference<Activity> activityRef;

    public AgentPayController(Application application) {
        super(application);
    }

    /**
     * All three arguments must be non-null; the checks use the labels "metaApp" and "params",
     * which differ from the parameter names.
     */
    public final void startAgentPay(Activity activity, Application application, AgentPayV2Params payV2Params) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(application, "metaApp");
        Intrinsics.checkNotNullParameter(payV2Params, "params");
        PayParams payParams = new PayParams();
        payParams.setAgentPayVersion(AgentPayVersion.VERSION_V2);
        payParams.setGamePackageName(payV2Params.getGamePackageName());
        payParams.setPName(payV2Params.getProductName());
        payParams.setPCode(payV2Params.getProductCode());
        // An agent payment always buys a single unit at the price the game gave.
        payParams.setPCount(1);
        payParams.setPPrice(payV2Params.getPrice());
        payParams.setCpOrderId(payV2Params.getCpOrderId());
        payParams.setCpExtra(payV2Params.getCpExtra());
        payParams.setAppkey(payV2Params.getApiKey());
        payParams.setSdkVersion(payV2Params.getSdkVersion());
        payParams.setSource(payV2Params.getSource());
        payParams.setAgentPayV2Params(payV2Params);

        // Reports a failed payment when no pay channel can be offered
        final class PayChannelResultCallback extends Lambda<Unit> implements Function3<Boolean, PayParams, String, Unit> {
            @Override
            public Unit invoke(Boolean isSuccess, PayParams payParams, String msg) {
                Intrinsics.checkNotNullParameter(payParams, "params");
                Intrinsics.checkNotNullParameter(msg, "errorMessage");
                // Failures are passed on with no code, so the game's notification carries a null
                // code; the message from the callback is not forwarded.
                if (!isSuccess) {
                    onPayFailed(payParams, null);
                }
                return Unit.INSTANCE;
            }

            PayChannelResultCallback() {
                super(3);
            }
        }
        AgentPayCallback agentPayRequestCallback = new AgentPayCallback(payParams, this, application, activity, new PayChannelResultCallback());

        // The lookup is made for the fixed id "101"; agentPayRequestCallback runs when the service
        // returns.
        String productId = "101";
        getPaymentService().getPayChanel(productId, agentPayRequestCallback);
    }

    /**
     * Closes the server order only when params has an order code and PayController2 still reports
     * a payment in progress. A result is reported for any non-null params. For example, params
     * with an order code but no payment in progress are not closed but are still reported as
     * failed.
     */
    public final void onPayFailed(PayParams payParams, Integer num) {
        boolean z;
        if (payParams != null && payParams.getOrderCode() != null) {
            if (!PayController2.isPayInProgress()) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                PayInteractor paymentService = getPaymentService();
                String orderCode = payParams.getOrderCode();
                if (orderCode == null) {
                    Intrinsics.checkNotNull(orderCode);
                }
                paymentService.closeOrder(orderCode);
            }
        }
        if (payParams != null) {
            reportPayResult(false, payParams, num);
        }
    }

    /**
     * Missing params become empty strings, so the analytics map always holds all four keys; for
     * example, null params send pkgName, rechargeQuota, channel and voucherQuota all as "".
     */
    public final void reportPayResult(boolean paySuccess, PayParams payParams, Integer num) {
        Pair pairArr[] = new Pair[4];
        timber.log.Timber.d("JoinV2AgentPay通知游戏支付结果paySuccess:%sayController.getPay()%s", paySuccess, PayController2.isPayInProgress());
        String str = "";
        String pkgName = payParams == null ? null : payParams.getGamePackageName();
        if (pkgName == null) {
            pkgName = str;
        }
        pairArr[0] = new Pair("pkgName", pkgName);
        Object num3 = payParams == null ? str : Integer.valueOf(payParams.getPPrice());
        pairArr[1] = new Pair("rechargeQuota", num3);
        Object num4 = payParams == null ? str : Integer.valueOf(payParams.getPayChannel());
        pairArr[2] = new Pair("channel", num4);
        Object num5 = payParams == null ? str : Integer.valueOf(payParams.getPreferentialPrice());
        pairArr[3] = new Pair("voucherQuota", num5);

        Map<String, Object> params = kotlin.collections.MapsKt.mapOf(pairArr);

        if (paySuccess) {
            EventDescriptor eventThirdPaySuccess = EventNames.eventThirdPaySuccess;
            Intrinsics.checkNotNullParameter(eventThirdPaySuccess, "event");
            AnalyticsTracker.INSTANCE.send(eventThirdPaySuccess, params);
        } else {
            EventDescriptor eventPayFail = EventNames.eventPayFail;
            Intrinsics.checkNotNullParameter(eventPayFail, "event");
            AnalyticsTracker.INSTANCE.send(eventPayFail, params);
        }
        // Both shared flags are cleared on success and failure alike, and before the game is
        // notified.
        PayController2.payInProgress.set(false);
        PayController2.pending.set(false);
        sendPayResultNotification(payParams.getCpOrderId(), paySuccess, num);
    }

    /**
     * Builds the result for the game, keyed by the CP order id, and hands it to the game as its
     * "pay" event. The code is passed through unchanged and may be null.
     */
    public final void sendPayResultNotification(String cpOrderId, boolean isSuccess, Integer num) {
        NotificationGameResult notification = new NotificationGameResult();
        JsonDataBean jsonData = new JsonDataBean();
        jsonData.setCpOrderId(cpOrderId);
        jsonData.setResult(isSuccess);

        notification.setCode(num);
        notification.setMessage("支付结果");
        notification.setJsonData(jsonData);
        // the multiplayer game whose pay call this answers (JsFeatureHandler), told by its package as its other events are
        MetaAppInfoEntity game = KoinJavaComponent.<MgsInteractor>get(MgsInteractor.class).gameInfo;
        // If no game is registered, or it has no package name, the result is dropped without
        // notice.
        if (game != null && game.getPackageName() != null) {
            NotifyEventClient.INSTANCE.notifyEvent(game.getPackageName(), CpFeatureConst.PAY, GsonProvider.gson.toJson(notification));
        }
    }
}
