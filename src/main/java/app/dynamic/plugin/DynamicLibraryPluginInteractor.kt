/*
 * Holds the dynamic library loader plugins and their load results, and answers which libraries a
 * loader has loaded. DynamicLibraryInstallTask runs each plugin, writes into loadedLibraries under
 * its lock and notifies listeners. The reads here take the same lock, because loadedLibraries is a
 * plain linked map.
 */
package app.dynamic.plugin

import android.content.Context
import app.data.remote.MetaDataApiService
import app.data.remote.getMenuConfig
import app.download.callback.RecEdgeDynamicLibraryLoader
import app.download.callback.SuspendFetcher
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class DynamicLibraryPluginInteractor(
    private val context: Context,
    private val metaRepository: MetaDataApiService,
) {
    /**
     * CopyOnWriteArrayList lets the install task iterate listeners while others are added or
     * removed.
     */
    internal val listeners: MutableList<LoadCallback2> = CopyOnWriteArrayList()

    // Load results keyed by loader name.
    internal val loadedLibraries: MutableMap<String, LoadResult> = linkedMapOf()

    // Library loader plugins.
    val plugins : List<SuspendFetcher> = listOf(
        RecEdgeDynamicLibraryLoader(context) { localInfo ->
            metaRepository.getMenuConfig(localInfo?.versionCode ?: 0).let {
                // This requests the menu config for the local versionCode, or 0 when there is no
                // local info, and turns a failed response into a RuntimeException carrying its
                // message.
                if (it.isSuccess) it.data else throw RuntimeException(it.message)
            }
        }
    )

    init {
        // Make sure loader name is not duplicate
        val libErrorMsg = "Some dynamic library loader name duplicated"
        require(plugins.toSet().size == plugins.size) { libErrorMsg }
    }

    /**
     * For example, "/data/libfoo.so" becomes "foo", and a file named "bar.so" stays "bar" because
     * substringAfter returns the whole name when "lib" is absent.
     */
    fun getLibraryNames(loaderName: String): List<String> {
        // The path list is copied under the lock so the name mapping runs outside it.
        val loadedLibraries = synchronized(loadedLibraries) {
            loadedLibraries[loaderName]?.loadedLibraries?.toList() ?: emptyList()
        }
        // Extract library name only.
        return loadedLibraries.map { File(it).nameWithoutExtension.substringAfter("lib") }
    }

    fun isLibrariesLoaded(loaderName: String, vararg libraryNameList: String): Boolean {
        synchronized(loadedLibraries) {
            // Loader is not in loaded list.
            loadedLibraries[loaderName] ?: return false
        }

        // Return if all given library names are loaded.
        val loadedLibraries = getLibraryNames(loaderName)
        // With no names given, all returns true once the loader has a result, and names must match
        // the stripped form exactly.
        return libraryNameList.all { loadedLibraries.any { loaded -> loaded == it } }
    }
}
