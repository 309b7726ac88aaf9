/*
 * Holds the served placement strategy: a timestamp, the placement list and a GlobalParameter
 * block. These map to the JSON keys lastTimestamp, adPlacementList and globalParameter. loadFrom
 * is the single parsing path; fromJson and parseJson both delegate to it and return this instance.
 * The lists and the joint-operation set use copy-on-write collections, so they can be iterated
 * while another thread replaces or adds entries without ConcurrentModificationException. packJson
 * is the round-trip counterpart of loadFrom, while toString produces a looser text form.
 */
package app.ad.config.model;

import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.bean.JsonTransact;
import com.meta.android.sdk.common.net.Jsonable;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdPlacementState implements Jsonable, JsonTransact {
    public long lastTimestamp;
    public GlobalParameter globalParameter;
    public List<AdPlacement> placements;
    /**
     * Placements handed in for joint operation ads; they are not part of the served strategy.
     */
    public final Set<AdPlacement> jointOperationPlacements = new CopyOnWriteArraySet<>();

    public AdPlacementState loadFrom(JSONObject jsonObj) {
        if (jsonObj != null) {
            this.lastTimestamp = jsonObj.optLong("lastTimestamp");
            JSONArray adPlacementList = jsonObj.optJSONArray("adPlacementList");
            // The new list is fully built before being assigned in one step. A reader holding the
            // old list therefore keeps a consistent snapshot while loading runs.
            List<AdPlacement> placementList = new CopyOnWriteArrayList<>();
            if (adPlacementList != null && adPlacementList.length() > 0) {
                for (int i = 0; i < adPlacementList.length(); i++) {
                    placementList.add(new AdPlacement().parseJson(adPlacementList.optJSONObject(i)));
                }
            }
            this.placements = placementList;
            // globalParameter is rebuilt even when the key is absent. GlobalParameter.parseJson
            // returns null for a null object, so the field then becomes null.
            this.globalParameter = new GlobalParameter().parseJson(jsonObj.optJSONObject("globalParameter"));
        }
        // Unlike AdDeploy.fromJson, a null input returns this unchanged rather than null.
        return this;
    }

    @Override
    public Object fromJson(JSONObject jsonObj) {
        return loadFrom(jsonObj);
    }

    @Override
    public JSONObject packJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lastTimestamp", this.lastTimestamp);
            List<AdPlacement> placementList = this.placements;
            JSONArray list = new JSONArray();
            if (placementList != null && placementList.size() > 0) {
                for (AdPlacement placement : placementList) {
                    JSONObject json = placement.packJson();
                    // Placements whose packing returns null are dropped rather than stored as JSON
                    // null.
                    if (json != null) {
                        list.put(json);
                    }
                }
            }
            obj.put("adPlacementList", list);
            // An absent block is written as an empty object. loadFrom later parses that into a
            // GlobalParameter with an empty provider list and a PreemptionSettings whose
            // preemptionConfig is null.
            obj.put("globalParameter", this.globalParameter == null ? new JSONObject() : this.globalParameter.packJson());
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public JSONObject toJsonObject(Object data) {
        // The argument is cast, so a non-AdPlacementState throws ClassCastException.
        // jointOperationPlacements is not part of the packed output.
        return ((AdPlacementState) data).packJson();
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
    public Object parseJson(JSONObject json) {
        loadFrom(json);
        return this;
    }

    @Override
    public JSONArray toJsonArray(Object data) {
        return null;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("lastTimestamp", this.lastTimestamp);
            json.put("globalParameter", this.globalParameter == null ? "" : this.globalParameter.packJson());
            JSONArray array = new JSONArray();
            if (this.placements != null && this.placements.size() > 0) {
                for (AdPlacement placement : this.placements) {
                    array.put(placement.packJson());
                }
            }
            // The placement array is stored as its JSON text, not as an array. loadFrom reading
            // this output would find no adPlacementList array and yield an empty list.
            json.put("adPlacementList", array.toString());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException falls back to Object's identity string.
            return super.toString();
        }
    }
}
