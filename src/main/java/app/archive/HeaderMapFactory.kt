/*
 * Builds a fresh header map on each call: kind 0 sets only a UTF-8 Charset header, and kind 1 adds
 * a JSON Content-Type. The private constructor limits use to the two shared instances.
 */
package app.archive

class HeaderMapFactory private constructor(private val kind: Int) : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> {
        val result = HashMap<String, String>()
        when (kind) {
            0 -> {
                result.put("Charset", "UTF-8")
            }
            1 -> {
                result.put("Content-Type", "application/json; charset=utf-8")
                result.put("Charset", "UTF-8")
            }
            else -> throw NullPointerException()
        }
        return result
    }

    companion object {
        val DEFAULT_FACTORY = HeaderMapFactory(0)
        val JSON_FACTORY = HeaderMapFactory(1)
    }
}
