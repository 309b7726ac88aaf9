package app.data.repository

import app.remote.api.MetaApiService

/**
 * Calls that bind a third-party account and keep the token they return.
 */
class LoginTokenRepository(private val userRepository: UserRepository) {
    val metaApi: MetaApiService
        get() = userRepository.metaApi

    fun saveLoginToken(token: String?) = userRepository.saveLoginToken(token)
}
