/*
 * Names one dynamic library with its MD5 checksum and an integer priority.
 */
package app.download.callback

data class DynamicLibrary(
    val name: String,
    val md5: String,
    val priority: Int
)
