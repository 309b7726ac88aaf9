package app.download.callback

import app.dynamic.plugin.LoadResult

interface SuspendFetcher {
    suspend fun fetch(): LoadResult

    val title: String
}
