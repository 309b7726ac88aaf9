package app.data.repository

import app.remote.api.MetaApiService

/**
 * Calls of the editors' choice tab: cards, rank lists and game tags.
 */
class EditorsChoiceRepository(val metaApi: MetaApiService) {
    val api: MetaApiService
        get() = metaApi
}
