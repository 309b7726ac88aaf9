package app.ui.web.jsinterfaces

import org.json.JSONArray

// The bridge's calls about the page itself: its title bar, status bar, going back and closing.

suspend fun JsBridgeApi.isNativeTitleShow(): String = successResult(data = helper.isToolbarVisible())

suspend fun JsBridgeApi.setNativeTitleShow(param: JSONArray): String {
    helper.setToolbarVisible(param.optBoolean(0, true))
    return successResult()
}

suspend fun JsBridgeApi.goBack(): String {
    helper.goBack()
    return successResult()
}

suspend fun JsBridgeApi.closeActivity(): String {
    helper.navigateBack()
    return successResult()
}

/**
 * param[0]: the status bar's colour as "#RRGGBB"; fails for no colour or one that can't be read.
 */
suspend fun JsBridgeApi.setStatusColor(param: JSONArray): String {
    val color = param.optString(0)
    if (color.isBlank()) {
        return failedResult(errorMessage = "function setStatusColor() param color isBlank")
    }
    return if (helper.setStatusBarBgColor(color)) successResult() else failedResult(errorMessage = "unknown color $color")
}

/**
 * param[0]: true for dark status bar text.
 */
suspend fun JsBridgeApi.setStatusMode(param: JSONArray): String {
    helper.setStatusBarTextColor(param.optBoolean(0, true))
    return successResult()
}

/**
 * param[0]: the orders not received, as the customer-service chat gets them.
 */
suspend fun JsBridgeApi.setRefundOrderList(param: JSONArray): String {
    helper.setRefundOrderList(param.optJSONArray(0) ?: JSONArray())
    return successResult()
}
