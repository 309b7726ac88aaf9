package app.data.repository

import app.cache.existsMetaApp
import app.cache.existsMyGame
import com.meta.box.data.model.UpdateMyGameInfoLoadPercent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.toMyGameInfo

class MyGameInfoUpdate(private val repository: GameRepository, private val appInfo: MetaAppInfoEntity, private val initialPercent: Float) {

    // Inserts the game into my games or updates its load percent, then stores the app info if it is missing.
    suspend operator fun invoke() {
        val dao = repository.db.metaMyGameDao()
        if (!dao.existsMyGame(appInfo.id)) {
            val info = appInfo.toMyGameInfo()
            // Only new rows get the current time; existing rows keep their updateTime.
            info.updateTime = System.currentTimeMillis()
            info.loadPercent = initialPercent
            dao.insertMyGame(info)
        } else {
            dao.updateMyGameLoadPercent(UpdateMyGameInfoLoadPercent(appInfo.id, initialPercent))
        }
        val appDao = repository.db.metaAppDao()
        // Checked separately, so a missing app row is added even when the game row already
        // existed.
        if (!appDao.existsMetaApp(appInfo.id)) {
            appDao.insertMetaApp(appInfo)
        }
    }
}
