/*
 * Kuaishou ad events as enum constants. Each constant carries one parameter map that starts with
 * its kind. withShowParams fills that map and returns the constant so it can be handed on for
 * reporting.
 */
package com.meta.android.jerry.wrapper.kuaishou.extra.monitor;

import com.meta.android.jerry.protocol.util.EventCommParamHelper;

import java.util.HashMap;
import java.util.Map;

public enum KsAdEvent {

	ON_SHOW("on_show_ks"),
	ON_CLICK("on_click_ks"),
	ON_DOWNLOAD_START("on_download_start_ks"),
	ON_DOWNLOAD_FAIL("on_download_fail_ks"),
	ON_DOWNLOAD_FINISH("on_download_finish_ks"),
    ON_INSTALL("on_install_ks");

	/**
	 * Each constant has one map, shared by every caller of that constant. Values written by an
	 * earlier call stay until they are overwritten or removed.
	 */
	public final Map<String, Object> params = new HashMap<>();

	KsAdEvent(String typeName) {
		params.put("kind", typeName);
	}

	/**
	 * Writes the show id, ad type and unit id. It then copies four creative fields from
	 * multiParam, using the text "null" for any missing key. With a null multiParam those four
	 * keys are removed instead, so earlier values do not carry over. Common parameters are added
	 * using the reporter singleton's context.
	 */
	public KsAdEvent withShowParams(int adType, String adUnitId, long showId, Map<String,String> multiParam) {

		params.put("show_id", showId);
        params.put("ad_type", adType);
		params.put("ad_unit_id", adUnitId);
		if (multiParam != null) {
			params.put("ks_creative_id", multiParam.get("creativeId") != null ? multiParam.get("creativeId") : "null");
			params.put("ks_unique_id", multiParam.get("mUniqueId") != null ? multiParam.get("mUniqueId") : "null");
			params.put("ks_apk_name", multiParam.get("appName") != null ? multiParam.get("appName") : "null");
			params.put("ks_apk_pkg", multiParam.get("appPackageName") != null ? multiParam.get("appPackageName") : "null");
		} else {
			params.remove("ks_creative_id");
			params.remove("ks_unique_id");
			params.remove("ks_apk_name");
			params.remove("ks_apk_pkg");
		}
		EventCommParamHelper.addCommonParams(KsStatsReporter.InstanceHolder.INSTANCE.getContext(), params);
		return this;
	}
}
