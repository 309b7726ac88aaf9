package com.meta.analytics.internal.analytics.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.analytics.storage.EventConverters
import app.analytics.storage.EventDataDao
import com.meta.analytics.internal.entity.EventDataEntity

/** The events waiting to be sent (database "pandora"). */
@Database(entities = [EventDataEntity::class], version = 1, exportSchema = false)
@TypeConverters(EventConverters::class)
abstract class EventDatabase : RoomDatabase() {

    abstract fun eventDataDao(): EventDataDao

    companion object
}
