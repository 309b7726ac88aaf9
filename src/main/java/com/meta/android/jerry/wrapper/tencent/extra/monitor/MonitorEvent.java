/*
 * Enum of ad lifecycle events, each constant holding one parameter map pre-filled with its kind
 * name. The put methods add ad type, slot id and creative details plus the common parameters, then
 * return the constant for chaining.
 */
package com.meta.android.jerry.wrapper.tencent.extra.monitor;

import com.meta.android.jerry.protocol.util.EventCommParamHelper;

import java.util.HashMap;
import java.util.Map;

public enum MonitorEvent {
    //展示
    ON_SHOW("on_show_tx"),
    //点击
    ON_CLICK("on_click_tx"),
    /*开始下载*/
    ON_DOWNLOAD_START("on_download_start_tx"),
    /*下载失败*/
    ON_DOWNLOAD_FAIL("on_download_fail_tx"),
    /*下载成功*/
    ON_DOWNLOAD_FINISH("on_download_finish_tx"),
    /*apk安装*/
    ON_INSTALL("on_install_tx");

    /**
     * Each constant is a single instance, so this map is shared by every caller and keeps values
     * from earlier calls; later puts overwrite the same keys.
     */
    public final Map<String, Object> params = new HashMap<>();

    MonitorEvent(String name) {
        params.put("kind", name);

    }

    /**
     * Missing entries in map are stored as the string "null" rather than left out; tx_app_name is
     * stored as tx_apk_name and tx_pkg_name as tx_apk_pkg. A null map leaves any earlier creative
     * entries in place.
     */
    public MonitorEvent putShowParams(int adType, String adSlotId, long showId, Map<String, String> map) {
        params.put("show_id", showId);
        params.put("ad_type", adType);
        params.put("ad_unit_id", adSlotId);
        if (map != null){
            params.put("tx_creative_id", map.get("tx_creative_id") != null ? map.get("tx_creative_id"): "null");
            params.put("tx_unique_id", map.get("tx_unique_id") != null ? map.get("tx_unique_id"): "null");
            params.put("tx_apk_name", map.get("tx_app_name") != null ? map.get("tx_app_name"): "null");
            params.put("tx_apk_pkg", map.get("tx_pkg_name") != null ? map.get("tx_pkg_name"): "null");
        }
        //添加公参
        EventCommParamHelper.addCommonParams(EventMonitor.SingletonHolder.INSTANCE.getContext(), params);
        return this;
    }

    /**
     * Reads appNmae and packageName instead of the tx_ keys used by putShowParams, and sets
     * neither show_id nor tx_creative_id.
     */
    public MonitorEvent putUnitParams(int adType, String adSlotId, Map<String, String> map) {
        params.put("ad_type", adType);
        params.put("ad_unit_id", adSlotId);
        if (map != null){
            params.put("tx_unique_id", map.get("tx_unique_id") != null ? map.get("tx_unique_id"): "null");
            params.put("tx_apk_name", map.get("appNmae") != null ? map.get("appNmae"): "null");
            params.put("tx_apk_pkg", map.get("packageName") != null ? map.get("packageName"): "null");
        }
        //添加公参
        EventCommParamHelper.addCommonParams(EventMonitor.SingletonHolder.INSTANCE.getContext(), params);
        return this;
    }
}
