/*
 * Adapts getUserInfo to an array-taking call; the array is ignored.
 */
package app.ui.web.jsinterfaces

import org.json.JSONArray

class GetUserInfoLambda(
    private val api: JsBridgeApi
) {
    operator fun invoke(array: JSONArray): String {
        return getUserInfo(api)
    }
}
