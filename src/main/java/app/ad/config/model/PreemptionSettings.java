/*
 * Wraps a single PreemptionConfig under the preemptionConfig key. Within GlobalParameter the
 * nesting is therefore adConfig, then preemptionConfig, then the three integer fields.
 */
package app.ad.config.model;

import com.meta.android.jerry.bean.JsonTransact;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreemptionSettings implements JsonTransact {
    public PreemptionConfig preemptionConfig;

    @Override
    public JSONObject packJson() {
        try {
            JSONObject obj = new JSONObject();
            // A null config packs as an empty object. Reloading that gives a PreemptionConfig with
            // all three values 0, not a null field.
            obj.put("preemptionConfig", this.preemptionConfig == null ? new JSONObject() : this.preemptionConfig.packJson());
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object parseJson(JSONObject json) {
        loadFrom(json);
        return this;
    }

    public PreemptionSettings loadFrom(JSONObject jsonObj) {
        if (jsonObj != null) {
            PreemptionConfig config = new PreemptionConfig();
            config.loadFrom(jsonObj.optJSONObject("preemptionConfig"));
            this.preemptionConfig = config;
        } else {
            this.preemptionConfig = null;
        }
        return this;
    }
}
