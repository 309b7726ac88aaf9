/*
 * Calls getRecommendSoInfo with the build's META_VERSION_CODE, the given versionCode and the
 * device id, and returns its result on each invoke.
 */
package app.data.repository

import com.meta.box.BuildConfig

class DynamicLibraryVersionFetch(private val repository: RecommendRepository, private val versionCode: Int) {

    suspend operator fun invoke() =
        repository.api.getRecommendSoInfo(BuildConfig.META_VERSION_CODE, versionCode,
                                          repository.deviceInteractor.deviceId
        )
}
