/*
 * Room data-access contract for the event_data table: a suspending insert that replaces on
 * conflict, batch delete and update, and reads ordered by ascending id.
 */
package app.analytics.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meta.analytics.internal.entity.EventDataEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface EventDataDao {
    @Insert(onConflict = 1)
    Object insert(EventDataEntity entity, Continuation<? super Unit> continuation);

    @Delete
    void deleteEvents(List<EventDataEntity> events);

    @Update
    void updateEvents(List<EventDataEntity> events);

    @Query("SELECT * FROM event_data ORDER BY id ASC")
    List<EventDataEntity> getAll();

    @Query("SELECT * FROM event_data ORDER BY id ASC LIMIT :size")
    List<EventDataEntity> getOldestBatch(int size);

    /**
     * count(uuid) skips rows whose uuid is NULL, so three rows with one null uuid give 2.
     */
    @Query("SELECT count(uuid) FROM event_data")
    int count();

    /**
     * Yields the highest id; the implementation returns 0 when the table is empty.
     */
    @Query("SELECT id FROM event_data ORDER BY id DESC LIMIT 1")
    int getLastId();
}
