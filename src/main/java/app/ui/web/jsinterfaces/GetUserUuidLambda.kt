/*
 * Adapts getUserUUID to an array-taking call; the array is ignored.
 */
package app.ui.web.jsinterfaces

import org.json.JSONArray

class GetUserUuidLambda(
    private val api: JsBridgeApi
) {
    operator fun invoke(array: JSONArray): String {
        return getUserUUID(api)
    }
}
