/*
 * Room DAO for the meta_my_game table keyed by gameId, with every method suspending. It covers
 * counts, lookups and paging by most recent update, plus inserts. Its partial updates and deletes
 * pass smaller models that carry only some columns.
 */
package app.cache;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.meta.box.data.model.DeleteMyGameInfo;
import com.meta.box.data.model.MyGameInfoEntity;
import com.meta.box.data.model.UpdateMyGameInfoCdnUrl;
import com.meta.box.data.model.UpdateMyGameInfoDuration;
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface MyGameInfoDao {
    @Query("SELECT COUNT(gameId) FROM meta_my_game WHERE gameId = :gameId")
    Object countMyGameById(long gameId, Continuation<? super Integer> continuation);

    /**
     * With a partial entity, Room deletes the row whose primary key equals the key fields in
     * DeleteMyGameInfo.
     */
    @Delete(entity = MyGameInfoEntity.class)
    Object delete(DeleteMyGameInfo deleteMyGameInfo, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM meta_my_game")
    Object getAllMyGames(Continuation<? super List<MyGameInfoEntity>> continuation);

    @Query("SELECT * FROM meta_my_game WHERE gameId = :id")
    Object getMyGameById(long id, Continuation<? super MyGameInfoEntity> continuation);

    /**
     * SQL MAX and MIN give NULL on an empty table.
     */
    @Query("SELECT MAX(gameId) FROM meta_my_game")
    Object getMaxGameId(Continuation<? super Long> continuation);

    @Query("SELECT MIN(gameId) FROM meta_my_game")
    Object getMinGameId(Continuation<? super Long> continuation);

    /**
     * SQLite reads LIMIT a,b as offset a and count b, so index is a row offset, not a page number:
     * index 20 with size 10 returns the 21st to 30th most recently updated games.
     */
    @Query("SELECT * FROM meta_my_game ORDER BY updateTime DESC LIMIT :index,:size")
    Object getMyGamesPage(int index, int size, Continuation<? super List<MyGameInfoEntity>> continuation);

    @Query("SELECT * FROM meta_my_game  ORDER BY updateTime DESC LIMIT :limit")
    Object getRecentMyGames(int limit, Continuation<? super List<MyGameInfoEntity>> continuation);

    @Insert
    Object insertMyGame(MyGameInfoEntity myGameInfoEntity, Continuation<? super Unit> continuation);

    /**
     * Each partial update writes only the columns in its model, to the row with the matching
     * primary key.
     */
    @Update(entity = MyGameInfoEntity.class)
    Object updateMyGameCdnUrl(UpdateMyGameInfoCdnUrl updateMyGameInfoCdnUrl, Continuation<? super Unit> continuation);

    @Update(entity = MyGameInfoEntity.class)
    Object updateMyGameDuration(UpdateMyGameInfoDuration updateMyGameInfoDuration, Continuation<? super Unit> continuation);

    @Update(entity = MyGameInfoEntity.class)
    Object updateMyGameLoadPercent(UpdateMyGameInfoLoadPercent updateMyGameInfoLoadPercent, Continuation<? super Unit> continuation);

    /**
     * Rows with a NULL duration fail duration > 0 and are not counted.
     */
    @Query("SELECT COUNT(gameId) FROM meta_my_game WHERE duration > 0")
    Object countPlayedGames(Continuation<? super Integer> continuation);
}
