package com.meta.android.bobtail.a.c.g.d.info;

import com.meta.android.bobtail.util.LocationUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's last known place in an ad request or report, when the app may know it.
 */
public class LocationInfo {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", LocationUtil.getLatitudeText());
            json.put("longitude", LocationUtil.getLongitudeText());
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return json;
    }
}
