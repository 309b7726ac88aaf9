/*
 * Requests search recommendations from offset 0 with fixed resource and release types, tagging the
 * call with the app build number, the cached device id and the current user's id.
 */
package app.data.repository

class SearchRecommendRequest(private val repository: SearchRepository) {
    suspend operator fun invoke(): ResultMetaData<List<SearchRecommendInfo>> {
        return repository.metaApi.requestSearch(
            recommendResType = "5501",
            offset = 0,
            releaseType = 1,
            versionCode = repository.metaAppInfo.value.buildNumber,
            deviceId = repository.metaAppInfo.value.cachedDeviceId,
            userId = repository.accountInteractor.currentUserInfo().userId,
        )
    }
}
