package imkf.schedule.kefu

import com.moor.imkf.CardInfo

/**
 * What a customer-service chat starts with beside the user: the orders it is about, one line each.
 */
class KefuParams : CardInfo() {
    var orderInfos: List<String>? = null
}
