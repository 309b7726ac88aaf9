package app.game

import app.account.storage.AppKvStore
import app.cache.MyGameInfoDao
import app.data.repository.getMyGameById

/**
 * A game counts as played once my games holds play time for it.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun isGamePlayed(dao: MyGameInfoDao, metaKV: AppKvStore, gameId: Long): Boolean =
    (dao.getMyGameById(gameId)?.duration ?: 0L) > 0L
