/*
 * Records an installed library version, the app version it was saved under, and its zip path.
 */
package app.download.callback

data class LocalDynamicLibraryVersionInfo(
    val appVersionCode: Int,
    val versionCode: Int,
    val zipFilePath: String
)
