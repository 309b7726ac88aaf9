/*
 * Runs the Kuaishou SDK start-up for KuaiShouWrapper, which posts it from init. It initialises
 * KsAdSDK with the given app id. On success it stores the SDK load manager on the wrapper, gives
 * the stats reporter and video-info parser singletons the context, and marks the wrapper
 * initialised before calling back.
 */
package kuaishou.wrapper;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meta.android.jerry.protocol.InitCallback;
import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.jerry.wrapper.kuaishou.extra.hook.KsVideoInfoParser;
import com.meta.android.jerry.wrapper.kuaishou.extra.hook.KsVideoInfoParserTask;
import com.meta.android.jerry.wrapper.kuaishou.extra.monitor.KsStatsReporter;
import com.meta.android.jerry.wrapper.kuaishou.extra.monitor.StatsEventDispatcher;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.StatsUtil;

public final class KuaiShouInitTask implements Runnable {
  public final KuaiShouWrapper wrapper;
  public final Context context;
  public final String appId;
  public final InitCallback callback;

  public KuaiShouInitTask(KuaiShouWrapper wrapper, Context context, String appId, InitCallback callback) {
    this.wrapper = wrapper;
    this.context = context;
    this.appId = appId;
    this.callback = callback;
  }

  @Override
  public final void run() {
    KuaiShouWrapper wrapper = this.wrapper;
    Context context = this.context;
    String appId = this.appId;
    InitCallback initCallback = this.callback;
    // Notifications are shown and debug mode is off; the boolean result decides which branch runs.
    boolean result = KsAdSDK.init(context, new SdkConfig.Builder()
        .appId(appId)
        .showNotification(true)
        .debug(false)
        .build());
    if (result) {
      // A load manager left by an earlier successful run is kept rather than replaced.
      if (wrapper.loadManager == null) {
        wrapper.loadManager = KsAdSDK.getLoadManager();
      }
      LoggerHelper.getInstance().d(KuaiShouWrapper.TAG, "kuaishou init", appId);
      KsStatsReporter ksStatsReporter = KsStatsReporter.Holder.INSTANCE;
      ksStatsReporter.context = context;
      // The reporter's StatsUtil dispatches through a StatsEventDispatcher that points back at the
      // same reporter.
      ksStatsReporter.statsUtil = new StatsUtil(new StatsEventDispatcher(ksStatsReporter));
      String parserTag = KsVideoInfoParser.TAG;
      KsVideoInfoParser ksVideoInfoParser = KsVideoInfoParser.Holder.INSTANCE;
      ksVideoInfoParser.context = context;
      // The parser task is handed to ThreadMgr rather than run inline here.
      ThreadMgr.exec(new KsVideoInfoParserTask(ksVideoInfoParser));
      // Set before the callback, so a callback that checks isInited sees true.
      wrapper.initialized.set(true);
      if (initCallback != null) {
        initCallback.onInitFinished(true);
      }
    } else {
      LoggerHelper.getInstance().d(KuaiShouWrapper.TAG, "kuaishou init error", appId);
      // Leaving the flag false lets a later init call post a fresh attempt.
      wrapper.initialized.set(false);
      if (initCallback != null) {
        initCallback.onInitFinished(false);
      }
    }
  }
}
