/*
 * Holds one ad provider's settings: provider name, app key, expiry, and a frequency cap with its
 * time window. Each field maps one to one onto a JSON key of the same name, in both directions.
 */
package app.ad.config.model;

import com.meta.android.jerry.bean.JsonTransact;

import org.json.JSONObject;

public final class AdProvider implements JsonTransact {
    public String appUniqueKey;
    public int expireTime;
    public int frequencyCap;
    public int frequencyTime;
    public String provider;

    public AdProvider loadFrom(JSONObject jsonObj) {
        // jsonObj must be non-null, since nothing checks it before the first read. Absent integer
        // keys read as 0 through optInt.
        this.provider = jsonObj.optString("provider");
        this.appUniqueKey = jsonObj.optString("appUniqueKey");
        this.expireTime = jsonObj.optInt("expireTime");
        this.frequencyCap = jsonObj.optInt("frequencyCap");
        this.frequencyTime = jsonObj.optInt("frequencyTime");
        return this;
    }

    @Override
    public JSONObject packJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("provider", this.provider);
            obj.put("appUniqueKey", this.appUniqueKey);
            obj.put("expireTime", this.expireTime);
            obj.put("frequencyCap", this.frequencyCap);
            obj.put("frequencyTime", this.frequencyTime);
            return obj;
        } catch (Exception e) {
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
