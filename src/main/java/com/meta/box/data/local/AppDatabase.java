/*
 * Declares the Room database over four entity tables sharing one converter set, with one DAO
 * accessor per table; AppDatabase_Impl supplies the concrete behaviour.
 */
package com.meta.box.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.cache.GameDetailConverters;
import app.cache.MetaAppInfoDao;
import app.cache.MetaSimpleUserDao;
import app.cache.MyGameInfoDao;
import app.db.legacy.AppDao;
import app.db.legacy.LegacyUserInfoEntity;

import com.meta.box.data.model.MetaSimpleUserEntity;
import com.meta.box.data.model.MyGameInfoEntity;
import com.meta.box.data.model.game.MetaAppInfoEntity;

/**
 * Version 3 must match the version given to the generated open helper's delegate; with
 * exportSchema false, no schema file is written at build time.
 */
@Database(entities = {LegacyUserInfoEntity.class, MetaAppInfoEntity.class, MyGameInfoEntity.class, MetaSimpleUserEntity.class}, exportSchema = false, version = 3)
@TypeConverters({GameDetailConverters.class})
public abstract class AppDatabase extends RoomDatabase {
    public abstract MetaAppInfoDao metaAppDao();

    public abstract MyGameInfoDao metaMyGameDao();

    public abstract MetaSimpleUserDao metaSimpleUserDao();

    public abstract AppDao metaUserDao();
}
