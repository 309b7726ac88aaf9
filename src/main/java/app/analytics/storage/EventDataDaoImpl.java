/*
 * Implements EventDataDao on a RoomDatabase. Three adapters bind EventDataEntity fields to insert,
 * delete and update statements, and the row queries rebuild entities from cursor rows. Every write
 * runs inside a transaction: insert as a suspend call, the others on the caller's thread. Params
 * travel through EventConverters as JSON text in both directions, and retrySend is kept as an
 * integer. Each read acquires a pooled query and checks that it isn't inside a suspending
 * transaction. It then closes the cursor and releases the query in finally.
 */
package app.analytics.storage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meta.analytics.internal.entity.EventDataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventDataDaoImpl implements EventDataDao {
    public final RoomDatabase database;

    /**
     * Each adapter wraps one SQL statement that Room compiles once and reuses across calls, rather
     * than preparing it again for every entity.
     */
    public final EntityInsertionAdapter<EventDataEntity> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<EventDataEntity> deletionAdapter;

    public final EntityDeletionOrUpdateAdapter<EventDataEntity> updateAdapter;

    /**
     * A single converter instance, so its lazily made Gson is built once and shared by every bind
     * and every read.
     */
    public final EventConverters converters = new EventConverters();

    public EventDataDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE: an entity whose id matches an existing row overwrites every column of
        // that row; id 0 (a new event) takes the next free id.
        this.insertionAdapter = new EntityInsertionAdapter<EventDataEntity>(__db) {
            @Override
            public String createQuery() {
                // The seven placeholders follow the column list in order, and bind must fill them
                // index for index in that same order.
                return "INSERT OR REPLACE INTO `event_data` (`id`,`uuid`,`type`,`timestamp`,`elapsedRealtime`,`params`,`retrySend`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventDataEntity entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getUuid());
                }
                stmt.bindLong(3, entity.getType());
                stmt.bindLong(4, entity.getTimestamp());
                stmt.bindLong(5, entity.getElapsedRealtime());
                // A null or empty params map is written as an empty string, and so is a map that
                // Gson fails to serialize.
                String tmp = converters.mapToString(entity.getParams());
                if (tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, tmp);
                }
                // Booleans are stored as 1 for true and 0 for false; the readers below treat any
                // nonzero value as true.
                final int tmp_1 = entity.getRetrySend() ? 1 : 0;
                stmt.bindLong(7, tmp_1);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EventDataEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is matched, so the entity's other fields don't affect which row
                // goes; an id with no row deletes nothing.
                return "DELETE FROM `event_data` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventDataEntity entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EventDataEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 8 both take the entity's id, so the row keeps its id and
                // every other column is overwritten; an id with no row updates nothing. OR ABORT
                // makes a constraint failure abort the statement and throw.
                return "UPDATE OR ABORT `event_data` SET `id` = ?,`uuid` = ?,`type` = ?,`timestamp` = ?,`elapsedRealtime` = ?,`params` = ?,`retrySend` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventDataEntity entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getUuid());
                }
                stmt.bindLong(3, entity.getType());
                stmt.bindLong(4, entity.getTimestamp());
                stmt.bindLong(5, entity.getElapsedRealtime());
                String tmp = converters.mapToString(entity.getParams());
                if (tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, tmp);
                }
                final int tmp_1 = entity.getRetrySend() ? 1 : 0;
                stmt.bindLong(7, tmp_1);
                // The eighth placeholder is the WHERE id, bound last to match its position after
                // the seven SET values.
                stmt.bindLong(8, entity.getId());
            }
        };
        // The delete-by-uuid statement is created but never kept or used.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM event_data WHERE uuid=?";
                return _query;
            }
        };
    }

    /**
     * Runs as a suspend call: CoroutinesRoom.execute with true dispatches the callable to Room's
     * transaction context, then resumes the continuation with Unit or with the thrown exception.
     */
    @Override
    public Object insert(final EventDataEntity event, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction brackets the single insert; endTransaction in finally
                // commits only if setTransactionSuccessful was reached and otherwise rolls back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(event);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void deleteEvents(final List<EventDataEntity> events) {
        // Room throws here if the blocking call is made from inside a suspending Room transaction,
        // where it refuses blocking access.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity on the same compiled statement. All
            // rows share one transaction, so an exception partway leaves none deleted. An empty
            // list changes nothing.
            deletionAdapter.handleMultiple(events);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateEvents(final List<EventDataEntity> events) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Follows the same all-or-nothing pattern as deleteEvents: entities are updated in
            // turn, and an exception before setTransactionSuccessful rolls back the whole list.
            updateAdapter.handleMultiple(events);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Reads every row in ascending id order; an empty table gives an empty list, not null.
     */
    @Override
    public List<EventDataEntity> getAll() {
        final String _sql = "SELECT * FROM event_data ORDER BY id ASC";
        // acquire takes a query from Room's shared pool with zero argument slots; the finally
        // block must release it so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfElapsedRealtime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealtime");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
            final int _cursorIndexOfRetrySend = CursorUtil.getColumnIndexOrThrow(_cursor, "retrySend");
            // Presized to the cursor's row count so the list doesn't grow while filling.
            final List<EventDataEntity> _result = new ArrayList<EventDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUuid;
                // uuid may be NULL, so isNull is checked before getString.
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpElapsedRealtime;
                _tmpElapsedRealtime = _cursor.getLong(_cursorIndexOfElapsedRealtime);
                final String _tmpParams;
                if (_cursor.isNull(_cursorIndexOfParams)) {
                    _tmpParams = null;
                } else {
                    _tmpParams = _cursor.getString(_cursorIndexOfParams);
                }
                final HashMap<String, Object> _tmpParams_1;
                // A NULL column, an empty string and malformed JSON all come back as a null map.
                _tmpParams_1 = converters.stringToMap(_tmpParams);
                final boolean _tmpRetrySend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRetrySend);
                // A stored 0 reads as false, and any other value, such as 1 or 2, reads as true.
                _tmpRetrySend = _tmp != 0;
                final EventDataEntity _item;
                // The arguments follow the entity constructor's positional order: id, uuid, type,
                // timestamp, elapsedRealtime, params, retrySend.
                _item = new EventDataEntity(_tmpId,_tmpUuid,_tmpType,_tmpTimestamp,_tmpElapsedRealtime,_tmpParams_1,_tmpRetrySend);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when building an entity throws, so the cursor is closed and the pooled
            // query returned on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as getAll but stops after size rows, so it yields the lowest ids.
     * Size 0 gives an empty list, and in SQLite a negative LIMIT means no limit.
     */
    @Override
    public List<EventDataEntity> getOldestBatch(final int size) {
        final String _sql = "SELECT * FROM event_data ORDER BY id ASC LIMIT ?";
        // One argument slot is reserved in the pooled query for the LIMIT value, bound at index 1
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, size);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfElapsedRealtime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealtime");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
            final int _cursorIndexOfRetrySend = CursorUtil.getColumnIndexOrThrow(_cursor, "retrySend");
            final List<EventDataEntity> _result = new ArrayList<EventDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpElapsedRealtime;
                _tmpElapsedRealtime = _cursor.getLong(_cursorIndexOfElapsedRealtime);
                final String _tmpParams;
                if (_cursor.isNull(_cursorIndexOfParams)) {
                    _tmpParams = null;
                } else {
                    _tmpParams = _cursor.getString(_cursorIndexOfParams);
                }
                final HashMap<String, Object> _tmpParams_1;
                _tmpParams_1 = converters.stringToMap(_tmpParams);
                final boolean _tmpRetrySend;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRetrySend);
                _tmpRetrySend = _tmp != 0;
                final EventDataEntity _item;
                _item = new EventDataEntity(_tmpId,_tmpUuid,_tmpType,_tmpTimestamp,_tmpElapsedRealtime,_tmpParams_1,_tmpRetrySend);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * An aggregate count yields one row even for an empty table, and its value there is 0.
     */
    @Override
    public int count() {
        final String _sql = "SELECT count(uuid) FROM event_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only selected column: the number of rows with a non-null uuid.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getLastId() {
        final String _sql = "SELECT id FROM event_data ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // With no rows, moveToFirst is false and the result is 0; with ids 3, 7 and 9, the
            // descending sort with LIMIT 1 gives 9.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
