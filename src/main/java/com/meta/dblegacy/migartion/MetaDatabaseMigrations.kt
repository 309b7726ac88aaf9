package com.meta.dblegacy.migartion

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meta.dblegacy.LegacyDatabase

/**
 * One step of the legacy database towards version 17: the game table gets every column the merge reads that the
 * older file lacks (the table itself when it is missing); the rows stay.
 */
open class LegacyTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(LegacyDatabase.CREATE_TABLE)
        val present = HashSet<String>()
        db.query("PRAGMA table_info(`${LegacyDatabase.TABLE}`)").use { cursor ->
            val name = cursor.getColumnIndexOrThrow("name")
            while (cursor.moveToNext()) present += cursor.getString(name)
        }
        LegacyDatabase.COLUMNS.filterKeys { it !in present }.forEach { (column, type) ->
            db.execSQL("ALTER TABLE `${LegacyDatabase.TABLE}` ADD COLUMN `$column` $type")
        }
    }
}

class MetaDatabase_Migration_1_2 : LegacyTableMigration(1, 2)
class MetaDatabase_Migration_2_3 : LegacyTableMigration(2, 3)
class MetaDatabase_Migration_3_4 : LegacyTableMigration(3, 4)
class MetaDatabase_Migration_4_5 : LegacyTableMigration(4, 5)
class MetaDatabase_Migration_5_6 : LegacyTableMigration(5, 6)
class MetaDatabase_Migration_6_7 : LegacyTableMigration(6, 7)
class MetaDatabase_Migration_7_8 : LegacyTableMigration(7, 8)
class MetaDatabase_Migration_8_9 : LegacyTableMigration(8, 9)
class MetaDatabase_Migration_9_10 : LegacyTableMigration(9, 10)
class MetaDatabase_Migration_10_11 : LegacyTableMigration(10, 11)
class MetaDatabase_Migration_11_12 : LegacyTableMigration(11, 12)
class MetaDatabase_Migration_12_13 : LegacyTableMigration(12, 13)
class MetaDatabase_Migration_13_14 : LegacyTableMigration(13, 14)
class MetaDatabase_Migration_14_15 : LegacyTableMigration(14, 15)
class MetaDatabase_Migration_15_16 : LegacyTableMigration(15, 16)
class MetaDatabase_Migration_16_17 : LegacyTableMigration(16, 17)
