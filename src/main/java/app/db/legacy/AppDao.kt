package app.db.legacy

import androidx.room.Dao

/**
 * The legacy user table: at most one row, the user of an older version.
 */
@Dao
interface AppDao {
    suspend fun getLegacyUserInfo(): LegacyUserInfoEntity?

    suspend fun insertLegacyUserInfo(entity: LegacyUserInfoEntity)

    suspend fun deleteLegacyUserInfo(entity: LegacyUserInfoEntity)
}
