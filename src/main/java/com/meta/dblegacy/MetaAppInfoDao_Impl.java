package com.meta.dblegacy;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/** The legacy game table's queries on the open database. */
public final class MetaAppInfoDao_Impl implements MetaAppInfoDao {
    private final RoomDatabase database;

    public MetaAppInfoDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Cursor getCursor() {
        return database.query("SELECT * FROM `" + LegacyDatabase.TABLE + "`", null);
    }

    @Override
    public void deleteAll() {
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + LegacyDatabase.TABLE + "`");
    }
}
