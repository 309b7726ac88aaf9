package app.data.repository

import app.remote.api.MetaApiService

/**
 * Calls for server-side switches: control keys and the login agreement.
 */
class ConfigRepository(val api: MetaApiService)
