package app.cache

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.base.suspended
import com.meta.box.data.model.DeleteMyGameInfo
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.UpdateMyGameInfoCdnUrl
import com.meta.box.data.model.UpdateMyGameInfoDuration
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent
import androidx.room.CoroutinesRoom
import kotlin.coroutines.Continuation

/**
 * MyGameInfoDao over the meta_my_game table.
 */
class MetaMyGameDaoImpl(private val db: RoomDatabase) : MyGameInfoDao {

    private suspend fun <T> read(sql: String, vararg args: Any?, map: (Cursor) -> T): T = CoroutinesRoom.execute(db, false) {
        db.query(SimpleSQLiteQuery(sql, args)).use(map)
    }

    private suspend fun update(gameId: Long, values: ContentValues) = CoroutinesRoom.execute(db, false) {
        db.openHelper.writableDatabase.update("meta_my_game", SQLiteDatabase.CONFLICT_ABORT, values, "gameId = ?", arrayOf<Any>(gameId))
        Unit
    }

    private fun Cursor.games(): List<MyGameInfoEntity> {
        val list = ArrayList<MyGameInfoEntity>(count)
        while (moveToNext()) list.add(toEntity())
        return list
    }

    private fun Cursor.firstLong(): Long? = if (moveToFirst() && !isNull(0)) getLong(0) else null

    override fun countMyGameById(gameId: Long, continuation: Continuation<in Int>): Any? = suspended(continuation) {
        read("SELECT COUNT(gameId) FROM meta_my_game WHERE gameId = ?", gameId) { (it.firstLong() ?: 0L).toInt() }
    }

    override fun delete(deleteMyGameInfo: DeleteMyGameInfo?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        CoroutinesRoom.execute(db, false) {
            db.openHelper.writableDatabase.delete("meta_my_game", "gameId = ?", arrayOf<Any>(deleteMyGameInfo!!.gameId))
        }
        Unit
    }

    override fun getAllMyGames(continuation: Continuation<in List<MyGameInfoEntity>>): Any? = suspended(continuation) {
        read("SELECT * FROM meta_my_game") { it.games() }
    }

    override fun getMyGameById(id: Long, continuation: Continuation<in MyGameInfoEntity?>): Any? = suspended(continuation) {
        read("SELECT * FROM meta_my_game WHERE gameId = ?", id) { if (it.moveToFirst()) it.toEntity() else null }
    }

    override fun getMaxGameId(continuation: Continuation<in Long?>): Any? = suspended(continuation) {
        read("SELECT MAX(gameId) FROM meta_my_game") { it.firstLong() }
    }

    override fun getMinGameId(continuation: Continuation<in Long?>): Any? = suspended(continuation) {
        read("SELECT MIN(gameId) FROM meta_my_game") { it.firstLong() }
    }

    override fun getMyGamesPage(index: Int, size: Int, continuation: Continuation<in List<MyGameInfoEntity>>): Any? = suspended(continuation) {
        read("SELECT * FROM meta_my_game ORDER BY updateTime DESC LIMIT ?,?", index, size) { it.games() }
    }

    override fun getRecentMyGames(limit: Int, continuation: Continuation<in List<MyGameInfoEntity>>): Any? = suspended(continuation) {
        read("SELECT * FROM meta_my_game  ORDER BY updateTime DESC LIMIT ?", limit) { it.games() }
    }

    override fun insertMyGame(myGameInfoEntity: MyGameInfoEntity?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        val e = myGameInfoEntity!!
        val values = ContentValues().apply {
            put("gameId", e.gameId)
            put("appDownCount", e.appDownCount)
            put("briefIntro", e.briefIntro)
            put("duration", e.duration)
            put("fileSize", e.fileSize)
            put("name", e.name)
            put("iconUrl", e.iconUrl)
            put("packageName", e.packageName)
            put("lastPlayTime", e.lastPlayTime)
            put("beginPlayTime", e.beginPlayTime)
            put("updateTime", e.updateTime)
            put("loadPercent", e.loadPercent)
            put("cdnUrl", e.cdnUrl)
            put("playGameCount", e.playGameCount)
        }
        CoroutinesRoom.execute(db, false) {
            db.openHelper.writableDatabase.insert("meta_my_game", SQLiteDatabase.CONFLICT_ABORT, values)
        }
        Unit
    }

    override fun updateMyGameCdnUrl(updateMyGameInfoCdnUrl: UpdateMyGameInfoCdnUrl?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        val u = updateMyGameInfoCdnUrl!!
        update(u.gameId, ContentValues().apply { put("cdnUrl", u.cdnUrl) })
    }

    override fun updateMyGameDuration(updateMyGameInfoDuration: UpdateMyGameInfoDuration?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        val u = updateMyGameInfoDuration!!
        update(u.gameId, ContentValues().apply { put("duration", u.duration) })
    }

    override fun updateMyGameLoadPercent(updateMyGameInfoLoadPercent: UpdateMyGameInfoLoadPercent?, continuation: Continuation<in Unit>): Any? =
        suspended(continuation) {
            val u = updateMyGameInfoLoadPercent!!
            update(u.gameId, ContentValues().apply {
                put("loadPercent", u.loadPercent)
                put("updateTime", u.updateTime)
            })
        }

    override fun countPlayedGames(continuation: Continuation<in Int>): Any? = suspended(continuation) {
        read("SELECT COUNT(gameId) FROM meta_my_game WHERE duration > 0") { (it.firstLong() ?: 0L).toInt() }
    }

    private fun Cursor.toEntity() = MyGameInfoEntity(
        gameId = getLong(getColumnIndexOrThrow("gameId")),
        appDownCount = getLong(getColumnIndexOrThrow("appDownCount")),
        briefIntro = getString(getColumnIndexOrThrow("briefIntro")),
        duration = getLong(getColumnIndexOrThrow("duration")),
        fileSize = getLong(getColumnIndexOrThrow("fileSize")),
        name = getString(getColumnIndexOrThrow("name")),
        iconUrl = getString(getColumnIndexOrThrow("iconUrl")),
        packageName = getString(getColumnIndexOrThrow("packageName")),
        lastPlayTime = getLong(getColumnIndexOrThrow("lastPlayTime")),
        beginPlayTime = getLong(getColumnIndexOrThrow("beginPlayTime")),
        updateTime = getLong(getColumnIndexOrThrow("updateTime")),
        loadPercent = getFloat(getColumnIndexOrThrow("loadPercent")),
        cdnUrl = getString(getColumnIndexOrThrow("cdnUrl")),
        playGameCount = getInt(getColumnIndexOrThrow("playGameCount")),
    )
}
