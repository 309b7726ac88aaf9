/*
 * Reads the app's first-install and last-update times and sends them as string parameters to fetch
 * the bitter/sweet list config. The collector then handles each emitted result. A successful
 * result that carries data is posted to the interactor's live config and saved in the account
 * store. Any other result posts the flags saved earlier instead. An analytics event is sent for
 * every result, with the outcome, the status and both install times.
 */
package app.interactor

import app.analytics2.EventNames
import app.pandora.AnalyticsTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.BitterSweetListConfig
import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import app.data.remote.getBitterSweetConfig

/**
 * Because it implements a suspend CoroutineScope receiver function, an instance can be passed
 * where a coroutine block is expected. invoke ignores the scope and just calls load.
 */
class BitterSweetConfigLoader(private val accountInteractor: AccountInteractor) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val context = accountInteractor.context
        // If the package lookup throws, both times fall back to 0L. The request and the analytics
        // event then carry "0" for each.
        val (firstInstall, coverInstall) = kotlin.runCatching {
           val packageInfo =  context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.firstInstallTime to packageInfo.lastUpdateTime
        }.getOrDefault(0L to 0L)
        val params = mapOf("firstInstallTime" to firstInstall.toString(), "coverInstallTime" to coverInstall.toString())
        accountInteractor.metaRepository.getBitterSweetConfig(params)
            .collect(BitterSweetConfigCollector(accountInteractor, firstInstall to coverInstall))
    }

    class BitterSweetConfigCollector(
        private val accountInteractor: AccountInteractor,
        private val initTimes: Pair<Long, Long>
    ) : FlowCollector<DataResult<BitterSweetListConfig>> {

        override suspend fun emit(value: DataResult<BitterSweetListConfig>) {
            Timber.d("queryBitterSweetListConfig ${value.data}")
            // The same store is read on failure and written on success, so a failed fetch reuses
            // the last saved flags.
            val metaKv = accountInteractor.metaKv.accountStore()
            val data = value.data
            if(value.isSuccess && data != null) {
                accountInteractor.mutableRealNameConfig.postValue(data)
                metaKv.run {
                    bitter = data.bitter
                    sweet = data.sweet
                }
            } else {
                // This falls back to the flags saved in the store, so observers get a config even
                // when the fetch fails.
                accountInteractor.mutableRealNameConfig.postValue(BitterSweetListConfig(metaKv.bitter, metaKv.sweet))
            }
            AnalyticsTracker.createEvent(EventNames.eventRealNameBlackListGet).putParams(
                mapOf(
                    "return_type" to (if (value.isSuccess && data != null) "success" else "failure"),
                    "status" to when {
                        data?.bitter == true -> "bitter"
                        data?.sweet == true -> "sweet"
                        else -> "no"
                    },
                    "first_installation" to initTimes.first.toString(),
                    "overlay_installation" to initTimes.second.toString()
                )
            ).send()
        }
    }
}
