/*
 * Alipay channel. startPay needs a current activity from PayController2. It registers this object
 * as the payment service's result callback, marks the payment pending, notifies start, and
 * launches the Alipay jump activity with the order info and order id. onPayEvent later matches the
 * event's order id against payData, clears the registration and the pending flag, and reports
 * success for status 0 or failure for any other status.
 */
package app.pay.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.pay.PayController2;

import com.meta.box.BuildConfig;
import com.meta.box.data.model.pay.AliPayInfoBean;
import com.meta.box.data.model.pay.FennoVioResultEvent;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PayResultEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts an Alipay payment by sending an intent to an in-app activity. The result arrives later as
 * a FennoVioResultEvent.
 */
public final class AliPayPlatform extends PayPlatform<PayParams> implements PayEventListener {

    @Override
    public void startPay(PayResultEntity payResultEntity) {
        Intrinsics.checkNotNullParameter(payResultEntity, "payResultEntity");
        timber.log.Timber.d("AliPayPlatform_startPay");
        // Without an activity nothing is registered or marked pending; the listener, if one is
        // set, gets a launch-failure message and the method ends.
        if (PayController2.getActivity() == null) {
            PayPlatformListener listener = this.listener;
            if (listener != null) {
                listener.onFailure(this.payData, "支付宝拉起失败");
                return;
            }
            return;
        }
        // onPayEvent reports only while pending is set, so the registration and the flag must be
        // in place before the activity starts.
        getPayApi().payResultCallback = this;
        PayController2.pending.set(true);

        notifyStart();

        Activity activity = PayController2.getActivity();
        AliPayInfoBean aliPayInfo = payResultEntity.getAliPayInfo();
        String aliPayParam = aliPayInfo == null ? null : aliPayInfo.getAliPayParam();
        String orderCode = payResultEntity.getOrderCode();

        Intent intent = new Intent("com.meta.box.ui.alipay.jump");
        Bundle bundle = new Bundle();
        bundle.putString("orderInfo", aliPayParam);
        bundle.putString("orderId", orderCode);
        // The game's package is added only when the current activity belongs to another package
        // than this app, such as a game's; for this app's own activities the extra is left out.
        if (!kotlin.text.StringsKt.equals(activity == null ? null : activity.getPackageName(), BuildConfig.APPLICATION_ID, false)) {
            bundle.putString("gamePackageName", activity != null ? activity.getPackageName() : null);
        }
        intent.putExtras(bundle);
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public int getPayType() {
        // Type code for Alipay, distinct from the other platforms' codes 2, 4 and 16.
        return 1;
    }

    @Override
    public void onPayEvent(Object payEvent) {
        FennoVioResultEvent event = (FennoVioResultEvent) payEvent;

        Intrinsics.checkNotNullParameter(event, "fennoVioResult");
        PayParams payParams = (PayParams) this.payData;
        // Events for any other order are ignored and leave this platform registered; when payData
        // is null, only an event with a null order id gets through.
        if (!Intrinsics.areEqual(payParams == null ? null : payParams.getOrderCode(), event.getPayOrderId())) {
            return;
        }
        timber.log.Timber.d("支付宝支付结果:%s", event.getPayStatus());
        getPayApi().payResultCallback = null;
        // If pending was already cleared, the event still unregisters this platform and clears
        // payData, but reports nothing.
        if (PayController2.isPending()) {
            PayController2.pending.set(false);
            if (event.getPayStatus() == 0) {
                notifySuccess();
            } else {
                PayPlatformListener listener = this.listener;
                if (listener != null) {
                    listener.onFailure(this.payData, "支付宝支付失败");
                }
            }
        }
        // Cleared only after reporting, so the listener receives the paid order.
        this.payData = null;
    }
}
