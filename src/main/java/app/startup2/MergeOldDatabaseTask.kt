/*
 * Opens the legacy Room database and feeds its app-info rows into OldDatabaseMerger inside one
 * transaction. The database instance is kept in LegacyDatabaseHolder.db, so the first run builds
 * it and later runs reuse whatever is stored there. Because Room's withTransaction suspends, run
 * must be called from a coroutine.
 */
package app.startup2

import androidx.room.Room
import androidx.room.withTransaction
import app.db.legacy.LegacyDatabaseHolder
import app.db.legacy.MetaAppInfoCursorTransaction
import app.startup.launcher.StartupProject
import app.util.OldDatabaseMerger
import com.meta.dblegacy.LegacyDatabase
import com.meta.dblegacy.migartion.MetaDatabase_Migration_10_11
import com.meta.dblegacy.migartion.MetaDatabase_Migration_11_12
import com.meta.dblegacy.migartion.MetaDatabase_Migration_12_13
import com.meta.dblegacy.migartion.MetaDatabase_Migration_13_14
import com.meta.dblegacy.migartion.MetaDatabase_Migration_14_15
import com.meta.dblegacy.migartion.MetaDatabase_Migration_15_16
import com.meta.dblegacy.migartion.MetaDatabase_Migration_16_17
import com.meta.dblegacy.migartion.MetaDatabase_Migration_1_2
import com.meta.dblegacy.migartion.MetaDatabase_Migration_2_3
import com.meta.dblegacy.migartion.MetaDatabase_Migration_3_4
import com.meta.dblegacy.migartion.MetaDatabase_Migration_4_5
import com.meta.dblegacy.migartion.MetaDatabase_Migration_5_6
import com.meta.dblegacy.migartion.MetaDatabase_Migration_6_7
import com.meta.dblegacy.migartion.MetaDatabase_Migration_7_8
import com.meta.dblegacy.migartion.MetaDatabase_Migration_8_9
import com.meta.dblegacy.migartion.MetaDatabase_Migration_9_10

/**
 * 老数据兼容的合并
 */
class MergeOldDatabaseTask(private val host: StartupProject) {

    suspend fun run() {
        val app = host.application
        val merger = OldDatabaseMerger
        // Building happens only when the holder is empty, so an instance stored there by other
        // code is reused as is.
        if (LegacyDatabaseHolder.db == null) {
            // Migrations cover each step from schema version 1 to 17. Where Room finds no path
            // between the stored and current version, including on a downgrade, it recreates the
            // database and the old rows are lost.
            LegacyDatabaseHolder.db = Room.databaseBuilder(
                app,
                LegacyDatabase::class.java,
                "meta_app_db"
            ).fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .addMigrations(
                    MetaDatabase_Migration_1_2(),
                    MetaDatabase_Migration_2_3(),
                    MetaDatabase_Migration_3_4(),
                    MetaDatabase_Migration_4_5(),
                    MetaDatabase_Migration_5_6(),
                    MetaDatabase_Migration_6_7(),
                    MetaDatabase_Migration_7_8(),
                    MetaDatabase_Migration_8_9(),
                    MetaDatabase_Migration_9_10(),
                    MetaDatabase_Migration_10_11(),
                    MetaDatabase_Migration_11_12(),
                    MetaDatabase_Migration_12_13(),
                    MetaDatabase_Migration_13_14(),
                    MetaDatabase_Migration_14_15(),
                    MetaDatabase_Migration_15_16(),
                    MetaDatabase_Migration_16_17()
                ).build()
        }
        // The read and the merge share one transaction, so the cursor sees the database as it
        // stood when the transaction began. The non-null assertion relies on the field having been
        // set above or earlier.
        LegacyDatabaseHolder.db!!.withTransaction {
            // Only a non-null cursor reaches merger.merge. A null cursor leaves the merge out
            // entirely.
            MetaAppInfoCursorTransaction(
                LegacyDatabaseHolder.db!!,
            ) { cursor -> if (cursor != null) merger.merge(cursor) }.run()
        }
    }
}
