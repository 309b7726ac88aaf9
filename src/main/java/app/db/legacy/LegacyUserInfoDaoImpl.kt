package app.db.legacy

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.room.CoroutinesRoom

/**
 * AppDao over the meta_user table of the app's Room database.
 */
class LegacyUserInfoDaoImpl(private val db: RoomDatabase) : AppDao {

    override suspend fun getLegacyUserInfo(): LegacyUserInfoEntity? = CoroutinesRoom.execute(db, false) {
        db.query(SimpleSQLiteQuery("SELECT * FROM meta_user LIMIT 1")).use { cursor ->
            if (cursor.moveToFirst()) cursor.toEntity() else null
        }
    }

    override suspend fun insertLegacyUserInfo(entity: LegacyUserInfoEntity) = CoroutinesRoom.execute(db, false) {
        val values = ContentValues().apply {
            put("primaryId", entity.primaryId)
            put("uuid", entity.uuid)
            put("account", entity.account)
            put("age", entity.age)
            put("avatar", entity.avatar)
            put("bindAccount", entity.bindAccount)
            put("bindIdCard", entity.bindIdCard)
            put("bindPhone", entity.bindPhone)
            put("bindQQ", entity.bindQQ)
            put("bindWeChat", entity.bindWeChat)
            put("birth", entity.birth)
            put("gender", entity.gender)
            put("isGuest", entity.isGuest)
            put("metaNumber", entity.metaNumber)
            put("signature", entity.signature)
            put("nickname", entity.nickname)
        }
        db.openHelper.writableDatabase.insert("meta_user", SQLiteDatabase.CONFLICT_REPLACE, values)
        Unit
    }

    override suspend fun deleteLegacyUserInfo(entity: LegacyUserInfoEntity) = CoroutinesRoom.execute(db, false) {
        db.openHelper.writableDatabase.delete("meta_user", "primaryId = ?", arrayOf<Any>(entity.primaryId))
        Unit
    }

    private fun Cursor.toEntity() = LegacyUserInfoEntity(
        primaryId = getInt(getColumnIndexOrThrow("primaryId")),
        uuid = getString(getColumnIndexOrThrow("uuid")),
        account = getString(getColumnIndexOrThrow("account")),
        age = getInt(getColumnIndexOrThrow("age")),
        avatar = getString(getColumnIndexOrThrow("avatar")),
        bindAccount = getInt(getColumnIndexOrThrow("bindAccount")) != 0,
        bindIdCard = getInt(getColumnIndexOrThrow("bindIdCard")) != 0,
        bindPhone = getInt(getColumnIndexOrThrow("bindPhone")) != 0,
        bindQQ = getInt(getColumnIndexOrThrow("bindQQ")) != 0,
        bindWeChat = getInt(getColumnIndexOrThrow("bindWeChat")) != 0,
        birth = getString(getColumnIndexOrThrow("birth")),
        gender = getInt(getColumnIndexOrThrow("gender")),
        isGuest = getInt(getColumnIndexOrThrow("isGuest")) != 0,
        metaNumber = getString(getColumnIndexOrThrow("metaNumber")),
        signature = getString(getColumnIndexOrThrow("signature")),
        nickname = getString(getColumnIndexOrThrow("nickname")),
    )
}
