/*
 * Keeps one process-wide handle on the solvario.db SQLite database and builds the two reward cache
 * accessors over it. open must run before getRewardDao or getCacheDao, which return null until
 * then. open first goes through DbHelper, which creates the tables on first use and rebuilds the
 * reward table on upgrade. If that throws, it opens the file directly and creates the tables
 * itself. The context comes from AdSdkConfigHolder, so that holder must already have one when open
 * is called.
 */
package com.meta.android.solvario.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meta.android.solvario.cache.reward.RewardCache;
import com.meta.android.solvario.cache.reward.RewardCacheDao;
import com.meta.android.solvario.cache.reward.RewardCacheOperations;
import com.meta.android.solvario.cache.reward.RewardCacheStore;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.Logger2;

/**
 * app缓存数据库
 */
public final class AdDatabase {

    private static final String TAG = "d";

    private AdDatabase() {
    }

    public static AdDatabase getInstance() {
        return Holder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, and JVM class initialization
     * runs that only once even if several threads call getInstance at the same time.
     */
    public static class Holder {
        private static final AdDatabase INSTANCE = new AdDatabase();

        public static AdDatabase getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Stays null if both open paths fail. The accessors are still built with it, and
     * RewardCacheDao then answers false or null from every method instead of throwing.
     */
    private SQLiteDatabase db;

    public void open() {
        try {
            DbHelper helper;
            // SQLiteDatabase.OpenParams and the matching SQLiteOpenHelper constructor exist only
            // from API 28, so older devices use the plain constructor with the same name and
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SQLiteDatabase.OpenParams openParams = new SQLiteDatabase.OpenParams.Builder()
                        .addOpenFlags(SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY)
                        .build();
                helper = new DbHelper(AdSdkConfigHolder.getInstance().getContext(), openParams);
            } else {
                helper = new DbHelper(AdSdkConfigHolder.getInstance().getContext());
            }
            // getWritableDatabase is where SQLiteOpenHelper runs onCreate or onUpgrade, so schema
            // setup happens during this call.
            db = helper.getWritableDatabase();
            Logger2.getInstance().debug(TAG, "db version", db.getVersion());
        } catch (Throwable e) {
            Logger2.getInstance().debug("database init error", e);
            try {
                // The fallback opens the same file name without version tracking, so onCreate and
                // onUpgrade never run and createAllTables is called instead. RewardCacheDao uses
                // "create table if not exists", so repeating this keeps its existing rows.
                db = SQLiteDatabase.openDatabase(AdSdkConfigHolder.getInstance().getContext().getDatabasePath("solvario.db").getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
                createAllTables(db);
            } catch (Throwable e1) {
                Logger2.getInstance().debug("database init error", e1);
            }
        }
        // Each call to open replaces both accessors, so references taken from an earlier open keep
        // the previous database handle.
        cacheDao = new RewardCacheStore(db);
        rewardDao = new RewardCacheDao(db);
    }

    private void createAllTables(SQLiteDatabase sqLiteDatabase) {
        RewardCacheStore.createTable(sqLiteDatabase);
        //激励模块
        RewardCacheDao.createTable(sqLiteDatabase);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static entry point through which DbHelper.onCreate builds all tables for the given outer
     * instance.
     */
    public static void onCreateTables(AdDatabase adDatabase, SQLiteDatabase db) {
        adDatabase.createAllTables(db);
    }

    private RewardCacheOperations rewardDao;
    private RewardCache cacheDao;

    public RewardCacheOperations getRewardDao() {
        return rewardDao;
    }

    public RewardCache getCacheDao() {
        return cacheDao;
    }

    /**
     * Both constructors declare version 7. The file name must stay equal to the one in the
     * fallback path of open, or the two paths would use different databases.
     */
    public class DbHelper extends SQLiteOpenHelper {
        public DbHelper(@Nullable Context context) {
            //android9以前版本使用此构造方法
            super(context, "solvario.db", null, 7);
        }

        @RequiresApi(api = Build.VERSION_CODES.P)
        public DbHelper(@Nullable Context context, @NonNull SQLiteDatabase.OpenParams params) {
            //android9及以后版本使用此构造方法
            super(context, "solvario.db", 7, params);
        }

        /**
         * Drops and recreates only the RewardCacheDao table, so every reward cache row is lost on
         * upgrade. The RewardCacheStore table is not touched here.
         */
        private void recreateTables(SQLiteDatabase sqLiteDatabase) {
            RewardCacheDao.dropTable(sqLiteDatabase);
            RewardCacheDao.createTable(sqLiteDatabase);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger2.getInstance().debug(getTag(), "DbHelper onCreate");
            onCreateTables(AdDatabase.this, db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger2.getInstance().debug(getTag(), "onUpgrade", oldVersion, newVersion);
            // 根据老版本决定如何升级
            switch (oldVersion) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    recreateTables(db);
                    break;
                default:
                    break;
            }
        }
    }
}
