package com.meta.analytics.internal.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An event kept on disk until it is sent; [type] is the send policy it was stored under.
 */
@Entity(tableName = "event_data")
data class EventDataEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val uuid: String?,
    val type: Int,
    val timestamp: Long,
    val elapsedRealtime: Long,
    val params: HashMap<String, Any>?,
    val retrySend: Boolean,
)
