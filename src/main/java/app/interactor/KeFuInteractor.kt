/*
 * Keeps two values for the customer service SDK in key-value storage. init silences the SDK's
 * logging and refreshes the cheat status. Unless a withdrawal is already recorded, it then stores
 * the checkRealNameStatus result as the withdraw flag. Each refresh writes only on a successful,
 * non-null result, so a failure leaves the old value in place.
 */
package app.interactor

import app.account.storage.AppKvStore
import app.data.remote.MetaDataApiService
import app.di.EnvironmentInfo
import logging.core.JerryInitAdapter.Logger2
import app.util.TimeUtils
import com.moor.imkf.utils.LogUtils
import app.data.remote.checkRealNameStatus
import app.data.remote.fetchStringValue

/**
 * 客服SDK 墨鱼云客
 */
class KeFuInteractor(
    private val repository: MetaDataApiService,
    @JvmField val metaKV: AppKvStore,
    @JvmField val accountInteractor: AccountInteractor,
    @JvmField val commonParamsProvider: EnvironmentInfo,
) {


    suspend fun init() {
        // All four log switches are turned off, so the SDK writes nothing to the console or to
        // files.
        val config = LogUtils.getConfig()
        config.setBorderSwitch(false)
        config.setConsoleSwitch(false)
        config.setLog2FileSwitch(false)
        config.setLogSwitch(false)

        refreshCheatStatus()

        if (!metaKV.withdrawStore.hasWithdrawn()) {
            refreshWithdrawStatus()
        }
    }

    /**
     * 刷新作弊标识
     */
    suspend fun refreshCheatStatus() {
        val result = repository.fetchStringValue()
        // The result is logged before the success check, so failures are logged too.
        Logger2.debug("KeFuInteractor refreshCheatStatus %s", result.data)
        if (result.isSuccess) {
            val data = result.data
            if (data != null) {
                metaKV.withdrawStore.mmkv.putString("key_kf_cheat_status", data)
            }
        }
    }

    /**
     * 刷新提现状态
     */
    suspend fun refreshWithdrawStatus() {
        val result = repository.checkRealNameStatus()
        Logger2.debug("KeFuInteractor refreshWithdrawStatus %s", result.data)
        if (result.isSuccess) {
            val data = result.data
            if (data != null) {
                // The key ends with today's date string, so each day keeps its own flag and a new
                // day starts with no stored value.
                metaKV.withdrawStore.mmkv.putBoolean("key_kf_has_withdraw_" + TimeUtils.getTodayDateString(), data)
            }
        }
    }
}
