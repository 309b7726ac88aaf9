/*
 * Looks up friend info by display name via the meta API.
 */
package app.data.repository

suspend fun friendInfoFetch(repository: ImRepository, displayName: String) =
    repository.metaApi.getFriendInfo(displayName)
