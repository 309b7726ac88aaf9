/*
 * Groups the preemption settings and the provider list under the adConfig and adProviderList keys.
 * parseJson builds a fresh PreemptionSettings and a fresh copy-on-write provider list on every
 * call, replacing earlier values. packJson writes empty containers for missing parts, so the
 * output shape stays fixed.
 */
package app.ad.config.model;

import com.meta.android.jerry.bean.JsonTransact;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GlobalParameter implements JsonTransact<GlobalParameter> {
    public PreemptionSettings adConfig;
    public List<AdProvider> providers;

    @Override
    public JSONObject packJson() {
        try {
            JSONObject object = new JSONObject();
            PreemptionSettings config = this.adConfig;
            object.put("adConfig", config == null ? new JSONObject() : config.packJson());
            object.put("adProviderList", providersToJson(this.providers));
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null results from AdProvider.packJson are skipped. A null or empty list yields an empty
     * array, so the adProviderList key is never omitted.
     */
    public final JSONArray providersToJson(List<AdProvider> providerList) {
        JSONArray array = new JSONArray();
        if (providerList != null && providerList.size() > 0) {
            for (AdProvider config : providerList) {
                JSONObject obj = config.packJson();
                if (obj != null) {
                    array.put(obj);
                }
            }
        }
        return array;
    }

    @Override
    public GlobalParameter parseJson(JSONObject json) {
        if (json != null) {
            PreemptionSettings config = new PreemptionSettings();
            // adConfig is assigned even when the key is missing; PreemptionSettings.loadFrom then
            // sets its preemptionConfig to null.
            config.loadFrom(json.optJSONObject("adConfig"));
            this.adConfig = config;
            JSONArray array = json.optJSONArray("adProviderList");
            // Each array element becomes one AdProvider, in array order.
            List<AdProvider> providerList = new CopyOnWriteArrayList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    AdProvider provider = new AdProvider();
                    provider.parseJson(array.optJSONObject(i));
                    providerList.add(provider);
                }
            }
            this.providers = providerList;
            return this;
        }
        LoggerHelper.getInstance().d("e", "global parameter is null");
        // Returning null lets AdPlacementState.loadFrom store a null globalParameter when its JSON
        // lacks the block.
        return null;
    }
}
