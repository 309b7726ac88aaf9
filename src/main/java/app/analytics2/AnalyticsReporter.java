/*
 * Sends analytics events through RemoteConfig.analyticsTracker and also forwards them to the
 * AdReportInteractor when the event's extras mark an ad source. The ad interactor is resolved from
 * Koin under a synchronized lazy, so the lookup runs at most once. Ad details come from a
 * ResIdBean, whose extras are turned into JSON and parsed back into a HashMap. When no ResIdBean
 * is given, they come from the plain extras map instead.
 */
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

public final class AnalyticsReporter implements KoinComponent {

    public static final AnalyticsReporter INSTANCE = new AnalyticsReporter();
    /**
     * AdServiceLookup runs only on the first getValue call, which is made only inside the two ad
     * branches of reportEvent, so events without an ad source never resolve the interactor.
     */
    public static final Lazy adService$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AdServiceLookup(INSTANCE, null, null));

    /**
     * Bit 32 in mask means isTransient was omitted and defaults to false. For example, mask = 32 sends false even
     * when isTransient is true.
     */
    public static void reportEvent$default(AnalyticsReporter analyticsReporter, EventDescriptor eventDescriptor, HashMap params, String packageName, ResIdBean resIdBean, HashMap extras, boolean isTransient, int mask) {
        analyticsReporter.reportEvent(eventDescriptor, params, packageName, resIdBean, extras, (mask & 32) != 0 ? false : isTransient);
    }

    public final void reportEvent(EventDescriptor event, HashMap<String, Object> params, String packageName, ResIdBean resIdBean, HashMap<String, Object> extras, boolean isTransient) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Both branches send the same event. isTransient only sets options.flag before sending.
        if (isTransient) {
            EventWrapper eventWrapper = RemoteConfig.analyticsTracker.createEvent(event);
            if (params != null) {
                eventWrapper.putParams(params);
            }
            eventWrapper.data.transientFlag = true;
            eventWrapper.send();
        } else {
            EventWrapper eventWrapper = RemoteConfig.analyticsTracker.createEvent(event);
            if (params != null) {
                eventWrapper.putParams(params);
            }
            eventWrapper.send();
        }
        // The normal event has already been sent, and what follows only adds the ad report.
        // Without a ResIdBean, extras decides. The ad API is called only when its "from_type"
        // equals "ad", and a null extras means no ad report.
        if (resIdBean == null) {
            if (Intrinsics.areEqual(extras == null ? null : extras.get("from_type"), "ad")) {
                String message = new StringBuilder("调用广告api ").append(event.kind).append('、').append(event.description).append(": ").append(extras).toString();
                timber.log.Timber.d(message);
                AdReportInteractor adReportInteractor = (AdReportInteractor) adService$delegate.getValue();
                // Each extras value becomes a string through toString, so a missing value stays
                // null. show_param1 becomes a Long only if its text parses as one: "42" gives 42
                // and "4a" gives null.
                Object servExtras = extras.get("serv_extras");
                String servExtrasText = servExtras == null ? null : servExtras.toString();
                Object reqId = extras.get("reqId");
                String reqIdText = reqId == null ? null : reqId.toString();
                Object gameId = extras.get("gameId");
                String gameIdText = gameId == null ? null : gameId.toString();
                Object showParam = extras.get("show_param1");
                String showParamText;
                Long param1;
                if (showParam != null && (showParamText = showParam.toString()) != null) {
                    param1 = kotlin.text.StringsKt.toLongOrNull(showParamText);
                } else {
                    param1 = null;
                }
                adReportInteractor.reportAdAnalytic(event, packageName, servExtrasText, reqIdText, gameIdText, param1);
            }
            return;
        }
        Object parsed;
        try {
            // The bean's extras are written to JSON and read back as HashMap<String, Object> for
            // keyed access. A failing conversion is logged and treated as no extras, so no ad
            // report follows.
            parsed = GsonProvider.gson.fromJson(GsonProvider.gson.toJson(resIdBean.extras), new HashMapType().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            parsed = null;
        }
        HashMap extrasMap = (HashMap) parsed;
        Object fromType = extrasMap == null ? null : extrasMap.get("from_type");
        Object servExtras = extrasMap == null ? null : extrasMap.get("serv_extras");
        // In this branch reqId, gameId and param1 come from the bean's own fields, and only
        // serv_extras is read from the parsed extras map.
        if (Intrinsics.areEqual(fromType, "ad")) {
            String message = new StringBuilder("调用广告api ").append(event.kind).append('、').append(event.description).append(": ").append(resIdBean).toString();
            timber.log.Timber.d(message);
            ((AdReportInteractor) adService$delegate.getValue()).reportAdAnalytic(event, packageName, servExtras == null ? null : servExtras.toString(), resIdBean.reqId, resIdBean.gameId, resIdBean.param1 == null ? null : kotlin.text.StringsKt.toLongOrNull(resIdBean.param1));
        }
    }

    @Override
    public Koin getKoin() {
        // Uses Koin's default implementation, which returns the globally started Koin instance.
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
