package app.data.repository

import app.remote.api.MetaApiService

class DeviceRepository(val metaApi: MetaApiService)
