package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.model.pay.PaymentDiscountInfo
import kotlinx.coroutines.flow.flow

/**
 * PayRepository 中用于计算折扣的方法。
 *
 * 作用：调用折扣计算接口，
 * 根据传入的折扣信息计算本次支付可享受的折扣，
 * 计算完成后将结果发射出去。
 *
 * @param paymentDiscountInfo 折扣计算所需的信息对象。
 * @return 返回一个数据流，最终发射的是折扣计算接口的请求结果。
 */
fun PayRepository.getDiscount(paymentDiscountInfo: PaymentDiscountInfo) = flow {
    // Each collection sends a new discount calculation request and emits exactly one result.
    val waitResult = DataSource2.getDataResult {
        metaApi.calcLecoinDiscount(paymentDiscountInfo)
    }
    emit(waitResult)
}
