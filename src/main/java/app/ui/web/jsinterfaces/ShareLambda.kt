/*
 * Adapts share to a call that takes only the argument array.
 */
package app.ui.web.jsinterfaces

import org.json.JSONArray

class ShareLambda(
    private val api: JsBridgeApi
) {
    operator fun invoke(array: JSONArray): String {
        return share(api, array)
    }
}
