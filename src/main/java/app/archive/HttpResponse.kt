package app.archive

import java.net.HttpURLConnection
import org.json.JSONObject

/** The answer of a prepared GET: execute sends it and gives the JSON body of a 200 answer, or null. */
class HttpResponse(private val conn: HttpURLConnection) {
    fun execute(): JSONObject? = runCatching {
        try {
            if (conn.responseCode == HttpURLConnection.HTTP_OK) JSONObject(conn.inputStream.readText()) else null
        } finally {
            conn.disconnect()
        }
    }.getOrNull()
}
