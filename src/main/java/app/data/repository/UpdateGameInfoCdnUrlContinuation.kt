/*
 * Writes a new CDN URL for a game into two local tables, the meta-app table and the my-game table.
 * Each update runs only when that table already holds the game id.
 */
package app.data.repository

import app.cache.existsMetaApp
import app.cache.existsMyGame
import com.meta.box.data.model.UpdateMyGameInfoCdnUrl
import com.meta.box.data.model.game.UpdateMetaAppInfoCdnUrl

suspend fun updateGameInfoCdnUrl(repository: GameRepository, gameId: Long, cdnUrl: String) {
    if (repository.metaAppInfoDao.existsMetaApp(gameId)) {
        repository.metaAppInfoDao.updateMetaAppCdnUrl(UpdateMetaAppInfoCdnUrl(gameId, cdnUrl))
    }
    if (repository.metaMyGameDao.existsMyGame(gameId)) {
        repository.metaMyGameDao.updateMyGameCdnUrl(UpdateMyGameInfoCdnUrl(gameId, cdnUrl))
    }
}
