/*
 * Forwards the whole argument array to isGameInstall and returns its untyped result.
 */
package app.ui.web.jsinterfaces

import app.web.gamejsapi.ext.isGameInstall
import org.json.JSONArray

class IsGameInstallLambda(
    private val api: JsBridgeApi
) {
    operator fun invoke(array: JSONArray): Any {
        return api.isGameInstall(array)
    }
}
