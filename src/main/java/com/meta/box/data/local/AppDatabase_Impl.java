/*
 * Room implementation of AppDatabase. It builds the SQLite open helper whose delegate creates,
 * drops and validates the four tables, and it registers those same tables with the invalidation
 * tracker. It also creates each DAO lazily, once per database instance. The delegate's callbacks
 * run as the database file is created, migrated or opened. Table names in the create, drop, clear,
 * tracker and validation code must stay in step, or one of these paths touches a table the others
 * do not know.
 */
package com.meta.box.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.MetaAppDaoImpl;
import app.cache.MetaAppInfoDao;
import app.cache.MetaMyGameDaoImpl;
import app.cache.MetaSimpleUserDao;
import app.cache.MetaSimpleUserDaoImpl;
import app.cache.MyGameInfoDao;
import app.db.legacy.AppDao;
import app.db.legacy.LegacyUserInfoDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled once by its getter. Volatile lets the
     * unsynchronized first read in a getter see a fully built instance published by another
     * thread.
     */
    private volatile AppDao _legacyUserInfoDao;
    private volatile MetaAppInfoDao _metaAppDao;
    private volatile MetaSimpleUserDao _metaSimpleUserDao;
    private volatile MyGameInfoDao _myGameDao;

    /**
     * Empties every table inside one transaction, so a failure partway through rolls back all the
     * deletes, then reclaims disk space outside that transaction.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Delete order does not matter here, since validation expects no foreign keys on any
            // table.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `meta_user`");
            writableDatabase.execSQL("DELETE FROM `meta_app`");
            writableDatabase.execSQL("DELETE FROM `meta_my_game`");
            writableDatabase.execSQL("DELETE FROM `meta_im_user`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after a failed delete; if setTransactionSuccessful was not
            // reached, the deletes are rolled back.
            super.endTransaction();
            // A full WAL checkpoint moves the committed deletes into the main file before VACUUM
            // rebuilds it. The cursor is closed at once because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer one, and the freed pages then stay in the file.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No table has a shadow table and no view reads these tables, so both maps are empty. The
        // four names that follow are the tables whose changes observers can be told about.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "meta_user", "meta_app", "meta_my_game", "meta_im_user");
    }

    /**
     * Builds the helper that Room opens the database through: a RoomOpenHelper wrapping the
     * delegate below, handed to the configured factory as its callback.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 3 given to the delegate is the schema version and must equal the version in the
        // Database annotation on AppDatabase.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Runs when the database file is new; IF NOT EXISTS keeps a rerun from failing on
            // tables that already exist.
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each table has a single-column primary key: primaryId, id, gameId and uuid.
                // Every column declared NOT NULL here must also be marked not null in
                // onValidateSchema, or validation fails on the next open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `meta_user` (`primaryId` INTEGER NOT NULL, `uuid` TEXT, `account` TEXT, `age` INTEGER NOT NULL, `avatar` TEXT, `bindAccount` INTEGER NOT NULL, `bindIdCard` INTEGER NOT NULL, `bindPhone` INTEGER NOT NULL, `bindQQ` INTEGER NOT NULL, `bindWeChat` INTEGER NOT NULL, `birth` TEXT, `gender` INTEGER NOT NULL, `isGuest` INTEGER NOT NULL, `metaNumber` TEXT, `signature` TEXT, `nickname` TEXT, PRIMARY KEY(`primaryId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `meta_app` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT, `displayName` TEXT, `iconUrl` TEXT, `appVersionName` TEXT, `appVersionCode` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `cdnUrl` TEXT, `updateTime` INTEGER NOT NULL, `installEnvStatus` TEXT, `activeStatus` TEXT, `businessStatus` TEXT, `centralDirectorySHA1` TEXT, `caCentralDirectorySHA1` TEXT, `appDownCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `rating` REAL NOT NULL, `briefIntro` TEXT, `manufacturer` TEXT, `shareUserUuid` TEXT, `minUnpackVersion` INTEGER NOT NULL, `caFileSize` INTEGER NOT NULL, `ca` TEXT, `gameFlag` INTEGER NOT NULL, `apkUrl` TEXT, `na` TEXT, `hasOuterChain` INTEGER NOT NULL, `iconHeadTag` TEXT, `imageUrls` TEXT, `images` TEXT, `videos` TEXT, `informations` TEXT, `description` TEXT, `regenerationMode` TEXT, `updateImplementation` TEXT, `tabs` TEXT, `realNameAuthenticationMethod` TEXT, `resType` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `meta_my_game` (`gameId` INTEGER NOT NULL, `appDownCount` INTEGER NOT NULL, `briefIntro` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `name` TEXT, `iconUrl` TEXT, `packageName` TEXT, `lastPlayTime` INTEGER NOT NULL, `beginPlayTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `loadPercent` REAL NOT NULL, `cdnUrl` TEXT, `playGameCount` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `meta_im_user` (`uuid` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `remark` TEXT, `metaNumber` TEXT, PRIMARY KEY(`uuid`))");
                // Room's bookkeeping table stores the identity hash in the single row with id 42.
                // RoomOpenHelper compares that row with the hash passed to its constructor when
                // the database is opened later.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c38441cac8ba02f9f85ead0fd491948d')");
            }

            // Used for destructive migration: drops the four tables, then notifies each registered
            // callback.
            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `meta_user`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `meta_app`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `meta_my_game`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `meta_im_user`");
                // mCallbacks is null when no callback was registered; otherwise every callback is
                // notified in list order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Runs after createAllTables on a fresh database, so callbacks see the tables already
            // in place.
            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored before tracker setup and before callbacks run, so both
                // can rely on it.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Change tracking is initialised for the four tables before any onOpen callback
                // runs.
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Removes FTS sync triggers before a migration runs; none of the four tables created
            // here is a full-text table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Compares the expected schema with the one read from the file, table by table, and
            // returns at the first mismatch, so later tables are not checked. For example, if
            // meta_user lacked nickname, the read table would hold 15 columns against 16 expected,
            // and the result would be false with both descriptions attached.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Initial capacity 16 equals the number of meta_user columns added below.
                HashMap hashMap = new HashMap(16);
                // Column arguments are name, type affinity, not-null flag, and primary-key
                // position (1 for the single key column, 0 for the rest), followed by no default
                // value.
                hashMap.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
                hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                hashMap.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
                hashMap.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
                hashMap.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                hashMap.put("bindAccount", new TableInfo.Column("bindAccount", "INTEGER", true, 0, null, 1));
                hashMap.put("bindIdCard", new TableInfo.Column("bindIdCard", "INTEGER", true, 0, null, 1));
                hashMap.put("bindPhone", new TableInfo.Column("bindPhone", "INTEGER", true, 0, null, 1));
                hashMap.put("bindQQ", new TableInfo.Column("bindQQ", "INTEGER", true, 0, null, 1));
                hashMap.put("bindWeChat", new TableInfo.Column("bindWeChat", "INTEGER", true, 0, null, 1));
                hashMap.put("birth", new TableInfo.Column("birth", "TEXT", false, 0, null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                hashMap.put("isGuest", new TableInfo.Column("isGuest", "INTEGER", true, 0, null, 1));
                hashMap.put("metaNumber", new TableInfo.Column("metaNumber", "TEXT", false, 0, null, 1));
                hashMap.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
                hashMap.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected for
                // meta_user; equality then covers columns as well.
                TableInfo tableInfo = new TableInfo("meta_user", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "meta_user");
                if (!tableInfo.equals(read)) {
                    // The message names the table and its entity class and prints the expected and
                    // found schemas, which is what a maintainer reads to find the mismatch.
                    return new RoomOpenHelper.ValidationResult(false, "meta_user(com.meta.dblegacy.entity.LegacyUserInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // meta_app has 39 columns, matching this capacity. id is its key, and packageName
                // is its only text column marked not null.
                HashMap hashMap2 = new HashMap(39);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap2.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                hashMap2.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                hashMap2.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
                hashMap2.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", false, 0, null, 1));
                hashMap2.put("appVersionCode", new TableInfo.Column("appVersionCode", "INTEGER", true, 0, null, 1));
                hashMap2.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                hashMap2.put("cdnUrl", new TableInfo.Column("cdnUrl", "TEXT", false, 0, null, 1));
                hashMap2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("installEnvStatus", new TableInfo.Column("installEnvStatus", "TEXT", false, 0, null, 1));
                hashMap2.put("activeStatus", new TableInfo.Column("activeStatus", "TEXT", false, 0, null, 1));
                hashMap2.put("businessStatus", new TableInfo.Column("businessStatus", "TEXT", false, 0, null, 1));
                hashMap2.put("centralDirectorySHA1", new TableInfo.Column("centralDirectorySHA1", "TEXT", false, 0, null, 1));
                hashMap2.put("caCentralDirectorySHA1", new TableInfo.Column("caCentralDirectorySHA1", "TEXT", false, 0, null, 1));
                hashMap2.put("appDownCount", new TableInfo.Column("appDownCount", "INTEGER", true, 0, null, 1));
                hashMap2.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, 1));
                hashMap2.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
                hashMap2.put("briefIntro", new TableInfo.Column("briefIntro", "TEXT", false, 0, null, 1));
                hashMap2.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, 1));
                hashMap2.put("shareUserUuid", new TableInfo.Column("shareUserUuid", "TEXT", false, 0, null, 1));
                hashMap2.put("minUnpackVersion", new TableInfo.Column("minUnpackVersion", "INTEGER", true, 0, null, 1));
                hashMap2.put("caFileSize", new TableInfo.Column("caFileSize", "INTEGER", true, 0, null, 1));
                hashMap2.put("ca", new TableInfo.Column("ca", "TEXT", false, 0, null, 1));
                hashMap2.put("gameFlag", new TableInfo.Column("gameFlag", "INTEGER", true, 0, null, 1));
                hashMap2.put("apkUrl", new TableInfo.Column("apkUrl", "TEXT", false, 0, null, 1));
                hashMap2.put("na", new TableInfo.Column("na", "TEXT", false, 0, null, 1));
                hashMap2.put("hasOuterChain", new TableInfo.Column("hasOuterChain", "INTEGER", true, 0, null, 1));
                hashMap2.put("iconHeadTag", new TableInfo.Column("iconHeadTag", "TEXT", false, 0, null, 1));
                hashMap2.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
                hashMap2.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
                hashMap2.put("videos", new TableInfo.Column("videos", "TEXT", false, 0, null, 1));
                hashMap2.put("informations", new TableInfo.Column("informations", "TEXT", false, 0, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap2.put("regenerationMode", new TableInfo.Column("regenerationMode", "TEXT", false, 0, null, 1));
                hashMap2.put("updateImplementation", new TableInfo.Column("updateImplementation", "TEXT", false, 0, null, 1));
                hashMap2.put("tabs", new TableInfo.Column("tabs", "TEXT", false, 0, null, 1));
                hashMap2.put("realNameAuthenticationMethod", new TableInfo.Column("realNameAuthenticationMethod", "TEXT", false, 0, null, 1));
                hashMap2.put("resType", new TableInfo.Column("resType", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("meta_app", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "meta_app");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "meta_app(com.meta.box.data.model.game.MetaAppInfoEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // meta_my_game has 14 columns keyed by gameId; unlike in meta_app, its packageName
                // may be null.
                HashMap hashMap3 = new HashMap(14);
                hashMap3.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 1, null, 1));
                hashMap3.put("appDownCount", new TableInfo.Column("appDownCount", "INTEGER", true, 0, null, 1));
                hashMap3.put("briefIntro", new TableInfo.Column("briefIntro", "TEXT", false, 0, null, 1));
                hashMap3.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap3.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap3.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                hashMap3.put("lastPlayTime", new TableInfo.Column("lastPlayTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("beginPlayTime", new TableInfo.Column("beginPlayTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("loadPercent", new TableInfo.Column("loadPercent", "REAL", true, 0, null, 1));
                hashMap3.put("cdnUrl", new TableInfo.Column("cdnUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("playGameCount", new TableInfo.Column("playGameCount", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("meta_my_game", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "meta_my_game");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "meta_my_game(com.meta.box.data.model.MyGameInfoEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // meta_im_user has 6 columns and is keyed by a non-null text uuid rather than an
                // integer.
                HashMap hashMap4 = new HashMap(6);
                hashMap4.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap4.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                hashMap4.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                hashMap4.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                hashMap4.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
                hashMap4.put("metaNumber", new TableInfo.Column("metaNumber", "TEXT", false, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("meta_im_user", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "meta_im_user");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "meta_im_user(com.meta.box.data.model.MetaSimpleUserEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // Reached only when all four tables matched their expected schemas.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c38441cac8ba02f9f85ead0fd491948d", "9d5d4cbb5d013f98fe29fdf100e7abea");
        // The helper takes its name from the configuration and uses the RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder callback = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(callback.build());
    }

    /**
     * Each DAO maps to an empty list, so none of them needs a converter instance supplied when the
     * database is built.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AppDao.class, Collections.emptyList());
        hashMap.put(MetaAppInfoDao.class, Collections.emptyList());
        hashMap.put(MyGameInfoDao.class, Collections.emptyList());
        hashMap.put(MetaSimpleUserDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked lazy getter: the volatile read returns at once after the first creation. The
     * synchronized block ensures that concurrent first calls still build only one MetaAppDaoImpl
     * for this database.
     */
    @Override
    public MetaAppInfoDao metaAppDao() {
        MetaAppInfoDao metaAppInfoDao;
        if (this._metaAppDao != null) {
            return this._metaAppDao;
        }
        synchronized (this) {
            // This second null check covers a thread that waited on the lock while another thread
            // created the DAO.
            if (this._metaAppDao == null) {
                this._metaAppDao = new MetaAppDaoImpl(this);
            }
            metaAppInfoDao = this._metaAppDao;
        }
        return metaAppInfoDao;
    }

    /**
     * Same double-checked pattern as metaAppDao, producing one MetaMyGameDaoImpl per database.
     */
    @Override
    public MyGameInfoDao metaMyGameDao() {
        MyGameInfoDao myGameInfoDao;
        if (this._myGameDao != null) {
            return this._myGameDao;
        }
        synchronized (this) {
            if (this._myGameDao == null) {
                this._myGameDao = new MetaMyGameDaoImpl(this);
            }
            myGameInfoDao = this._myGameDao;
        }
        return myGameInfoDao;
    }

    /**
     * Same pattern; all four getters lock on this, so a slow first creation in one getter briefly
     * blocks the others.
     */
    @Override
    public MetaSimpleUserDao metaSimpleUserDao() {
        MetaSimpleUserDao metaSimpleUserDao;
        if (this._metaSimpleUserDao != null) {
            return this._metaSimpleUserDao;
        }
        synchronized (this) {
            if (this._metaSimpleUserDao == null) {
                this._metaSimpleUserDao = new MetaSimpleUserDaoImpl(this);
            }
            metaSimpleUserDao = this._metaSimpleUserDao;
        }
        return metaSimpleUserDao;
    }

    /**
     * Same pattern; this getter fills _legacyUserInfoDao with a single LegacyUserInfoDaoImpl.
     */
    @Override
    public AppDao metaUserDao() {
        AppDao appDao;
        if (this._legacyUserInfoDao != null) {
            return this._legacyUserInfoDao;
        }
        synchronized (this) {
            if (this._legacyUserInfoDao == null) {
                this._legacyUserInfoDao = new LegacyUserInfoDaoImpl(this);
            }
            appDao = this._legacyUserInfoDao;
        }
        return appDao;
    }
}
