package com.meta.dblegacy

import androidx.room.RoomDatabase

/**
 * The database of older versions of the app ("meta_app_db", schema version 17): the games a user had, which start-up
 * merges into the app database once and then deletes.
 */
abstract class LegacyDatabase : RoomDatabase() {
    abstract fun metaAppInfoDao(): MetaAppInfoDao

    companion object {
        const val VERSION = 17
        const val TABLE = "meta_app_info"

        /** The columns the merge reads, with their types (NOT NULL ones with a default, so a migration can add them). */
        @JvmField
        val COLUMNS = linkedMapOf(
            "gid" to "INTEGER NOT NULL DEFAULT 0", "appName" to "TEXT", "displayName" to "TEXT", "packageName" to "TEXT",
            "apkUrl" to "TEXT", "na" to "TEXT", "cdnUrl" to "TEXT", "appVersionCode" to "INTEGER NOT NULL DEFAULT 0",
            "appVersionName" to "TEXT", "fileSize" to "INTEGER NOT NULL DEFAULT 0", "iconUrl" to "TEXT", "briefIntro" to "TEXT",
            "description" to "TEXT", "imageUrls" to "TEXT", "appDownCount" to "INTEGER NOT NULL DEFAULT 0",
            "installEnvStatus" to "TEXT", "playCount" to "INTEGER NOT NULL DEFAULT 0",
            "totalPlayTime" to "INTEGER NOT NULL DEFAULT 0", "updateTimestamp" to "INTEGER NOT NULL DEFAULT 0",
        )

        @JvmField
        val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `$TABLE` (" +
            COLUMNS.entries.joinToString(", ") { "`${it.key}` ${it.value}" } + ", PRIMARY KEY(`gid`))"
    }
}
