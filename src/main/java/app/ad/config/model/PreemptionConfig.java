/*
 * Holds three preemption integers (round, gap and offset), stored in JSON as preemptionRound,
 * preemptionGap and preemptionOffset. Field names differ from the keys, so loadFrom and packJson
 * must be changed together.
 */
package app.ad.config.model;

import com.meta.android.jerry.bean.JsonTransact;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreemptionConfig implements JsonTransact {
    public int gap;
    public int offset;
    public int round;

    public PreemptionConfig loadFrom(JSONObject jsonObj) {
        // A null object keeps the previous values, which are 0 on a fresh instance. Absent keys
        // read as 0.
        if (jsonObj != null) {
            this.round = jsonObj.optInt("preemptionRound");
            this.gap = jsonObj.optInt("preemptionGap");
            this.offset = jsonObj.optInt("preemptionOffset");
        }
        return this;
    }

    @Override
    public JSONObject packJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("preemptionRound", this.round);
            obj.put("preemptionGap", this.gap);
            obj.put("preemptionOffset", this.offset);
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
}
