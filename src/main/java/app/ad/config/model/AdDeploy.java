/*
 * Holds an app key, a list of ad placements and a timestamp, and converts them to and from a
 * JSONObject under the keys appKey, adPlacements and lastTimestamp. fromJson fills this instance
 * in place and returns it, so an instance is created first and then loaded. toString serializes
 * the current state through toJsonObject. Packing and parsing of each placement is delegated to
 * AdPlacement.
 */
package app.ad.config.model;

import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.sdk.common.net.Jsonable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDeploy implements Jsonable {
    public String appKey;
    public List<AdPlacement> placements = new ArrayList<>();
    public long lastTimestamp;

    /**
     * A null or empty placement list still writes an empty adPlacements array, so the key is
     * always present. A JSONException is printed and turns into a null return.
     */
    public JSONObject toJsonObject(AdDeploy data) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            List<AdPlacement> placementList = data.placements;
            if (placementList != null && !placementList.isEmpty()) {
                for (AdPlacement adPlacement : data.placements) {
                    jsonArray.put(adPlacement.packJson());
                }
            }
            jsonObject.put("adPlacements", jsonArray);
            jsonObject.put("lastTimestamp", data.lastTimestamp);
            jsonObject.put("appKey", this.appKey);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public AdDeploy fromJson(JSONObject jsonObj) {
        if (jsonObj != null) {
            this.lastTimestamp = jsonObj.optLong("lastTimestamp");
            this.appKey = jsonObj.optString("appKey");
            // The list is replaced, not appended to, so loading twice keeps only the second
            // document's placements. A missing or empty array leaves the list empty.
            this.placements = new ArrayList<>();
            JSONArray jsonArray = jsonObj.optJSONArray("adPlacements");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.placements.add(new AdPlacement().parseJson(jsonArray.optJSONObject(i)));
                }
            }
            return this;
        }
        // A null input leaves this instance untouched and returns null rather than this.
        return null;
    }

    @Override
    public Object convert(String jsonText) {
        return null;
    }

    @Override
    public Object fromJson(JSONArray jsonArray) {
        return null;
    }

    @Override
    public boolean isJson() {
        return true;
    }

    @Override
    public JSONArray toJsonArray(Object data) {
        return null;
    }

    @Override
    public JSONObject toJsonObject(Object data) {
        // Routes the interface's untyped call to the typed overload. A non-AdDeploy argument
        // throws ClassCastException.
        return toJsonObject((AdDeploy) data);
    }

    @Override
    public String toString() {
        try {
            // If toJsonObject returns null, calling toString on it throws. The catch handles that
            // and returns the fallback text.
            return this.toJsonObject(this).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "AppDeploy {}";
        }
    }
}
