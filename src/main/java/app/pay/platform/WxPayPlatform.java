/*
 * WeChat Pay channel. startPay registers this object as the result callback, marks the payment
 * pending, notifies start, and sends a PayReq built from the server's merchant id and WeChat pay
 * info, with the order code in extData. onPayEvent matches the result to payData's order code and
 * maps the status to success, cancellation or failure.
 */
package app.pay.platform;

import app.pay.PayController2;
import app.pay2.WeChatApiHolder;

import com.meta.box.data.model.pay.FennoVioResultEvent;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PayResultEntity;
import com.meta.box.data.model.pay.WxPayInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a WeChat Pay request through IWXAPI. The result arrives later as a FennoVioResultEvent.
 */
public final class WxPayPlatform extends PayPlatform<PayParams> implements PayEventListener {

    @Override
    public void startPay(PayResultEntity payResultEntity) {
        Intrinsics.checkNotNullParameter(payResultEntity, "payResultEntity");
        getPayApi().payResultCallback = this;
        PayController2.pending.set(true);

        notifyStart();

        // A missing WxPayInfoBean leaves prepayId, nonceStr, timestamp and sign null, and the
        // request is still sent.
        WxPayInfoBean wxPayInfo = payResultEntity.getWxPayInfo();

        String merchantId = payResultEntity.getMerchantId();
        String prepayId = wxPayInfo == null ? null : wxPayInfo.getPrepayId();
        String nonceStr = wxPayInfo == null ? null : wxPayInfo.getNonceStr();
        String timestamp = wxPayInfo == null ? null : wxPayInfo.getTimestamp();
        String sign = wxPayInfo != null ? wxPayInfo.getSign() : null;
        String orderCode = payResultEntity.getOrderCode();
        PayReq req = new PayReq();
        req.appId = "WX_APP_ID";
        // "Sign=WXPay" is the fixed package value of a WeChat app payment request.
        req.packageValue = "Sign=WXPay";
        req.partnerId = merchantId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = sign;
        // extData carries the order code through WeChat and back in its response.
        req.extData = orderCode;
        ((IWXAPI) WeChatApiHolder.wxApi.getValue()).sendReq(req);
    }

    @Override
    public int getPayType() {
        return 2;
    }

    @Override
    public void onPayEvent(Object payEvent) {
        FennoVioResultEvent event = (FennoVioResultEvent) payEvent;

        Intrinsics.checkNotNullParameter(event, "fennoVioResult");
        PayParams payParams = (PayParams) this.payData;
        // Events for any other order are ignored and leave this platform registered.
        if (!Intrinsics.areEqual(payParams == null ? null : payParams.getOrderCode(), event.getPayOrderId())) {
            return;
        }
        timber.log.Timber.d("微信支付结果:%s", event.getPayStatus());
        getPayApi().payResultCallback = null;
        if (PayController2.isPending()) {
            PayController2.pending.set(false);
            int payStatus = event.getPayStatus();
            // Status -2 gives the cancel message, 0 gives null, and any other value gives the
            // failure message; for example, status -1 reports the failure message, while status 0
            // goes to notifySuccess instead.
            String str = payStatus != -2 ? payStatus != 0 ? "微信支付失败" : null : "微信支付取消";
            if (payStatus == 0) {
                notifySuccess();
            } else {
                PayPlatformListener listener = this.listener;
                if (listener != null) {
                    listener.onFailure(this.payData, str);
                }
            }
        }
        // Cleared only after reporting, so the listener receives the paid order.
        this.payData = null;
    }
}
