/*
 * Shared helpers: background work on two process-wide pools with errors routed through runSafely,
 * GET connections and downloads, UTF-8 text and JSON file I/O built on one stream-to-file path,
 * recursive search and copy, zip checks, sampled hashing and file locking. Most file helpers turn
 * failures into false, while the stream writers, downloadFile and readZipComment throw.
 * withFileLock pairs an in-JVM monitor with an OS lock taken through lockWithRetry.
 */
@file:JvmName("FileUtils")

package app.archive

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.Seg
import com.meta.p4n.tags.enums.initialize.ProcessType
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

val DEFAULT_LOGGER: Logger2 = NullLogger()
val EXECUTOR: ExecutorService = Executors.newCachedThreadPool()
/**
 * Four threads, so a fifth task due at the same moment waits for a free one.
 */
val SCHEDULER: ScheduledExecutorService = Executors.newScheduledThreadPool(4)

/**
 * Outside debug every caller shares DEFAULT_LOGGER; in debug each call builds a new ElapsedLogger
 * for the tag.
 */
fun getLogger(tag: String, isOff: Boolean = !AppState.debug): Logger2 {
    return if (isOff) DEFAULT_LOGGER else ElapsedLogger(tag)
}

/**
 * In debug the error is rethrown; otherwise any Throwable, Errors included, is printed and
 * swallowed.
 */
inline fun runSafely(call: () -> Unit): Unit {
    try {
        call()
    } catch (error: Throwable) {
        if (AppState.debug) {
            throw error
        } else {
            error.printStackTrace()
        }
    }
}

/**
 * ProcessType.A means every process; any other type runs only in the matching process.
 */
inline fun runForProcess(processType: ProcessType, exec: () -> Unit): Unit {
    if (AppState.getProcessType() == processType || processType == ProcessType.A) {
        runSafely(exec)
    }
}

/**
 * No handle is returned, so a debug rethrow ends on the pool thread, not with the caller.
 */
fun submitAsync(async: () -> Unit): Unit {
    EXECUTOR.execute { runSafely(async) }
}

/**
 * The returned future is discarded, so a debug rethrow stays inside it unseen.
 */
fun scheduleDelayed(delay: Long, unit: TimeUnit = TimeUnit.MILLISECONDS, exec: () -> Unit): Unit {
    SCHEDULER.schedule(Runnable { runSafely(exec) }, delay, unit)
}

/**
 * Each map is built once on first access, and that same mutable instance is then shared by every
 * caller.
 */
val DEFAULT_HEADERS by lazy(HeaderMapFactory.DEFAULT_FACTORY)
val JSON_HEADERS by lazy(HeaderMapFactory.JSON_FACTORY)

fun String.openHttpConnection(headers: Map<String, String> = DEFAULT_HEADERS, args: String = ""): HttpResponse {
    val checkedUrl = buildString(this.length + args.length + 10) {
        append(this@openHttpConnection)
        if (args.length > 0) {
            val query = if (args[0] == '&' || args[0] == '?') {
                args.substring(1)
            } else {
                args
            }
            if (this@openHttpConnection.indexOf('?') > 0) {
                append("&")
            } else {
                append("?")
            }
            append(query)
        }
    }
    val conn = java.net.URL(checkedUrl).openConnection() as java.net.HttpURLConnection
    conn.setUseCaches(false)
    conn.requestMethod = "GET"
    conn.connectTimeout = 30 * 1000
    conn.readTimeout = 30 * 1000
    for (x in headers) {
        conn.setRequestProperty(x.key, x.value)
    }

    return HttpResponse(conn)
}

/**
 * Recursive retry with one GET per unit of limit: limit 3 sends at most three and returns false
 * after the third non-200 reply. I/O errors are thrown, not retried.
 */
fun String.downloadFile(file: File, limit: Int): Boolean {
    if (limit <= 0) return false
    val url = java.net.URL(this)
    val conn = url.openConnection() as java.net.HttpURLConnection
    conn.setUseCaches(false)
    conn.requestMethod = "GET"
    conn.connectTimeout = 30 * 1000
    conn.readTimeout = 30 * 1000
    if (conn.getResponseCode() == 200) {
        conn.inputStream.copyStreamToFile(file)
        return true
    }
    // Releases this attempt's connection before the next one; errors while closing are ignored.
    kotlin.runCatching { conn.errorStream?.close() }
    conn.disconnect()
    return downloadFile(file, limit - 1)
}

inline fun String.writeText(file: File): Boolean {
    return toByteArray().inputStream().copyStreamToFile(file)
}

/**
 * Reads the whole file as UTF-8 and closes it; malformed JSON throws.
 */
inline fun File.readJson(): JSONObject {
    return JSONObject(inputStream().readText())
}

inline fun JSONObject.writeJson(file: File): Boolean {
    return toString().writeText(file)
}

/**
 * Runs [block] with this closeable and closes it afterwards only when [close] is true.
 */
fun <T : AutoCloseable, R> T.useCloseable(close: Boolean, block: (T) -> R): R {
    return if (close) use(block) else block(this)
}

