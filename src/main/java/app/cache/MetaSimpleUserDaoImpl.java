/*
 * Implements MetaSimpleUserDao against a RoomDatabase. Writes bind an entity's six fields into the
 * prepared INSERT and UPDATE statements held by adapters, and run inside an explicit transaction.
 * Reads acquire a pooled RoomSQLiteQuery, bind the uuid, read a cursor and then release both.
 * Every method hands its work to CoroutinesRoom.execute, which runs the Callable off the caller
 * and resumes the given continuation with the result. The placeholder positions in each bind
 * method must match the column order in that adapter's SQL.
 */
package app.cache;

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

import com.meta.box.data.model.MetaSimpleUserEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MetaSimpleUserDaoImpl implements MetaSimpleUserDao {
    /**
     * Shared by every adapter and query; all statements in this class run against it.
     */
    public final RoomDatabase db;
    /**
     * Compiles its INSERT once and reuses it, calling bind for each entity.
     */
    public final EntityInsertionAdapter<MetaSimpleUserEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<MetaSimpleUserEntity> updateAdapter;

    public MetaSimpleUserDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<MetaSimpleUserEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MetaSimpleUserEntity metaSimpleUserEntity) {
                // Each nullable text column binds SQL NULL when its getter returns null and the
                // string otherwise; positions 1 to 6 follow the column list in createQuery.
                if (metaSimpleUserEntity.getUuid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, metaSimpleUserEntity.getUuid());
                }
                if (metaSimpleUserEntity.getNickname() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, metaSimpleUserEntity.getNickname());
                }
                if (metaSimpleUserEntity.getAvatar() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, metaSimpleUserEntity.getAvatar());
                }
                // gender is a primitive int, widened to long and never bound as NULL.
                supportSQLiteStatement.bindLong(4, (long) metaSimpleUserEntity.getGender());
                if (metaSimpleUserEntity.getRemark() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, metaSimpleUserEntity.getRemark());
                }
                if (metaSimpleUserEntity.getMetaNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, metaSimpleUserEntity.getMetaNumber());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes any constraint violation abort this statement and throw, which in
                // turn rolls back insertUser's transaction.
                return "INSERT OR ABORT INTO `meta_im_user` (`uuid`,`nickname`,`avatar`,`gender`,`remark`,`metaNumber`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Binds the same six SET values as the insert adapter, then binds the uuid again at
        // position 7 for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MetaSimpleUserEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MetaSimpleUserEntity metaSimpleUserEntity) {
                if (metaSimpleUserEntity.getUuid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, metaSimpleUserEntity.getUuid());
                }
                if (metaSimpleUserEntity.getNickname() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, metaSimpleUserEntity.getNickname());
                }
                if (metaSimpleUserEntity.getAvatar() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, metaSimpleUserEntity.getAvatar());
                }
                supportSQLiteStatement.bindLong(4, (long) metaSimpleUserEntity.getGender());
                if (metaSimpleUserEntity.getRemark() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, metaSimpleUserEntity.getRemark());
                }
                if (metaSimpleUserEntity.getMetaNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, metaSimpleUserEntity.getMetaNumber());
                }
                // The row is found by the entity's own uuid, so an update cannot rename a user,
                // because SET uuid writes back the same value. A null uuid gives WHERE uuid =
                // NULL, which matches no row.
                if (metaSimpleUserEntity.getUuid() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, metaSimpleUserEntity.getUuid());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `meta_im_user` SET `uuid` = ?,`nickname` = ?,`avatar` = ?,`gender` = ?,`remark` = ?,`metaNumber` = ? WHERE `uuid` = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM meta_im_user";
            }
        };
    }

    @Override
    public Object insertUser(final MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation) {
        // The true flag tells Room this call runs in a transaction, so it is dispatched to the
        // database's transaction context.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in finally commits only when setTransactionSuccessful was
                // reached; if insert throws, the flag is never set, the insert is rolled back and
                // the exception propagates to the coroutine.
                MetaSimpleUserDaoImpl.this.db.beginTransaction();
                try {
                    MetaSimpleUserDaoImpl.this.insertionAdapter.insert(metaSimpleUserEntity);
                    MetaSimpleUserDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MetaSimpleUserDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateUser(final MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MetaSimpleUserDaoImpl.this.db.beginTransaction();
                try {
                    // handle returns the number of rows changed, which is dropped here, so
                    // updating a uuid that has no row completes without error.
                    MetaSimpleUserDaoImpl.this.updateAdapter.handle(metaSimpleUserEntity);
                    MetaSimpleUserDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MetaSimpleUserDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object countUserByUuid(String uuid, Continuation<? super Integer> continuation) {
        // The query comes from a shared pool sized for one argument and must be released, which
        // the finally below does after the cursor closes.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT COUNT(uuid) FROM meta_im_user WHERE uuid = ?", 1);
        if (uuid == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, uuid);
        }
        // false runs this read without a transaction.
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(MetaSimpleUserDaoImpl.this.db, roomQuery, false, null);
                try {
                    // COUNT always yields one row, so this normally returns the count, for example
                    // 1 when one row has the uuid and 0 for none; it returns null only if the
                    // cursor is empty or the value is NULL.
                    return (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                } finally {
                    cursor.close();
                    // Release only after closing the cursor, since once released the pooled query
                    // may be reused by another call.
                    roomQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserByUuid(String uuid, Continuation<? super MetaSimpleUserEntity> continuation) {
        // Same bind-and-release pattern as countUserByUuid; a null uuid matches nothing because
        // uuid = NULL is never true in SQL.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM meta_im_user WHERE uuid = ?", 1);
        if (uuid == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, uuid);
        }
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<MetaSimpleUserEntity>() {
            @Override
            public MetaSimpleUserEntity call() throws Exception {
                MetaSimpleUserEntity metaSimpleUserEntity = null;
                Cursor cursor = DBUtil.query(MetaSimpleUserDaoImpl.this.db, roomQuery, false, null);
                try {
                    // Column positions are looked up by name before the cursor moves, so a result
                    // lacking one of these columns throws rather than misreading data.
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int remarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
                    int metaNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaNumber");
                    // Only the first row is read; with no matching row the method returns null.
                    if (cursor.moveToFirst()) {
                        String metaNumber = null;
                        String userUuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                        String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                        // gender has no NULL check, matching the insert and update adapters, which
                        // always bind it.
                        int gender = cursor.getInt(genderIndex);
                        String remark = cursor.isNull(remarkIndex) ? null : cursor.getString(remarkIndex);
                        if (!cursor.isNull(metaNumberIndex)) {
                            metaNumber = cursor.getString(metaNumberIndex);
                        }
                        // Constructor arguments follow the table's column order: uuid, nickname,
                        // avatar, gender, remark, metaNumber.
                        metaSimpleUserEntity = new MetaSimpleUserEntity(userUuid, nickname, avatar, gender, remark, metaNumber);
                    }
                    return metaSimpleUserEntity;
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
        }, continuation);
    }
}
