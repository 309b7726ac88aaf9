/*
 * Turns a ResIdBean into a flat map of analytics parameters for either a show event or a download
 * event. The isDownload flag chooses two prefixes: one for the category and param fields ("show_"
 * or "download_") and one for the game and request fields ("download_" or no prefix). The same
 * bean therefore gives differently keyed maps for the two events. The bean's extras are merged as
 * they are, and its traceId is parsed as a JSON object whose entries are copied under the second
 * prefix; when that is absent, unparsable or empty, from_type is set to "default" instead. A null
 * bean gives an empty map.
 */
package app.analytics3;

import app.util.GsonProvider;

import com.meta.box.function.analytics.resid.ResIdBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsParamBuilder {
    /**
     * Shared instance; buildParams keeps no state between calls.
     */
    public static final AnalyticsParamBuilder instance = new AnalyticsParamBuilder();

    public final HashMap<String, Object> buildParams(ResIdBean resIdBean, boolean isDownload) {
        HashMap<String, Object> hashMap = new HashMap<>();
        String empty = "";
        // resType is written only for show events, so download maps have no resType key; a null
        // eventName becomes an empty string.
        if (!isDownload && resIdBean != null) {
            String resType = resIdBean.eventName;
            if (resType == null) {
                resType = "";
            }
            hashMap.put("resType", resType);
        }
        String downloadPrefix = "download_";
        // Example: isDownload true gives download_categoryID and download_gameId, while false
        // gives show_categoryID and plain gameId.
        String paramPrefix = isDownload ? "download_" : "show_";
        if (!isDownload) {
            downloadPrefix = "";
        }
        if (resIdBean != null) {
            // These fields are put unchanged, with no empty-string fallback like the one used for
            // paramExtra and the id fields.
            hashMap.put(Intrinsics.stringPlus(paramPrefix, "categoryID"), resIdBean.source);
            hashMap.put(Intrinsics.stringPlus(paramPrefix, "param1"), resIdBean.startTime);
            hashMap.put(Intrinsics.stringPlus(paramPrefix, "param2"), resIdBean.endTime);
            String paramExtraKey = Intrinsics.stringPlus(paramPrefix, "paramExtra");
            String paramExtra = resIdBean.pageName;
            if (paramExtra == null) {
                paramExtra = "";
            }
            hashMap.put(paramExtraKey, paramExtra);
            hashMap.put(Intrinsics.stringPlus(paramPrefix, "source"), resIdBean.version);
            String gameIdKey = Intrinsics.stringPlus(downloadPrefix, "gameId");
            String gameId = resIdBean.bizId;
            if (gameId == null) {
                gameId = "";
            }
            hashMap.put(gameIdKey, gameId);
            String reqIdKey = Intrinsics.stringPlus(downloadPrefix, "reqId");
            String reqId = resIdBean.reqId;
            if (reqId == null) {
                reqId = "";
            }
            hashMap.put(reqIdKey, reqId);
            hashMap.put(Intrinsics.stringPlus(downloadPrefix, "isSpec"), resIdBean.flag);
            hashMap.put(Intrinsics.stringPlus(downloadPrefix, "type"), resIdBean.getType());
            String typeIdKey = Intrinsics.stringPlus(downloadPrefix, "typeID");
            String typeId = resIdBean.extraInfo;
            if (typeId == null) {
                typeId = empty;
            }
            hashMap.put(typeIdKey, typeId);
            hashMap.put(Intrinsics.stringPlus(downloadPrefix, "iconId"), resIdBean.subType);
            hashMap.put(Intrinsics.stringPlus(downloadPrefix, "rerank_method"), resIdBean.remark);
            Map<String, ? extends Object> extras = resIdBean.extras;
            // Extras are merged with no prefix, so they overwrite any key written above. The
            // traceId entries and from_type written later can overwrite extras in turn.
            if (extras != null) {
                hashMap.putAll(extras);
            }
            String traceId = resIdBean.traceId;
            Object parsed;
            try {
                // Gson returns null for a null traceId, and malformed JSON is logged and treated
                // as absent instead of failing the whole build.
                parsed = GsonProvider.gson.fromJson(traceId, new HashMapTypeToken().getType());
            } catch (Exception e) {
                timber.log.Timber.e(e);
                parsed = null;
            }
            HashMap extraParams = (HashMap) parsed;
            boolean noExtraParams = true;
            if (extraParams != null && !extraParams.isEmpty()) {
                noExtraParams = false;
            }
            // Example: a traceId of {"a":1} on a download event adds download_a, while a missing
            // or {} traceId adds download_from_type=default.
            if (noExtraParams) {
                hashMap.put(Intrinsics.stringPlus(downloadPrefix, "from_type"), "default");
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) extraParams.entrySet()) {
                    hashMap.put(Intrinsics.stringPlus(downloadPrefix, entry.getKey()), entry.getValue());
                }
            }
        }
        return hashMap;
    }
}
