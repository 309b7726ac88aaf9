package app.analytics2;

import app.interactor.AdReportInteractor;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.util.GsonProvider;

import com.meta.box.function.analytics.resid.ResIdBean;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends analytics events. Events tied to ads are also reported through AdReportInteractor.
 */
public final class AnalyticsReporter implements KoinComponent {

    public static final AnalyticsReporter INSTANCE = new AnalyticsReporter();
    /**
     * The lookup requests SYNCHRONIZED mode, so concurrent first reads share one resolution.
     */
    public static final Lazy adService$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AdServiceLookup(INSTANCE, null, null));

    /**
     * Bit 32 in i means z2 was omitted and defaults to false. For example, i = 32 sends false even
     * when z2 is true.
     */
    public static void reportEvent$default(AnalyticsReporter analyticsReporter, EventDescriptor eventDescriptor, HashMap hashMap, String str, ResIdBean resIdBean, HashMap hashMap2, boolean z2, int i) {
        analyticsReporter.reportEvent(eventDescriptor, hashMap, str, resIdBean, hashMap2, (i & 32) != 0 ? false : z2);
    }

    public final void reportEvent(EventDescriptor event, HashMap<String, Object> hashMap, String str, ResIdBean resIdBean, HashMap<String, Object> hashMap2, boolean z2) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Both branches send the same event. z2 only sets options.flag before sending.
        if (z2) {
            EventWrapper eventWrapper = RemoteConfig.analyticsTracker.createEvent(event);
            if (hashMap != null) {
                eventWrapper.putParams(hashMap);
            }
            eventWrapper.data.transientFlag = true;
            eventWrapper.send();
        } else {
            EventWrapper eventWrapper = RemoteConfig.analyticsTracker.createEvent(event);
            if (hashMap != null) {
                eventWrapper.putParams(hashMap);
            }
            eventWrapper.send();
        }
        // The normal event has already been sent, and what follows only adds the ad report.
        // Without a ResIdBean, hashMap2 decides. The ad API is called only when its "from_type"
        // equals "ad", and a null hashMap2 means no ad report.
        if (resIdBean == null) {
            if (Intrinsics.areEqual(hashMap2 == null ? null : hashMap2.get("from_type"), "ad")) {
                String k = new StringBuilder("调用广告api ").append(event.kind).append('、').append(event.description).append(": ").append(hashMap2).toString();
                timber.log.Timber.d(k, new Object[0]);
                AdReportInteractor adReportInteractor = (AdReportInteractor) adService$delegate.getValue();
                Object servExtras = hashMap2.get("serv_extras");
                String servExtrasText = servExtras == null ? null : servExtras.toString();
                Object reqId = hashMap2.get("reqId");
                String reqIdText = reqId == null ? null : reqId.toString();
                Object gameId = hashMap2.get("gameId");
                String gameIdText = gameId == null ? null : gameId.toString();
                Object showParam = hashMap2.get("show_param1");
                String showParamText;
                Long param1;
                // A missing show_param1 passes null as param1.
                if (showParam != null && (showParamText = showParam.toString()) != null) {
                    param1 = kotlin.text.StringsKt.toLongOrNull(showParamText);
                } else {
                    param1 = null;
                }
                adReportInteractor.reportAdAnalytic(event, str, servExtrasText, reqIdText, gameIdText, param1);
            }
            return;
        }
        // With a ResIdBean, its extras JSON decides. A "from_type" of "ad" triggers the report.
        // serv_extras comes from that JSON, while reqId, gameId and param1 come from the bean
        // itself.
        Object parsed;
        try {
            parsed = GsonProvider.gson.fromJson(GsonProvider.gson.toJson(resIdBean.extras), new HashMapType().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            // Extras that fail to parse count as absent, so from_type is null and no ad report is
            // sent.
            parsed = null;
        }
        HashMap hashMap3 = (HashMap) parsed;
        Object obj3 = hashMap3 == null ? null : hashMap3.get("from_type");
        Object obj4 = hashMap3 == null ? null : hashMap3.get("serv_extras");
        if (Intrinsics.areEqual(obj3, "ad")) {
            String k2 = new StringBuilder("调用广告api ").append(event.kind).append('、').append(event.description).append(": ").append(resIdBean).toString();
            timber.log.Timber.d(k2, new Object[0]);
            ((AdReportInteractor) adService$delegate.getValue()).reportAdAnalytic(event, str, obj4 == null ? null : obj4.toString(), resIdBean.reqId, resIdBean.gameId, resIdBean.param1 == null ? null : kotlin.text.StringsKt.toLongOrNull(resIdBean.param1));
        }
    }

    @Override
    public Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
