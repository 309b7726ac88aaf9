/*
 * Test channel that reports success as soon as startPay is called. It sends no start notice, sets
 * no pending flag and registers no result callback. Its type code is 16.
 */
package app.pay.platform;

import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.PayResultEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SimulatedPayPlatform extends PayPlatform<PayParams> {

    @Override
    public void startPay(PayResultEntity payResultEntity) {
        Intrinsics.checkNotNullParameter(payResultEntity, "payResultEntity");
        timber.log.Timber.d("模拟支付成功");
        notifySuccess();
    }

    @Override
    public int getPayType() {
        return 16;
    }
}
