package app.startup2

import ads.manager.callback.AdInitListener
import app.ad.init.AdSdkInitializer
import app.interactor.AdReportInteractor
import org.koin.core.context.GlobalContext
import app.startup.launcher.StartupProject
import timber.log.Timber

/** Sets up the ad SDKs with the app's context, preloading ads, and asks for the self-promotion ads' material. */
class AppContextHolder(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        AdSdkInitializer.init2(project.application, true, object : AdInitListener {
            override fun onInitSuccess() {
                Timber.d("ad init success")
            }

            override fun onInitFailed(code: Int, message: String?) {
                Timber.d("ad init failed %d %s", code, message)
            }
        })
        GlobalContext.get().get<AdReportInteractor>().requestLiveAdConfig(0)
    }
}
