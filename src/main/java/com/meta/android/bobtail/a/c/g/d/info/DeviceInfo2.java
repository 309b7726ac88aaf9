package com.meta.android.bobtail.a.c.g.d.info;

import com.meta.android.bobtail.util.DeviceUtil2;
import com.meta.android.bobtail.util.DisplayUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device in an ad request or report: ids, make and model, system, screen, memory and storage.
 */
public class DeviceInfo2 {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("androidId", DeviceUtil2.getAndroidId(false));
            json.put("onlyId", DeviceUtil2.getOnlyId());
            json.put("oaid", DeviceUtil2.getOaid());
            json.put("smid", DeviceUtil2.getSmid());
            json.put("imei", DeviceUtil2.getImei());
            json.put("brand", DeviceUtil2.getBrand());
            json.put("manufacturer", DeviceUtil2.getManufacturer());
            json.put("model", DeviceUtil2.getModel());
            json.put("osVersion", DeviceUtil2.getOsVersion());
            json.put("screenWidth", DisplayUtil2.getScreenWidth());
            json.put("screenHeight", DisplayUtil2.getScreenHeight());
            json.put("density", DisplayUtil2.getDensity());
            json.put("totalMemory", DeviceUtil2.getTotalMemory());
            json.put("freeSpace", DeviceUtil2.getFreeSpace());
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return json;
    }

    /** An app that runs on the device. */
    public static class RunningApp {
        public final String packageName;
        public final String versionName;
        public final long versionCode;

        public RunningApp(String packageName, String versionName, long versionCode) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }
    }

    /** An app that is installed on the device. */
    public static class InstalledApp {
        public final String packageName;
        public final String versionName;
        public final long versionCode;

        public InstalledApp(String packageName, String versionName, long versionCode) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }
    }
}
