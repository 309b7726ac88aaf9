/*
 * Refreshes the shared showBanner flag from the interactor's game-package check when a placement
 * id is given, then starts an automatic banner request only if both showBanner and initSuccess
 * hold.
 */
package app.ad.banner2

import android.text.TextUtils
import com.meta.box.function.ad.receiver.BannerAdReceiver
import timber.log.Timber

class BannerAutoShowCoroutine(private val placementId: String?) {
    suspend fun run() {
        if (!TextUtils.isEmpty(placementId)) {
            // With a null or empty id this is skipped, so the earlier showBanner value decides.
            BannerAdReceiver.showBanner = BannerAdReceiver.jerryAdInteractor.checkGamePkgBannerAd(placementId!!)
        }
        Timber.d("showBanner: ${BannerAdReceiver.showBanner} , initSuccess: ${BannerAdReceiver.initSuccess}")
        if (BannerAdReceiver.showBanner && BannerAdReceiver.initSuccess) {
            BannerAdReceiver.isExecAutoRequestBanner = true
            BannerAdReceiver.startRequestBannerAd()
        }
    }
}
