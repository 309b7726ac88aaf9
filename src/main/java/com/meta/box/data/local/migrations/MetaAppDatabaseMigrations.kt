package com.meta.box.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step of the app database towards version 3: the tables of version 3 that the older file lacks are created
 * (as AppDatabase_Impl creates them); the tables it has, and their rows, stay.
 */
open class MetaAppDatabaseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        TABLES.forEach(db::execSQL)
    }

    private companion object {
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `meta_user` (`primaryId` INTEGER NOT NULL, `uuid` TEXT, `account` TEXT, `age` INTEGER NOT NULL, `avatar` TEXT, `bindAccount` INTEGER NOT NULL, `bindIdCard` INTEGER NOT NULL, `bindPhone` INTEGER NOT NULL, `bindQQ` INTEGER NOT NULL, `bindWeChat` INTEGER NOT NULL, `birth` TEXT, `gender` INTEGER NOT NULL, `isGuest` INTEGER NOT NULL, `metaNumber` TEXT, `signature` TEXT, `nickname` TEXT, PRIMARY KEY(`primaryId`))",
            "CREATE TABLE IF NOT EXISTS `meta_app` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT, `displayName` TEXT, `iconUrl` TEXT, `appVersionName` TEXT, `appVersionCode` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `cdnUrl` TEXT, `updateTime` INTEGER NOT NULL, `installEnvStatus` TEXT, `activeStatus` TEXT, `businessStatus` TEXT, `centralDirectorySHA1` TEXT, `caCentralDirectorySHA1` TEXT, `appDownCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `rating` REAL NOT NULL, `briefIntro` TEXT, `manufacturer` TEXT, `shareUserUuid` TEXT, `minUnpackVersion` INTEGER NOT NULL, `caFileSize` INTEGER NOT NULL, `ca` TEXT, `gameFlag` INTEGER NOT NULL, `apkUrl` TEXT, `na` TEXT, `hasOuterChain` INTEGER NOT NULL, `iconHeadTag` TEXT, `imageUrls` TEXT, `images` TEXT, `videos` TEXT, `informations` TEXT, `description` TEXT, `regenerationMode` TEXT, `updateImplementation` TEXT, `tabs` TEXT, `realNameAuthenticationMethod` TEXT, `resType` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `meta_my_game` (`gameId` INTEGER NOT NULL, `appDownCount` INTEGER NOT NULL, `briefIntro` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `name` TEXT, `iconUrl` TEXT, `packageName` TEXT, `lastPlayTime` INTEGER NOT NULL, `beginPlayTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `loadPercent` REAL NOT NULL, `cdnUrl` TEXT, `playGameCount` INTEGER NOT NULL, PRIMARY KEY(`gameId`))",
            "CREATE TABLE IF NOT EXISTS `meta_im_user` (`uuid` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `remark` TEXT, `metaNumber` TEXT, PRIMARY KEY(`uuid`))",
        )
    }
}

class MetaAppDatabase_Migration_1_2 : MetaAppDatabaseMigration(1, 2)
class MetaAppDatabase_Migration_2_3 : MetaAppDatabaseMigration(2, 3)
