package app.dynamic.plugin

import app.analytics2.EventNames
import app.pandora.AnalyticsTracker
import timber.log.Timber as Logger2
import kotlin.coroutines.cancellation.CancellationException

// 역할: 등록된 동적 라이브러리 플러그인을 순회하며 로드하는 작업
//
// 설명: 성공 시 loadedLibraries에 추가 + 성공 이벤트 기록 + 로그 + 리스너 onLoaded 호출,
//       실패 시 실패 이벤트 기록 + Logger2 로그 + 리스너 onError 호출.
class DynamicLibraryInstallTask(private val interactor: DynamicLibraryPluginInteractor) {
    suspend fun run() {
        interactor.plugins.forEach {
            val name = it.title
            // One loader failing is caught here, so the remaining loaders still run.
            try {
                AnalyticsTracker.send(EventNames.eventDynamicLibraryInstallStart, mapOf(Pair("loader_name", name)))
                val result = it.fetch()
                // Stored before listeners are notified, so onLoaded callbacks already see this
                // loader in isLibrariesLoaded.
                synchronized(interactor.loadedLibraries) { interactor.loadedLibraries.put(name, result) }
                AnalyticsTracker.send(EventNames.eventDynamicLibraryInstallSuccess, mapOf(Pair("loader_name", name), Pair("source", result.loadSource.value)))
                Logger2.d("Dynamic library loaded %s", result)
                // A throwing listener is ignored and cannot send the load into the failure path.
                interactor.listeners.forEach { runCatching { it.onLoaded(result) } }
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                AnalyticsTracker.send(EventNames.eventDynamicLibraryInstallFailed, mapOf(Pair("loader_name", name)))
                Logger2.e(t, "Failed to load dynamic library")
                interactor.listeners.forEach { runCatching { it.onError(t) } }
            }
        }
    }
}
