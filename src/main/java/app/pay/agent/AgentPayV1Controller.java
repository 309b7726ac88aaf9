/*
 * Runs the version-1 agent payment. startV1Pay copies the game's AgentPayV1Params into a PayParams
 * and asks the payment service for channels. PayChannelCallback then shows or refreshes the
 * MainPayFragment kept in v1Dialog. Failures that come back through V1PayResultCallback go to
 * onPayFinished, which closes the open order while PayController2 reports a payment in progress
 * and then calls reportPayResult. reportPayResult sends an analytics event, clears the shared
 * payInProgress and pending flags, and hands the outcome to the game by a reflective call into the
 * game's class loader or by a broadcast.
 */
package app.pay.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pay.MainPayFragment;
import app.pay.PayController2;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.AgentPayV1Params;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.PayParams;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgentPayV1Controller extends BasePayController {
    public static AgentPayV1Controller instance;
    /**
     * The dialog reused across payments: PayChannelCallback creates it when it is absent or
     * hidden, and updates its presenter's params when it is visible.
     */
    public MainPayFragment v1Dialog;

    public AgentPayV1Controller(Application metaApp) {
        super(metaApp);
    }
    
    /**
     * Called with false from onPayFinished. The order code chooses how the game hears the result:
     * only a non-null code of exactly 31 characters leads to the broadcast, while a null, empty or
     * other-length code goes to invokePayResultCallback.
     */
    public final void reportPayResult(boolean paySuccess, PayParams payParams, String message) {
        timber.log.Timber.d("JoinV1AgentPay通知游戏支付结果paySuccess:%sayController.getPay()%s",
                paySuccess, PayController2.isPayInProgress());
        // Each of the four keys is present even when payParams is null, with an empty string as
        // its value.
        Map<String, Object> params = MapsKt.mapOf(
            new Pair<>("pkgName", payParams == null || payParams.getGamePackageName() == null ? "" : payParams.getGamePackageName()),
            new Pair<>("rechargeQuota", payParams == null ? "" : payParams.getPPrice()),
            new Pair<>("channel", payParams == null ? "" : payParams.getPayChannel()),
            new Pair<>("voucherQuota", payParams == null ? "" : payParams.getPreferentialPrice())
        );
        if (paySuccess) {
            AnalyticsTracker.INSTANCE.send(EventNames.eventThirdPaySuccess, params);
        } else {
            AnalyticsTracker.INSTANCE.send(EventNames.eventPayFail, params);
        }
        // 重置支付状态
        PayController2.payInProgress.set(false);
        // Both shared flags are cleared before the game is notified, so anything that runs in
        // response already sees PayController2 as idle.
        PayController2.pending.set(false);
        if (TextUtils.isEmpty(payParams == null ? null : payParams.getOrderCode()) || (payParams == null || payParams.getOrderCode() == null || 31 != payParams.getOrderCode().length()))
        {
            invokePayResultCallback(paySuccess, false, message);
        } else {
            if (PayController2.getActivity() != null) {
                Intent intent = new Intent("com.meta.mpg.PAY_RETURN");
                // payStatus is 0 on success and -1 on failure.
                intent.putExtra("payStatus", !paySuccess ? -1 : 0);
                // payParams cannot be null here, because the condition above sends a null
                // payParams to the other branch.
                intent.putExtra("payOrderId", payParams.getCpOrderId());
                Activity activity = PayController2.getActivity();
                if (activity == null) return;
                activity.sendBroadcast(intent);
            }
        }
    }
    
    /**
     * Loads MetaApi through the current activity's class loader, so the class is resolved from the
     * game's code rather than this class's loader, and then calls modCall(boolean, boolean,
     * String) statically. Nothing happens when there is no current activity. Any reflection
     * failure, such as a missing class or method or an invocation error, is printed and swallowed.
     */
    public final void invokePayResultCallback(boolean paySuccess, boolean isSimulator, String errorMsg) {
        try {
            timber.log.Timber.d("JoinV1AgentPay通知游戏支付结果payResultCallBackToGame");
            if (PayController2.getActivity() != null) {
                Activity activity = PayController2.getActivity();
                Intrinsics.checkNotNull(activity);
                ClassLoader classLoader = activity.getClassLoader();
                Intrinsics.checkNotNullExpressionValue(classLoader, "PayController.getCurrentActivity()!!.classLoader");
                // Passing false skips static initialization here; the class is initialized when
                // the method is invoked.
                Class<?> fpApiClass = Class.forName("com.meta.android.mpg.common.MetaApi", false, classLoader);
                Method method = fpApiClass.getDeclaredMethod("modCall", Boolean.TYPE, Boolean.TYPE, String.class);
                method.setAccessible(true);
                method.invoke(null, paySuccess, isSimulator, errorMsg);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    /**
     * Failure path for V1 payments. The server order is closed only when payParams carries an
     * order code and a payment is still in progress, but the failure is reported in every case.
     */
    public static final void onPayFinished(AgentPayV1Controller controller, PayParams payParams, String message) {
        Objects.requireNonNull(controller);
        if ((payParams == null ? null : payParams.getOrderCode()) != null) {
            PayController2 payController = PayController2.INSTANCE;
            if (PayController2.isPayInProgress()) {
                String orderCode = payParams.getOrderCode();
                Intrinsics.checkNotNull(orderCode);
                controller.getPaymentService().closeOrder(orderCode);
            }
        }
        controller.reportPayResult(false, payParams, message);
    }
    
    /**
     * The pay flow continues asynchronously once getPayChanel delivers its result to
     * PayChannelCallback, which uses metaApp to build the dialog.
     */
    public final void startV1Pay(final Activity activity, final Application metaApp, AgentPayV1Params v1PayParams) {
        final PayParams params = new PayParams();
        params.setAgentPayVersion(AgentPayVersion.VERSION_V1);
        params.setPName(v1PayParams.getPName());
        params.setPCode(v1PayParams.getPCode());
        params.setPCount(v1PayParams.getPCount());
        params.setPPrice(v1PayParams.getPPrice());
        params.setGamePackageName(v1PayParams.getGamePackageName());
        params.setAgentPayV1Params(v1PayParams);
        
        Function1<DataResult, Unit> channelCallback = 
                new PayChannelCallback(params, this, metaApp, activity,
                        new V1PayResultCallback());
        // V1PayResultCallback acts only on failures. On success, PayChannelCallback has already
        // shown the dialog with a JoinV1PayListener for this controller.
        getPaymentService().getPayChanel("101", channelCallback);
    }

    /**
     * Receives the outcome of the channel lookup: true means the dialog was shown, and false
     * carries a reason that is passed with the params to onPayFinished.
     */
    private final class V1PayResultCallback extends Lambda<Unit> implements Function3<Boolean, PayParams, String, Unit> {
        V1PayResultCallback() {
            super(3);
        }

        @Override
        public Unit invoke(Boolean isSuccess, PayParams payParams, String errorMessage) {
            Intrinsics.checkNotNullParameter(payParams, "params");
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            if (!isSuccess) {
                AgentPayV1Controller.onPayFinished(AgentPayV1Controller.this, payParams, errorMessage);
            }
            return Unit.INSTANCE;
        }
    }
}
