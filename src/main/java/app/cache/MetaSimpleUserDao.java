/*
 * Room DAO for the meta_im_user table keyed by uuid, with a suspending count, insert, full update
 * and single-row fetch; MetaSimpleUserDaoImpl supplies the concrete SQL and bindings.
 */
package app.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meta.box.data.model.MetaSimpleUserEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface MetaSimpleUserDao {
    /**
     * The SQL COUNT is 0 when no row has this uuid.
     */
    @Query("SELECT COUNT(uuid) FROM meta_im_user WHERE uuid = :uuid")
    Object countUserByUuid(String uuid, Continuation<? super Integer> continuation);

    @Insert
    Object insertUser(MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation);

    @Update
    Object updateUser(MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM meta_im_user WHERE uuid = :uuid")
    Object getUserByUuid(String uuid, Continuation<? super MetaSimpleUserEntity> continuation);
}
