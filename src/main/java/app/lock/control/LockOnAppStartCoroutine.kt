/*
 * Picks one of three start-up cases from values stored in the game key-value store, then asks the
 * manager which keys need a request and requests lock config for them. A first install or an
 * upgrade sends an analytics event, reloads default data and stores the current version code. A
 * first install also clears its flag, so the next start takes a later branch. The class lets the
 * same check run as a coroutine body.
 */
package app.lock.control

import app.analytics2.EventNames
import app.dalraria.DalraRiaManager
import app.dalraria.LockInfoDb
import app.dalraria.request.DalraRiaTest
import app.dalraria.request.LockRequest
import com.meta.box.BuildConfig
import com.meta.box.data.model.lockarea.LockEvent
import app.pandora.AnalyticsTracker as Analytics

suspend fun lockOnAppStartCoroutine() {
    val gameMmkvHolder = LockController.getKvStore().getGameMmkvHolder()
    // The default of true makes a missing flag count as a first install.
    if (gameMmkvHolder.mmkv.getBoolean("dalraria_is_first_install", true)) {
        timber.log.Timber.e("DALRARIA-LockController onAppStart isFirstInstall")
        Analytics.newEvent(EventNames.eventLockFirstInstall).send()
        DalraRiaManager.instance.initDefaultData()
        val eventList = DalraRiaManager.instance.getNeedRequestKeys(LockEvent.APP_START)
        LockRequest.requestLockConfig(eventList, LockEvent.APP_START)
        // Both flags are written only after the request returns, so if it throws, the next start
        // repeats this branch.
        gameMmkvHolder.mmkv.putBoolean("dalraria_is_first_install", false)
        // Storing the version code keeps the next start of the same build out of the upgrade
        // branch.
        gameMmkvHolder.mmkv.putInt("dalraria_last_version_code", BuildConfig.META_VERSION_CODE)
    } else if (BuildConfig.META_VERSION_CODE > gameMmkvHolder.mmkv.getInt("dalraria_last_version_code", 0)) {
        // A newer version was installed over an older one
        timber.log.Timber.e("DALRARIA-LockController onAppStart isOverrideInstall")
        Analytics.newEvent(EventNames.eventLockUpgradeInstall).send()
        DalraRiaManager.instance.initDefaultData()
        DalraRiaTest.runDefaultDataTest("覆盖安装初始化后")
        val eventList = DalraRiaManager.instance.getNeedRequestKeys(LockEvent.OVERRIDE_INSTALL)
        LockRequest.requestLockConfig(eventList, LockEvent.OVERRIDE_INSTALL)
        gameMmkvHolder.mmkv.putInt("dalraria_last_version_code", BuildConfig.META_VERSION_CODE)
    } else {
        timber.log.Timber.e("DALRARIA-LockController onAppStart isOthersInstall")
        val infoList = LockInfoDb.getInfoList()
        // Default data is reloaded only when the stored list is null or empty, and existing info
        // is left in place.
        if (infoList.isNullOrEmpty()) {
            DalraRiaManager.instance.initDefaultData()
        }
        val eventList = DalraRiaManager.instance.getNeedRequestKeys(LockEvent.APP_START)
        LockRequest.requestLockConfig(eventList, LockEvent.APP_START)
    }
}

/** The start-up check as a coroutine body, as the dalraria start-up task launches it. */
class LockOnAppStartCoroutine(completion: kotlin.coroutines.Continuation<Unit>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = lockOnAppStartCoroutine()
}
