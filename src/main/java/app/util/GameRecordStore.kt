/*
 * Saves a played-game record: it first makes sure the MetaApp row exists, then inserts a
 * MyGameInfo built from it only when none exists for that id, so existing game rows are never
 * updated here. A cursor helper turns SQL NULL into an empty string.
 */
package app.util

import android.database.Cursor
import app.cache.MetaAppInfoDao
import app.cache.MyGameInfoDao
import app.cache.isMetaAppExist
import app.cache.isMyGameExist
import app.data.repository.insertMetaApp
import app.data.repository.insertMyGame
import com.meta.box.data.model.toMyGameInfo
import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * 游戏记录的保存逻辑
 */
object GameRecordStore {

    // ---------- 工具：统一处理 null 字符串 ----------
    fun getStringOrEmpty(cursor: Cursor, index: Int): String {
        return if (cursor.isNull(index)) "" else cursor.getString(index)
    }

    /** 不存在时插入 MyGameInfo，同时顺带确保 MetaApp 存在 */
    suspend fun saveGameInfo(
        gameDao: MyGameInfoDao,
        metaAppDao: MetaAppInfoDao,
        metaAppInfo: MetaAppInfoEntity,
        updateTime: Long,
        playGameCount: Long,
        duration: Long
    ) {
        // Ids of zero or below write nothing.
        if (metaAppInfo.id <= 0) return
        // 确保 MetaApp 存在
        if (!metaAppDao.isMetaAppExist(metaAppInfo.id)) {
            metaAppDao.insertMetaApp(metaAppInfo)
        }
        // 不存在时插入 MyGameInfo
        if (!gameDao.isMyGameExist(metaAppInfo.id)) {
            val newInfo = metaAppInfo.toMyGameInfo().apply {
                this.updateTime = updateTime
                // toInt keeps the low 32 bits, so counts above Int.MAX_VALUE wrap.
                this.playGameCount = playGameCount.toInt()
                // Integer division truncates: 2500 becomes 2 and 999 becomes 0.
                this.duration = duration / 1000
            }
            gameDao.insertMyGame(newInfo)
        }
    }
}
