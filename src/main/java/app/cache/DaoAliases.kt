package app.cache

import app.data.repository.countMetaAppById
import app.data.repository.countMyGameById
import app.data.repository.getAllMyGames
import app.data.repository.getMetaAppByPackage
import app.data.repository.getUserByUuid
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.game.MetaAppInfoEntity

/*
 * The names callers use for some of the DAOs' queries.
 */
suspend fun MetaAppInfoDao.hasMetaApp(id: Long): Boolean = countMetaAppById(id) > 0

suspend fun MetaAppInfoDao.existsMetaApp(id: Long): Boolean = hasMetaApp(id)

suspend fun MetaAppInfoDao.isMetaAppExist(id: Long): Boolean = hasMetaApp(id)

/**
 * The stored app of a package as the virtual space runs it.
 */
suspend fun MetaAppInfoDao.getMetaAppByPackage(packageName: String): MetaAppInfoEntity? =
    getMetaAppByPackage(packageName, MetaAppInfoEntity.INSTALL_EVN_VIRTUAL)

suspend fun MetaAppInfoDao.get(packageName: String): MetaAppInfoEntity? = getMetaAppByPackage(packageName)

suspend fun MyGameInfoDao.hasGame(gameId: Long): Boolean = countMyGameById(gameId) > 0

suspend fun MyGameInfoDao.existsMyGame(gameId: Long): Boolean = hasGame(gameId)

suspend fun MyGameInfoDao.isMyGameExist(gameId: Long): Boolean = hasGame(gameId)

suspend fun MyGameInfoDao.getAllMyGame(): List<MyGameInfoEntity> = getAllMyGames()

suspend fun MetaSimpleUserDao.userExists(uuid: String): Boolean = getUserByUuid(uuid) != null
