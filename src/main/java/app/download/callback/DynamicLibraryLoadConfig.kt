/*
 * Holds the list of dynamic libraries that make up one load configuration.
 */
package app.download.callback

data class DynamicLibraryLoadConfig(
    val libraries: List<DynamicLibrary>
)