inline fun InputStream.readText(close: Boolean = true): String {
    return this.useCloseable(close) {
        BufferedReader(InputStreamReader(this, Charsets.UTF_8)).readText()
    }
}

/**
 * Throws IOException if the parent folder cannot be made; the output stream is always closed.
 */
inline fun InputStream.writeStreamToFile(outFile: File, buff: ByteArray, close: Boolean) {
    if (!outFile.ensureParentDirectory()) {
        throw IOException("preFolder failed: $outFile")
    }
    FileOutputStream(outFile).useCloseable(true, CopyToOutput(this, close, buff))
}

/**
 * Returns true or throws, using a fresh 16 KiB buffer on each call.
 */
inline fun InputStream.copyStreamToFile(file: File, close: Boolean = true): Boolean {
    writeStreamToFile(file, ByteArray(16 * 1024), close)
    return true
}

/**
 * Reads every entry to its end, so any open, read or decompression error gives false.
 */
fun File.isValidZip(): Boolean {
    return kotlin.runCatching {
        java.util.zip.ZipFile(this).use { zip ->
            val enumeration = zip.entries()
            val buffer = ByteArray(64)
            while (enumeration.hasMoreElements()) {
                val elm = enumeration.nextElement()
                val inp = zip.getInputStream(elm)
                inp.use { stream ->
                    while (stream.read(buffer) != -1) {}
                }
            }
        }
    }.isSuccess
}

/**
 * Depth-first walk that collects only non-directory paths passing the filter. A missing path gives
 * an empty list, and an exception ends that level with what it has collected.
 */
fun File.findFiles(filter: (File) -> Boolean = AlwaysTrueFilter): List<File> {
    return let {
        val result = ArrayList<File>()
        kotlin.runCatching {
            if (!it.exists()) {
                return result
            }
            if (it.isDirectory()) {
                it.listFiles()?.let {
                    it.forEach {
                        result.addAll(it.findFiles(filter))
                    }
                }
            } else {
                if (filter(it)) result.add(it) else false
            }
        }
        result
    }
}

/**
 * Reads the zip's end of central directory record together with its trailing comment,
 * searching the last 1024 bytes of the file.
 */
fun File.readZipComment ():  String = RandomAccessFile(this, "rw").use { raf ->
    val size = length()
    // Only the last 1024 bytes are searched, so a comment too long to fit there is not found and
    // the method throws.
    val maxLength = minOf(size, 1024L).toInt()
    val buff = ByteArray(maxLength)
    val offset = size - maxLength
    raf.seek(offset)
    raf.read(buff, 0, maxLength)
    // Record start if the comment is empty. Example: a 5000-byte file is read from 3976, giving
    // 1002.
    val endRecordOffset = maxLength - 22

    // 101010256 is the end of central directory signature
    val sign = ByteUtils.readUnsignedInt(buff, endRecordOffset)
    if(sign == 101010256L) {
        return@use SegmentReader.invoke(raf, Seg(size - 22, size))
    }

    // Scans backward for byte 6 with the signature three bytes earlier; stopping at 3 keeps
    // recordStart non-negative.
    for(index in endRecordOffset + 4 downTo 3) {
        val tag = buff[index]
        if(tag.toInt() != 6) continue
        val recordStart = index - 3
        val sign = ByteUtils.readUnsignedInt(buff, recordStart)
        if(sign != 101010256L) continue
        // This is recordStart + 20, the record's comment-length field.
        val extOffset = index + 17
        val extLen = ByteUtils.readUnsignedShort(buff, extOffset)
        // Accepts only a record that ends exactly at the end of the file. Example: with a 10-byte
        // comment the record starts at 992, 992 + 22 + 10 = 1024, so the segment covers the last
        // 32 bytes.
        if(recordStart + 22 + extLen == maxLength) {
            return@use SegmentReader.invoke(raf, Seg(size - (extLen + 22L), size))
        }
    }
    throw Exception("check zip end failed")
}.toString(Charsets.UTF_8)


/**
 * True if the canonical path or its parent already exists, otherwise the mkdirs result; a missing
 * parent or any exception gives false.
 */
fun File.ensureParentDirectory(): Boolean {
    return kotlin.runCatching {
        val canonical = File(getCanonicalPath())
        val parent = canonical.getParentFile() ?: return false
        if (canonical.exists() || parent.exists()) return true
        parent.mkdirs()
    }.getOrElse { false }
}

fun File.ensureDirectory(): Boolean {
    return kotlin.runCatching {
        if (exists()) isDirectory else mkdirs()
    }.getOrElse { false }
}

fun File.copyPath(other: File): Boolean {
    return kotlin.runCatching {
        if (isDirectory) {
            copyDirectory(other)
        } else {
            copyFile(other)
        }
    }.getOrElse { false }
}

/**
 * A missing source gives false. If the parent cannot be made, opening the output throws and the
 * catch yields false.
 */
