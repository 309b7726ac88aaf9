package app.cache

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.base.suspended
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UpdateMetaAppInfoCdnUrl
import androidx.room.CoroutinesRoom
import kotlin.coroutines.Continuation

/**
 * MetaAppInfoDao over the meta_app table; list columns are stored as JSON through
 * GameDetailConverters.
 */
class MetaAppDaoImpl(private val db: RoomDatabase) : MetaAppInfoDao {
    private val converters = GameDetailConverters()

    private suspend fun <T> read(sql: String, vararg args: Any?, map: (Cursor) -> T): T = CoroutinesRoom.execute(db, false) {
        db.query(SimpleSQLiteQuery(sql, args)).use(map)
    }

    private fun Cursor.firstApp(): MetaAppInfoEntity? = if (moveToFirst()) toEntity() else null

    override fun countMetaAppById(id: Long, continuation: Continuation<in Int>): Any? = suspended(continuation) {
        read("SELECT COUNT(id) FROM meta_app WHERE id = ?", id) { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    override fun insertMetaApp(metaAppInfoEntity: MetaAppInfoEntity?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        CoroutinesRoom.execute(db, false) {
            db.openHelper.writableDatabase.insert("meta_app", SQLiteDatabase.CONFLICT_ABORT, values(metaAppInfoEntity!!))
        }
        Unit
    }

    override fun updateMetaApp(metaAppInfoEntity: MetaAppInfoEntity?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        val entity = metaAppInfoEntity!!
        CoroutinesRoom.execute(db, false) {
            db.openHelper.writableDatabase.update("meta_app", SQLiteDatabase.CONFLICT_ABORT, values(entity), "id = ?", arrayOf<Any>(entity.id))
        }
        Unit
    }

    override fun updateMetaAppCdnUrl(updateMetaAppInfoCdnUrl: UpdateMetaAppInfoCdnUrl?) {
        val update = updateMetaAppInfoCdnUrl!!
        val values = ContentValues().apply { put("cdnUrl", update.cdnUrl) }
        db.openHelper.writableDatabase.update("meta_app", SQLiteDatabase.CONFLICT_ABORT, values, "id = ?", arrayOf<Any>(update.id))
    }

    override fun getMetaAppById(id: Long, continuation: Continuation<in MetaAppInfoEntity?>): Any? = suspended(continuation) {
        read("SELECT * FROM meta_app WHERE id = ?", id) { it.firstApp() }
    }

    override fun getInstallEnvStatus(id: Long, continuation: Continuation<in String?>): Any? = suspended(continuation) {
        read("SELECT (installEnvStatus) FROM meta_app WHERE id = ? LIMIT 1", id) { if (it.moveToFirst()) it.getString(0) else null }
    }

    override fun getMetaAppByPackage(packageName: String?, installEnvStatus: String?, continuation: Continuation<in MetaAppInfoEntity?>): Any? =
        suspended(continuation) {
            read("SELECT * FROM meta_app WHERE packageName = ? AND installEnvStatus = ? LIMIT 1", packageName, installEnvStatus) { it.firstApp() }
        }

    override fun getMetaAppByPackageAndEnv(packageName: String?, installEnvStatus: String?, continuation: Continuation<in MetaAppInfoEntity?>): Any? =
        suspended(continuation) {
            read("SELECT * FROM meta_app WHERE packageName = ? AND installEnvStatus = ? LIMIT 1", packageName, installEnvStatus) { it.firstApp() }
        }

    private fun values(e: MetaAppInfoEntity) = ContentValues().apply {
        put("id", e.id)
        put("packageName", e.packageName)
        put("appName", e.appName)
        put("displayName", e.displayName)
        put("iconUrl", e.iconUrl)
        put("appVersionName", e.appVersionName)
        put("appVersionCode", e.appVersionCode)
        put("fileSize", e.fileSize)
        put("cdnUrl", e.cdnUrl)
        put("updateTime", e.updateTime)
        put("installEnvStatus", e.installEnvStatus)
        put("activeStatus", e.activeStatus)
        put("businessStatus", e.businessStatus)
        put("centralDirectorySHA1", e.centralDirectorySHA1)
        put("caCentralDirectorySHA1", e.caCentralDirectorySHA1)
        put("appDownCount", e.appDownCount)
        put("commentCount", e.commentCount)
        put("rating", e.rating)
        put("briefIntro", e.briefIntro)
        put("manufacturer", e.manufacturer)
        put("shareUserUuid", e.shareUserUuid)
        put("minUnpackVersion", e.minUnpackVersion)
        put("caFileSize", e.caFileSize)
        put("ca", e.ca)
        put("gameFlag", e.gameFlag)
        put("apkUrl", e.apkUrl)
        put("na", e.na)
        put("hasOuterChain", e.hasOuterChain)
        put("iconHeadTag", e.iconHeadTag)
        put("imageUrls", converters.joinStringList(e.imageUrls))
        put("images", converters.toJsonImageInfos(e.images))
        put("videos", converters.toJsonVideoInfos(e.videos))
        put("informations", converters.toJsonDetailInformation(e.informations))
        put("description", e.description)
        put("regenerationMode", e.regenerationMode)
        put("updateImplementation", e.updateImplementation)
        put("tabs", converters.toJsonDetailTabs(e.tabs))
        put("realNameAuthenticationMethod", e.realNameAuthenticationMethod)
        put("resType", e.resType)
    }

    private fun Cursor.text(name: String): String? = getString(getColumnIndexOrThrow(name))
    private fun Cursor.long(name: String): Long = getLong(getColumnIndexOrThrow(name))

    private fun Cursor.toEntity() = MetaAppInfoEntity(
        id = long("id"),
        packageName = text("packageName").orEmpty(),
        appName = text("appName"),
        displayName = text("displayName"),
        iconUrl = text("iconUrl"),
        appVersionName = text("appVersionName"),
        appVersionCode = long("appVersionCode"),
        fileSize = long("fileSize"),
        cdnUrl = text("cdnUrl"),
        updateTime = long("updateTime"),
        installEnvStatus = text("installEnvStatus"),
        activeStatus = text("activeStatus"),
        businessStatus = text("businessStatus"),
        centralDirectorySHA1 = text("centralDirectorySHA1"),
        caCentralDirectorySHA1 = text("caCentralDirectorySHA1"),
        appDownCount = long("appDownCount"),
        commentCount = long("commentCount"),
        rating = getDouble(getColumnIndexOrThrow("rating")),
        briefIntro = text("briefIntro"),
        manufacturer = text("manufacturer"),
        shareUserUuid = text("shareUserUuid"),
        minUnpackVersion = long("minUnpackVersion").toInt(),
        caFileSize = long("caFileSize"),
        ca = text("ca"),
        gameFlag = long("gameFlag"),
        apkUrl = text("apkUrl"),
        na = text("na"),
        hasOuterChain = long("hasOuterChain") != 0L,
        iconHeadTag = text("iconHeadTag"),
        imageUrls = converters.splitStringList(text("imageUrls")),
        images = converters.fromJsonImageInfos(text("images")),
        videos = converters.fromJsonVideoInfos(text("videos")),
        informations = converters.fromJsonDetailInformation(text("informations")),
        description = text("description"),
        regenerationMode = text("regenerationMode"),
        updateImplementation = text("updateImplementation"),
        tabs = converters.fromJsonDetailTabs(text("tabs")),
        realNameAuthenticationMethod = text("realNameAuthenticationMethod"),
        resType = text("resType"),
    )
}
