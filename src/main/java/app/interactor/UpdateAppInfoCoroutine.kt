/*
 * Collects update info from the checker's repository and sends an update-start analytics event for
 * each emission. It then either publishes the data or downloads the APK. When compareApkMd5
 * returns true, the data is posted to the LiveData held in the checker's lazyLiveData. Otherwise a
 * download-start event is sent and a three-thread download into the update APK file starts, with
 * completion forwarded to UpdateDownloadCallback.
 */
package app.interactor

import app.pandora.AnalyticsTracker as Analytics
import app.analytics2.EventNames
import app.download.ApkPaths
import app.download.CompleteCallbackForwarder
import app.download.DownloadQueueHolder
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory
import kotlinx.coroutines.flow.collect
import app.data.remote.getUpdateInfo

class UpdateAppInfoCoroutine(
    private val checker: ApkUpdateChecker,
) {

    suspend operator fun invoke() {
        checker.repository.getUpdateInfo().collect {
            val startEventMap = it.data?.updateEventMap
            val startEvent = Analytics.newEvent(EventNames.updateStart)
            if (startEventMap != null) {
                startEvent.putParams(startEventMap)
            }
            startEvent.send()

            // A true result skips the download and hands the data straight to observers.
            if (checker.compareApkMd5(it)) {
                checker.lazyLiveData.value.postValue(it.data)
            } else {
                val apkUrl = it.data!!.apkUrl!!
                val downloadEventMap = it.data?.updateEventMap
                val downloadEvent = Analytics.newEvent(EventNames.updateStartDownload)
                if (downloadEventMap != null) {
                    downloadEvent.putParams(downloadEventMap)
                }
                downloadEvent.send()

                val file = ApkPaths.updateApkFile
                DownloaderFactory.newDownloadTaskBuilder()
                    .saveFile(file)
                    .whenComplete(CompleteCallbackForwarder(UpdateDownloadCallback(it)))
                    .setQueue(DownloadQueueHolder.queue, file.name, 0, 0L)
                    .url(apkUrl)
                    .threadCount(3)
                    .build()
                    .startAsync()
            }
        }
    }
}