fun File.copyFile(other: File): Boolean {
    if (!exists()) return false
    other.ensureParentDirectory()
    return kotlin.runCatching {
        FileInputStream(this).use { input ->
            FileOutputStream(other).use { output ->
                input.channel.use {
                    it.transferTo(0L, it.size(), output.channel)
                }
            }
        }
        true
    }.getOrElse { false }
}

/**
 * Copy a folder to another location
 *
 * @param other destination directory
 * @return true if the copy operation completed successfully
 */
fun File.copyDirectory(other: File): Boolean {
    try {
        if (!exists()) return false
        if (!other.exists() && !other.mkdirs()) return false
        // A null listing counts as an empty folder. The first failing child stops the copy,
        // leaving earlier copies in place.
        val names = list() ?: return true
        for (childName in names) {
            val sourceChild = File(this, childName)
            val targetChild = File(other, childName)
            if (sourceChild.isDirectory()) {
                if (!sourceChild.copyDirectory(targetChild)) return false
            } else if (!sourceChild.copyFile(targetChild)) {
                return false
            }
        }
        return true
    } catch (ex: Throwable) {
        return false
    }
}

/**
 * Retries on any Throwable, sleeping 2 * retry ms. Starting from 1, attempts run for retry 1 to 33
 * with 2 + 4 + ... + 64 = 1056 ms of sleep, and the 33rd failure is rethrown.
 */
fun lockWithRetry(channel: FileChannel, retry: Int): FileLock {
    try {
        return channel.lock()
    }catch(error: Throwable) {
        if(retry > 32) throw error
        Thread.sleep(2 * retry.toLong())
        return lockWithRetry(channel, retry + 1)
    }
}

inline fun <O> joinWithSpaces(joins: Array<O>): String = joinInto(StringBuilder(), ' ', joins).toString()
inline fun <D, O> joinInto(buffer: StringBuilder, delimiter: D, joins: Array<O>): StringBuilder {
    // An empty array leaves buffer untouched. The delimiter goes only between elements, so [1, 2,
    // 3] gives "1 2 3".
    if(joins.isEmpty()) return buffer
    buffer.append(joins[0])
    for(index in 1 until joins.size) {
        buffer.append(delimiter)
        buffer.append(joins[index])
    }
    return buffer
}

/**
 * Clamps the start into the file and the count to the bytes after offset, then does a single read.
 * On an empty file the start range is empty and coerceIn throws.
 */
fun RandomAccessFile.readRange(offset: Long, length: Long, buffer: ByteArray, readOffset: Int) {
    val position = offset.coerceIn(LongRange(0, this.length() - 1))
    this.seek(position)
    this.read(buffer, readOffset, length.coerceIn(LongRange(0, Math.max(0L, this.length() - offset))).toInt())
}
/**
 * Hashes a 96-byte sample, not the whole file: 32 bytes each from the start, from (length - 32) /
 * 2 and from the end. A length of 100 samples offsets 0, 34 and 68. Bytes past the end of a short
 * file stay zero.
 */
fun RandomAccessFile.computeHash(algorithm: String): String {
    val buffer = ByteArray(32 * 3);
    readRange(0L, 32L, buffer, 0);
    readRange((this.length() - 32) / 2, 32L, buffer, 32);
    readRange(this.length() - 32L, 32L, buffer, 64)
    val digest = java.security.MessageDigest.getInstance(algorithm)
    val rawHashBytes = digest.digest(buffer)
    return run {
        val hexChars = ByteUtils.HEX_LOWER
        val result = CharArray(rawHashBytes.size * 2)
        for (index in rawHashBytes.indices) {
            // Masking with 0x0F drops sign extension: byte -85 gives indices 10 then 11.
            val octet = rawHashBytes[index].toInt()
            val charIndex = index * 2
            result[charIndex] = hexChars[(octet shr 4) and 0x0F]
            result[charIndex + 1] = hexChars[octet and 0x0F]
        }
        String(result)
    }
}
fun File.fileHash(algorithm: String = "SHA1") = RandomAccessFile(this, "r").use {
    it.computeHash(algorithm)
}

/**
 * The interned canonical path gives threads in this JVM one monitor per file, and the channel lock
 * excludes other processes. The block's result is discarded.
 */
inline fun <T> withFileLock(useFile: File, onSync: (File) -> T) {
    synchronized(useFile.canonicalPath.intern()) {
        // non-short-circuit operators: createNewFile is always attempted
        val trued = useFile.isFile or (kotlin.runCatching {
            File(useFile.canonicalPath).let {
                it.exists() || it.parentFile?.exists() == true || it.parentFile?.mkdirs() == true
            }
        }.getOrElse { false } and useFile.createNewFile())
        // Fails unless the path is already a regular file, or its parent is ready and
        // createNewFile made it.
        if(!trued) {
            throw Exception("create file failed: " + useFile)
        }
        // The lock and the file are released when onSync returns or throws, still inside the
        // monitor.
        RandomAccessFile(useFile, "rw").use {
            FileLockAcquirer(it.channel).use {
                onSync(useFile)
            }
        }
    }
}
