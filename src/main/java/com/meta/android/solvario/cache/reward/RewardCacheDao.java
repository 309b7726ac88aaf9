/*
 * Reads and writes rows of the rewardAdCache SQLite table, mapping them to and from AdCacheBean.
 * save is the write entry point (put delegates to it): it looks the id up with queryById, then
 * calls update or insert, and both stamp rewardModifyTime with the current time. deleteBefore
 * prunes rows by that timestamp, and queryByPkg returns the newest row for a package. Each method
 * returns false or null when built with a null database, and catches exceptions from the SQL
 * calls, reporting them the same way.
 */
package com.meta.android.solvario.cache.reward;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.meta.android.solvario.cache.AdCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作的访问层
 */
public class RewardCacheDao implements RewardCacheOperations {

    /**
     * May be null when AdDatabase failed to open, which is why every method checks it first.
     */
    private final SQLiteDatabase database;

    public RewardCacheDao(SQLiteDatabase database) {
        this.database = database;
    }

    public static void createTable(SQLiteDatabase database) {
        // _id is the only key. rewardId is not unique, so keeping one row per ad id relies on
        // callers going through save rather than insert.
        database.execSQL("create table if not exists rewardAdCache (_id integer primary key autoincrement, rewardId varchar, rewardUnitId varchar, rewardDspId varchar, rewardDownloadPkg varchar, rewardModifyTime integer)");
    }

    public static void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS rewardAdCache");
    }

    /**
     * 删除 modifyTime 之前的数据
     */
    @Override
    public boolean deleteBefore(long modifyTime) {
        if (database == null) {
            return false;
        }
        int row = -1;
        try {
            String selection = "rewardModifyTime < ?";
            // The bound string has no affinity, so SQLite converts it to a number to compare it
            // with the integer column.
            String[] selectionArgs = {String.valueOf(modifyTime)};
            // delete returns the number of rows removed, and the method returns true only if that
            // is at least 1. Example: modifyTime = now - 86400000 removes rows last written more
            // than a day ago, and a row with exactly that time stays because the test is strict.
            row = database.delete("rewardAdCache", selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row > 0;
    }


    /**
     * 新增数据
     */
    public boolean insert(AdCacheBean adCacheBean) {
        if (database == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("rewardId", adCacheBean.getId());
        values.put("rewardUnitId", adCacheBean.getUnitId());
        values.put("rewardDspId", adCacheBean.getDspId());
        values.put("rewardDownloadPkg", adCacheBean.getDownloadPkg());
        // The stored time is the moment of writing, not anything carried by the bean.
        values.put("rewardModifyTime", System.currentTimeMillis());
        long row = -1;
        try {
            // insert returns the new row id or -1. Autoincrement ids start at 1, so row > 0 means
            // success.
            row = database.insert("rewardAdCache", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row > 0;
    }

    @Override
    public boolean put(Object adCacheBean) {
        // The unchecked cast throws ClassCastException out of put for anything that is not an
        // AdCacheBean.
        return save((AdCacheBean) adCacheBean);
    }

    /**
     * 保存数据
     * 1、先判断是否存在
     * 2、存在则更新，不存在则插入
     *
     * @param adCacheBean 待插入的数据
     */
    public boolean save(AdCacheBean adCacheBean) {
        if (database == null) {
            return false;
        }
        // queryById also returns null when its query throws, and that case leads to an insert
        // here.
        AdCacheBean cacheBean = queryById(adCacheBean.getId());
        if (cacheBean == null) {
            return insert(adCacheBean);
        } else {
            return update(adCacheBean);
        }
    }

    /**
     * 获取该id对应的广告缓存
     */
    public AdCacheBean queryById(String id) {
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            String selection = "rewardId = ?";
            String[] selectionArgs = {id};
            // Sorted newest first, so if duplicate rows share an id, the most recently written one
            // is returned.
            cursor = database.query("rewardAdCache", Columns.getColumns(), selection, selectionArgs, null, null, "rewardModifyTime desc");
            // The body returns on the first row, so this loop reads at most one row. The method
            // returns null when no row matches.
            while (cursor.moveToNext()) {
                String rewardId = cursor.getString(cursor.getColumnIndexOrThrow("rewardId"));
                String rewardUnitId = cursor.getString(cursor.getColumnIndexOrThrow("rewardUnitId"));
                String dspId = cursor.getString(cursor.getColumnIndexOrThrow("rewardDspId"));
                String downloadPkg = cursor.getString(cursor.getColumnIndexOrThrow("rewardDownloadPkg"));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("rewardModifyTime"));

                AdCacheBean cacheBean = new AdCacheBean();
                cacheBean.setId(rewardId);
                cacheBean.setUnitId(rewardUnitId);
                cacheBean.setDspId(dspId);
                cacheBean.setDownloadPkg(downloadPkg);
                cacheBean.setTime(modifyTime);
                return cacheBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Leaves rewardId unchanged and rewrites every row with that id, refreshing rewardModifyTime.
     * Returns true if at least one row changed.
     */
    public boolean update(AdCacheBean adCacheBean) {
        if (database == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("rewardUnitId", adCacheBean.getUnitId());
        values.put("rewardDspId", adCacheBean.getDspId());
        values.put("rewardDownloadPkg", adCacheBean.getDownloadPkg());
        values.put("rewardModifyTime", System.currentTimeMillis());
        long row = -1;
        try {
            String selection = "rewardId = ?";
            String[] selectionArgs = {adCacheBean.getId()};
            row = database.update("rewardAdCache", values, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row > 0;
    }

    /**
     * 获取该包名对应的最近一条广告缓存
     */
    @Override
    public List<AdCacheBean> queryByPkg(String downloadPkg) {
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        List<AdCacheBean> adCacheBeans = null;
        try {
            String selection = "rewardDownloadPkg = ?";
            String[] selectionArgs = {downloadPkg};
            cursor = database.query("rewardAdCache", Columns.getColumns(), selection, selectionArgs, null, null, "rewardModifyTime desc");
            adCacheBeans = new ArrayList<>();
            // Reads only the first, newest row, so older rows for the same package are never
            // returned.
            if (cursor != null && cursor.moveToNext()) {
                String rewardId = cursor.getString(cursor.getColumnIndexOrThrow("rewardId"));
                String rewardUnitId = cursor.getString(cursor.getColumnIndexOrThrow("rewardUnitId"));
                String dspId = cursor.getString(cursor.getColumnIndexOrThrow("rewardDspId"));
                String pkg = cursor.getString(cursor.getColumnIndexOrThrow("rewardDownloadPkg"));
                long modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow("rewardModifyTime"));

                AdCacheBean cacheBean = new AdCacheBean();
                cacheBean.setId(rewardId);
                cacheBean.setUnitId(rewardUnitId);
                cacheBean.setDspId(dspId);
                cacheBean.setDownloadPkg(pkg);
                cacheBean.setTime(modifyTime);
                adCacheBeans.add(cacheBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return adCacheBeans;
    }

    public static class Columns implements BaseColumns {
        /**
         * The cursor gets exactly these columns. _id is not selected, so beans never carry the row
         * key.
         */
        private static final String[] COLUMNS = new String[]{"rewardId", "rewardUnitId", "rewardDspId", "rewardDownloadPkg", "rewardModifyTime"};

        public static String[] getColumns() {
            return COLUMNS;
        }
    }
}
