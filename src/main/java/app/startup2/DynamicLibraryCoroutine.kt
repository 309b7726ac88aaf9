/*
 * Runs DynamicLibraryInstallTask with the shared loader on the IO dispatcher and suspends the
 * caller until the task finishes.
 */
package app.startup2

import app.dynamic.plugin.DynamicLibraryInstallTask
import app.library.loader.LoaderProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDynamicLibrary() {
    // 加载动态库
    val loader = LoaderProvider.loader.value
    withContext(Dispatchers.IO) {
        DynamicLibraryInstallTask(loader).run()
    }

}
