package app.data.repository

import app.remote.api.MetaApiService

class AnalyticsRepository(val metaApi: MetaApiService)
