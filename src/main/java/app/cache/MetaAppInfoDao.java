/*
 * Room DAO for the meta_app table, offering suspending lookups by id and by package plus install
 * environment, inserts and full updates. It also has a partial update of the CDN URL that goes
 * through a smaller model.
 */
package app.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.game.UpdateMetaAppInfoCdnUrl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface MetaAppInfoDao {
    @Query("SELECT COUNT(id) FROM meta_app WHERE id = :id")
    Object countMetaAppById(long id, Continuation<? super Integer> continuation);

    @Insert
    Object insertMetaApp(MetaAppInfoEntity metaAppInfoEntity, Continuation<? super Unit> continuation);

    @Update
    Object updateMetaApp(MetaAppInfoEntity metaAppInfoEntity, Continuation<? super Unit> continuation);

    /**
     * Unlike the other methods this one takes no Continuation and runs blocking on the calling
     * thread; Room matches the row by the primary key fields found in the partial object.
     */
    @Update(entity = MetaAppInfoEntity.class)
    void updateMetaAppCdnUrl(UpdateMetaAppInfoCdnUrl updateMetaAppInfoCdnUrl);

    @Query("SELECT * FROM meta_app WHERE id = :id")
    Object getMetaAppById(long id, Continuation<? super MetaAppInfoEntity> continuation);

    @Query("SELECT (installEnvStatus) FROM meta_app WHERE id = :id LIMIT 1")
    Object getInstallEnvStatus(long id, Continuation<? super String> continuation);

    @Query("SELECT * FROM meta_app WHERE packageName = :packageName AND installEnvStatus = :installEnvStatus LIMIT 1")
    Object getMetaAppByPackage(String packageName, String installEnvStatus, Continuation<? super MetaAppInfoEntity> continuation);

    /**
     * Same SQL as getMetaAppByPackage; both return only the first matching row.
     */
    @Query("SELECT * FROM meta_app WHERE packageName = :packageName AND installEnvStatus = :installEnvStatus LIMIT 1")
    Object getMetaAppByPackageAndEnv(String packageName, String installEnvStatus, Continuation<? super MetaAppInfoEntity> continuation);
}
