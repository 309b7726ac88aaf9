package app.util

import java.io.File
import java.security.MessageDigest

/** The file's MD5 as lower-case hex, or null when it cannot be read. */
fun File.getMd5(): String? = runCatching {
    val digest = MessageDigest.getInstance("MD5")
    inputStream().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    digest.digest().joinToString("") { "%02x".format(it) }
}.getOrNull()
