/*
 * QQ Wallet channel. startPay registers this object as the result callback, marks the payment
 * pending, notifies start, and builds an SDK PayApi request from the order code and the server's
 * QQ pay info. A request with no timestamp, or one that fails checkParams, is not sent; a -1
 * result for the order is posted through PayResultPoster instead. onPayEvent matches the result to
 * payData's order code, unregisters, and reports success for status 0 or failure for any other
 * status.
 */
package app.pay.platform;

import app.pay.PayController2;
import app.pay.event.PayResultPoster;

import com.meta.box.data.model.pay.FennoVioResultEvent;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PayResultEntity;
import com.meta.box.data.model.pay.QqPayInfoBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a QQ Wallet payment through the QQ SDK request object. The result arrives later as a
 * FennoVioResultEvent.
 */
public final class QqPayPlatform extends PayPlatform<PayParams> implements PayEventListener {

    @Override
    public void startPay(PayResultEntity payResultEntity) {
        Intrinsics.checkNotNullParameter(payResultEntity, "payResultEntity");
        getPayApi().payResultCallback = this;
        PayController2.pending.set(true);

        notifyStart();

        // A missing QqPayInfoBean makes every field taken from it null, including timestamp, so
        // the request is not sent.
        QqPayInfoBean qQPayInfo = payResultEntity.getQqPayInfo();

        PayResultPoster resultPoster = PayResultPoster.instance;
        String orderCode = payResultEntity.getOrderCode();
        String prepayId = qQPayInfo == null ? null : qQPayInfo.getPrepayId();
        String pubAcc = qQPayInfo == null ? null : qQPayInfo.getPubAcc();
        String pubAccHint = qQPayInfo == null ? null : qQPayInfo.getPubAccHint();
        String nonceStr = qQPayInfo == null ? null : qQPayInfo.getNonceStr();
        String timestamp = qQPayInfo == null ? null : qQPayInfo.getTimestamp();
        String sign = qQPayInfo == null ? null : qQPayInfo.getSign();
        String merchantId = payResultEntity.getMerchantId();
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("qq支付_startPay");
        com.tencent.mobileqq.openpay.data.pay.PayApi qqPayRequest = new com.tencent.mobileqq.openpay.data.pay.PayApi();
        qqPayRequest.appId = "QQ_APP_ID";
        qqPayRequest.callbackScheme = "qwalletQQ_APP_ID";
        qqPayRequest.serialNumber = orderCode;
        qqPayRequest.tokenId = prepayId;
        qqPayRequest.pubAcc = pubAcc;
        qqPayRequest.pubAccHint = pubAccHint;
        qqPayRequest.nonce = nonceStr;
        // Without a timestamp the request cannot be sent, so the payment is reported as failed
        if (timestamp == null) {
            // The -1 result is posted with this order code, and the built request is dropped.
            resultPoster.postResult(-1, orderCode);
        } else {
            // A non-numeric timestamp makes Long.parseLong throw NumberFormatException out of
            // startPay after pending has been set.
            qqPayRequest.timeStamp = Long.parseLong(timestamp);
            qqPayRequest.bargainorId = merchantId;
            qqPayRequest.sig = sign;
            // sign is used as the server returned it; its type is declared as HMAC-SHA1.
            qqPayRequest.sigType = "HMAC-SHA1";
            // checkParams() checks the filled request; only a passing request is handed to the SDK.
            if (qqPayRequest.checkParams()) {
                logger.d("qq支付:检测参数成功");
                ((com.tencent.mobileqq.openpay.api.IOpenApi) PayResultPoster.qqApi.getValue()).execApi(qqPayRequest);
            } else {
                logger.d("qq支付:检测参数失败");
                resultPoster.postResult(-1, orderCode);
            }
        }
    }

    @Override
    public int getPayType() {
        // Type code for QQ Wallet.
        return 4;
    }

    @Override
    public void onPayEvent(Object payEvent) {
        FennoVioResultEvent event = (FennoVioResultEvent) payEvent;

        Intrinsics.checkNotNullParameter(event, "fennoVioResult");
        PayParams payParams = (PayParams) this.payData;
        // Only an event whose order id equals payData's order code is handled; any other event is
        // ignored.
        if (!Intrinsics.areEqual(payParams == null ? null : payParams.getOrderCode(), event.getPayOrderId())) {
            return;
        }
        timber.log.Timber.d("QQ支付结果:%s", event.getPayStatus());
        getPayApi().payResultCallback = null;
        // The event produces a success or failure report only while pending is still set.
        if (PayController2.isPending()) {
            PayController2.pending.set(false);
            if (event.getPayStatus() == 0) {
                notifySuccess();
            } else {
                PayPlatformListener listener = this.listener;
                if (listener != null) {
                    listener.onFailure(this.payData, "QQ支付失败");
                }
            }
            getPayApi().payResultCallback = null;
        }
        // Cleared only after reporting, so the listener receives the paid order.
        this.payData = null;
    }
}
