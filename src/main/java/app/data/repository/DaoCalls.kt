package app.data.repository

import app.cache.MetaAppInfoDao
import app.cache.MetaSimpleUserDao
import app.cache.MyGameInfoDao
import com.meta.box.data.model.DeleteMyGameInfo
import com.meta.box.data.model.MetaSimpleUserEntity
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.UpdateMyGameInfoCdnUrl
import com.meta.box.data.model.UpdateMyGameInfoDuration
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * Kotlin callers reach the DAOs' suspend queries through these.
 */
suspend fun MetaAppInfoDao.countMetaAppById(id: Long): Int = suspendCoroutineUninterceptedOrReturn { countMetaAppById(id, it) }
suspend fun MetaAppInfoDao.insertMetaApp(metaAppInfoEntity: MetaAppInfoEntity?): Unit = suspendCoroutineUninterceptedOrReturn { insertMetaApp(metaAppInfoEntity, it) }
suspend fun MetaAppInfoDao.updateMetaApp(metaAppInfoEntity: MetaAppInfoEntity?): Unit = suspendCoroutineUninterceptedOrReturn { updateMetaApp(metaAppInfoEntity, it) }
suspend fun MetaAppInfoDao.getMetaAppById(id: Long): MetaAppInfoEntity? = suspendCoroutineUninterceptedOrReturn { getMetaAppById(id, it) }
suspend fun MetaAppInfoDao.getInstallEnvStatus(id: Long): String? = suspendCoroutineUninterceptedOrReturn { getInstallEnvStatus(id, it) }
suspend fun MetaAppInfoDao.getMetaAppByPackage(packageName: String?, installEnvStatus: String?): MetaAppInfoEntity? = suspendCoroutineUninterceptedOrReturn { getMetaAppByPackage(packageName, installEnvStatus, it) }
suspend fun MetaAppInfoDao.getMetaAppByPackageAndEnv(packageName: String?, installEnvStatus: String?): MetaAppInfoEntity? = suspendCoroutineUninterceptedOrReturn { getMetaAppByPackageAndEnv(packageName, installEnvStatus, it) }
suspend fun MyGameInfoDao.countMyGameById(gameId: Long): Int = suspendCoroutineUninterceptedOrReturn { countMyGameById(gameId, it) }
suspend fun MyGameInfoDao.delete(deleteMyGameInfo: DeleteMyGameInfo?): Unit = suspendCoroutineUninterceptedOrReturn { delete(deleteMyGameInfo, it) }
suspend fun MyGameInfoDao.getAllMyGames(): List<MyGameInfoEntity> = suspendCoroutineUninterceptedOrReturn { getAllMyGames(it) }
suspend fun MyGameInfoDao.getMyGameById(id: Long): MyGameInfoEntity? = suspendCoroutineUninterceptedOrReturn { getMyGameById(id, it) }
suspend fun MyGameInfoDao.getMaxGameId(): Long? = suspendCoroutineUninterceptedOrReturn { getMaxGameId(it) }
suspend fun MyGameInfoDao.getMinGameId(): Long? = suspendCoroutineUninterceptedOrReturn { getMinGameId(it) }
suspend fun MyGameInfoDao.getMyGamesPage(index: Int, size: Int): List<MyGameInfoEntity> = suspendCoroutineUninterceptedOrReturn { getMyGamesPage(index, size, it) }
suspend fun MyGameInfoDao.getRecentMyGames(limit: Int): List<MyGameInfoEntity> = suspendCoroutineUninterceptedOrReturn { getRecentMyGames(limit, it) }
suspend fun MyGameInfoDao.insertMyGame(myGameInfoEntity: MyGameInfoEntity?): Unit = suspendCoroutineUninterceptedOrReturn { insertMyGame(myGameInfoEntity, it) }
suspend fun MyGameInfoDao.updateMyGameCdnUrl(updateMyGameInfoCdnUrl: UpdateMyGameInfoCdnUrl?): Unit = suspendCoroutineUninterceptedOrReturn { updateMyGameCdnUrl(updateMyGameInfoCdnUrl, it) }
suspend fun MyGameInfoDao.updateMyGameDuration(updateMyGameInfoDuration: UpdateMyGameInfoDuration?): Unit = suspendCoroutineUninterceptedOrReturn { updateMyGameDuration(updateMyGameInfoDuration, it) }
suspend fun MyGameInfoDao.updateMyGameLoadPercent(updateMyGameInfoLoadPercent: UpdateMyGameInfoLoadPercent?): Unit = suspendCoroutineUninterceptedOrReturn { updateMyGameLoadPercent(updateMyGameInfoLoadPercent, it) }
suspend fun MyGameInfoDao.countPlayedGames(): Int = suspendCoroutineUninterceptedOrReturn { countPlayedGames(it) }
suspend fun MetaSimpleUserDao.countUserByUuid(uuid: String?): Int = suspendCoroutineUninterceptedOrReturn { countUserByUuid(uuid, it) }
suspend fun MetaSimpleUserDao.insertUser(metaSimpleUserEntity: MetaSimpleUserEntity?): Unit = suspendCoroutineUninterceptedOrReturn { insertUser(metaSimpleUserEntity, it) }
suspend fun MetaSimpleUserDao.updateUser(metaSimpleUserEntity: MetaSimpleUserEntity?): Unit = suspendCoroutineUninterceptedOrReturn { updateUser(metaSimpleUserEntity, it) }
suspend fun MetaSimpleUserDao.getUserByUuid(uuid: String?): MetaSimpleUserEntity? = suspendCoroutineUninterceptedOrReturn { getUserByUuid(uuid, it) }
