package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.flow.flow

/**
 * PayRepository 中用于创建并预支付订单的方法。
 *
 * 作用：先调用创建订单接口创建订单，
 * 如果失败则发射一个带有创建订单失败信息的 ERROR 结果，不继续预支付；
 * 只有创建订单成功后，才拿创建订单接口返回的订单号去调用
 * 预支付接口，并发射该预支付结果。
 *
 * @param payChannel 支付渠道的标识码。
 * @param takeOrderInfo 创建订单所需的支付信息对象。
 * @return 返回一个数据流，最终发射的是预支付接口的返回结果，
 *         若创建订单已失败，则发射创建订单失败的结果。
 */
fun PayRepository.createOrderForEvlarex(
    payChannel: Int,
    takeOrderInfo: TakeOrderInfo
) = flow {
    // 第一步：调用 createOrder 接口创建订单
    val dataResult1 = DataSource2.getDataResult { metaApi.createOrder(takeOrderInfo) }
    if (!dataResult1.isSuccess) {
        // Rebuilds an ERROR result that keeps only the create step's message and code and drops
        // its data.
        emit(DataResult(DataResult.Status.ERROR, null, dataResult1.message, dataResult1.code))
        // Ends the flow here, so prepayOrder never runs and exactly one value is emitted.
        return@flow
    }

    // 第二步：创建订单成功后，拿到订单号构造预支付请求对象 PayOrderInfo
    val payOrderInfo = PayOrderInfo()
    payOrderInfo.orderCode = dataResult1.data?.orderCode
    payOrderInfo.payChannel = payChannel
    payOrderInfo.payTunnel = "1"

    // 第三步：调用 prepayOrder 接口获取预支付信息，
    // 并作为流的最终结果发射
    val dataResult2 = DataSource2.getDataResult { metaApi.prepayOrder(payOrderInfo) }
    // Emitted as returned, whether it is a success or a failure.
    emit(dataResult2)
}
