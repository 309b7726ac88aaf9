package com.meta.android.solvario.cache.reward;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meta.android.bobtail.apk.entity.ApkEntity;
import com.meta.android.bobtail.util.TaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of downloaded ad apps (apk_cache): one row per file, keyed by its index (package and time), with what the
 * install recommendation needs.
 */
public class RewardCacheStore implements RewardCache {
    public static final String TABLE = "apk_cache";
    private static final String[] COLUMNS = {"idx", "title", "pkg", "icon", "url", "jump_market", "recommend_count",
            "recommend_time", "size", "modify_time", "file_name", "path"};

    private final SQLiteDatabase db;

    public RewardCacheStore(SQLiteDatabase db) {
        this.db = db;
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (idx TEXT PRIMARY KEY, title TEXT, pkg TEXT, icon TEXT,"
                + " url TEXT, jump_market INTEGER, recommend_count INTEGER, recommend_time INTEGER, size INTEGER,"
                + " modify_time INTEGER, file_name TEXT, path TEXT)");
    }

    private static ContentValues values(ApkEntity entity) {
        ContentValues values = new ContentValues();
        values.put("idx", entity.getIndex());
        values.put("title", entity.getTitle());
        values.put("pkg", entity.getPackageName());
        values.put("icon", entity.getIcon());
        values.put("url", entity.getUrl());
        values.put("jump_market", entity.isAllowJumpMarket() ? 1 : 0);
        values.put("recommend_count", entity.getRecommendCount());
        values.put("recommend_time", entity.getRecommendTime());
        values.put("size", entity.getCreateTime());
        values.put("modify_time", entity.getModifyTime());
        values.put("file_name", entity.getId());
        values.put("path", entity.getDownloadPkg());
        return values;
    }

    private static ApkEntity read(Cursor c) {
        return new ApkEntity(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5) != 0,
                c.getInt(6), c.getLong(7), c.getLong(8), c.getLong(9), c.getString(10), c.getString(11));
    }

    private List<ApkEntity> query(String selection, String[] args, String orderBy, String limit) {
        List<ApkEntity> list = new ArrayList<>();
        if (db == null) {
            return list;
        }
        try (Cursor c = db.query(TABLE, COLUMNS, selection, args, null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    @Override
    public boolean insert(ApkEntity entity) {
        return db != null && entity != null
                && db.insertWithOnConflict(TABLE, null, values(entity), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public boolean update(ApkEntity entity) {
        return db != null && entity != null
                && db.update(TABLE, values(entity), "idx = ?", new String[]{entity.getIndex()}) > 0;
    }

    @Override
    public boolean delete(String key, Runnable onDeleted) {
        boolean deleted = db != null && db.delete(TABLE, "idx = ?", new String[]{key}) > 0;
        if (onDeleted != null) {
            onDeleted.run();
        }
        return deleted;
    }

    @Override
    public ApkEntity queryByPath(String path) {
        List<ApkEntity> list = query("path = ?", new String[]{path}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void queryAllAsync(QueryCallback<ApkEntity> callback) {
        TaskRunner.execute(() -> {
            List<ApkEntity> all = query(null, null, null, null);
            if (callback != null) {
                callback.onResult(all);
            }
        });
    }

    /** The newest records first, at most limit. */
    @Override
    public List<ApkEntity> queryPage(int limit) {
        return query(null, null, "modify_time DESC", String.valueOf(limit));
    }

    @Override
    public List<ApkEntity> queryByPkg(String downloadPkg) {
        return query("pkg = ?", new String[]{downloadPkg}, null, null);
    }
}
