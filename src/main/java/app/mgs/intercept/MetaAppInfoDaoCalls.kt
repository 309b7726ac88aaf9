package app.mgs.intercept

import app.cache.MetaAppInfoDao
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The game table's look-up by id as the play-game interception calls it: a suspend call of the DAO's
 * continuation-taking method.
 */
suspend fun MetaAppInfoDao.getMetaAppById(id: Long): MetaAppInfoEntity? = suspendCoroutineUninterceptedOrReturn { getMetaAppById(id, it) }
