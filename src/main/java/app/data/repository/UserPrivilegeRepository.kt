package app.data.repository

import app.remote.api.MetaApiService

/**
 * Calls about the user's membership, ad-free rights and coin balance.
 */
class UserPrivilegeRepository(val metaApi: MetaApiService) {
    val api: MetaApiService
        get() = metaApi
}
