/*
 * Imports game records from a legacy database cursor into the Room database obtained from the
 * global Koin context. Column indexes are resolved once, up front. Every row with a package name
 * is then turned into a MetaAppInfoEntity. It is handed to GameRecordStore.saveGameInfo with its
 * timestamp, play count and total play time, and all of this runs inside one Room transaction.
 */
package app.util

import android.database.Cursor
import androidx.room.withTransaction
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.game.MetaAppInfoEntity
import org.koin.core.context.GlobalContext

object OldDatabaseMerger {

  // Copies the game rows of the legacy database cursor into the Room database
  suspend fun merge(cursor: Cursor) {
    // The database is fetched before the empty check, so Koin must already provide AppDatabase
    // even when the cursor has no rows.
    val newDb = GlobalContext.get().get<AppDatabase>()
    // A cursor with no rows leaves the database untouched.
    if (cursor.count <= 0) return
    // getColumnIndexOrThrow throws IllegalArgumentException if the legacy table lacks any of these
    // columns, so a schema mismatch aborts before any row is written.
    val gidIndex = cursor.getColumnIndexOrThrow("gid")
    val appNameIndex = cursor.getColumnIndexOrThrow("appName")
    val displayNameIndex = cursor.getColumnIndexOrThrow("displayName")
    val packageNameIndex = cursor.getColumnIndexOrThrow("packageName")
    val downloadUrlIndex = cursor.getColumnIndexOrThrow("apkUrl")
    val downloadUrl2Index = cursor.getColumnIndexOrThrow("na")
    val downloadUrl3Index = cursor.getColumnIndexOrThrow("cdnUrl")
    val appVersionCodeIndex = cursor.getColumnIndexOrThrow("appVersionCode")
    val appVersionNameIndex = cursor.getColumnIndexOrThrow("appVersionName")
    val fileSizeIndex = cursor.getColumnIndexOrThrow("fileSize")
    val iconUrlIndex = cursor.getColumnIndexOrThrow("iconUrl")
    val briefIntroIndex = cursor.getColumnIndexOrThrow("briefIntro")
    val descriptionIndex = cursor.getColumnIndexOrThrow("description")
    val imageUrlsIndex = cursor.getColumnIndexOrThrow("imageUrls")
    val appDownCountIndex = cursor.getColumnIndexOrThrow("appDownCount")
    val installEnvStatusIndex = cursor.getColumnIndexOrThrow("installEnvStatus")
    val playCountIndex = cursor.getColumnIndexOrThrow("playCount")
    val totalPlayTimeIndex = cursor.getColumnIndexOrThrow("totalPlayTime")
    val timestampIndex = cursor.getColumnIndexOrThrow("updateTimestamp")
    // Running the whole loop in one transaction means an exception on any row rolls back the rows
    // already saved by this call.
    newDb.withTransaction {
      // Iteration continues from the cursor's current position, so the caller must pass a cursor
      // still positioned before its first row for every row to be visited.
      while (cursor.moveToNext()) {
        val packageName = GameRecordStore.getStringOrEmpty(cursor, packageNameIndex)
        // Rows whose package name reads as empty are skipped, without being saved.
        if (packageName.isEmpty()) continue
        val gid = cursor.getLong(gidIndex)
        val appName = GameRecordStore.getStringOrEmpty(cursor, appNameIndex)
        val displayName = GameRecordStore.getStringOrEmpty(cursor, displayNameIndex)
        val downloadUrl = GameRecordStore.getStringOrEmpty(cursor, downloadUrlIndex)
        val downloadUrl2 = GameRecordStore.getStringOrEmpty(cursor, downloadUrl2Index)
        val downloadUrl3 = GameRecordStore.getStringOrEmpty(cursor, downloadUrl3Index)
        val appVersionCode = cursor.getLong(appVersionCodeIndex)
        val appVersionName = GameRecordStore.getStringOrEmpty(cursor, appVersionNameIndex)
        val fileSize = cursor.getLong(fileSizeIndex)
        val iconUrl = GameRecordStore.getStringOrEmpty(cursor, iconUrlIndex)
        val briefIntro = GameRecordStore.getStringOrEmpty(cursor, briefIntroIndex)
        val description = GameRecordStore.getStringOrEmpty(cursor, descriptionIndex)
        val imageUrls = GameRecordStore.getStringOrEmpty(cursor, imageUrlsIndex)
        // An empty imageUrls string becomes null rather than a one-element list; otherwise "a,b"
        // splits into [a, b] with no trimming of spaces.
        val imageUrlList = if (imageUrls.isEmpty()) {
          null
        } else {
          imageUrls.split(",")
        }
        val appDownCount = cursor.getLong(appDownCountIndex)
        val installEnvStatus = GameRecordStore.getStringOrEmpty(cursor, installEnvStatusIndex)
        val playCount = cursor.getLong(playCountIndex)
        val totalPlayTime = cursor.getLong(totalPlayTimeIndex)
        val timestamp = cursor.getLong(timestampIndex)
        // Both DAOs are passed to saveGameInfo, which receives the entity and the play statistics
        // for storage.
        val myGameDao = newDb.metaMyGameDao()
        val appDao = newDb.metaAppDao()

        // Play count, total play time and timestamp are not set on the entity; they travel to
        // saveGameInfo as separate arguments, and fields not listed here keep the entity's
        // defaults.
        val entity = MetaAppInfoEntity(
          id = gid,
          packageName = packageName,
          appName = appName,
          displayName = displayName,
          iconUrl = iconUrl,
          appVersionName = appVersionName,
          appVersionCode = appVersionCode,
          apkUrl = downloadUrl,
          na = downloadUrl2,
          cdnUrl = downloadUrl3,
          installEnvStatus = installEnvStatus,
          fileSize = fileSize,
          appDownCount = appDownCount,
          briefIntro = briefIntro,
          imageUrls = imageUrlList,
          description = description,
        )
        GameRecordStore.saveGameInfo(
          myGameDao,
          appDao,
          entity,
          timestamp,
          playCount,
          totalPlayTime,
        )
      }
    }
  }
}
