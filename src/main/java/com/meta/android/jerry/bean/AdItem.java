/*
 * Describes one ad unit that takes part in a placement's serial, parallel or bidding list, and
 * moves it to and from JSON. parseJson fills every field except isBidding, which the list owner
 * sets afterwards through setBidding. packJson writes all six fields, so isBidding is written but
 * never read back. equals compares all six fields, while hashCode leaves out isBidding.
 */
package com.meta.android.jerry.bean;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *      desc   : 广告单元
 * </pre>
 */
public final class AdItem implements JsonTransact<AdItem> {

    /**
     * 广告id
     */
    public String unitId;

    /**
     * 广告类型
     */
    public int type;

    /**
     * 广告的服务商
     */
    public String provider;

    /**
     * 广告单价
     */
    public int price;

    /**
     * 广告类型拓展信息
     */
    public String extra;

    /**
     * 是否是竞价会话链内的广告
     */
    public boolean isBidding;


    public AdItem(Builder builder) {
        throw null;
    }

    public AdItem() {

    }

    /**
     * A missing key gives "" for the strings and 0 for the ints, so the strings are never null
     * after parsing. jsonObject must not be null.
     */
    @Override
    public AdItem parseJson(JSONObject jsonObject) {
        unitId = jsonObject.optString("unitId");
        type = jsonObject.optInt("type");
        provider = jsonObject.optString("provider");
        price = jsonObject.optInt("price");
        extra = jsonObject.optString("extra");
        return this;
    }

    /**
     * Every string field is dereferenced, so both items must have non-null unitId, provider and
     * extra; parseJson ensures this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // noinspection SimplifiableIfStatement
        if (o == null || AdItem.class != o.getClass()) return false;

        AdItem adItem = (AdItem) o;

        if (type != adItem.type) return false;
        if (price != adItem.price) return false;
        if (!unitId.equals(adItem.unitId)) return false;
        if (!provider.equals(adItem.provider)) return false;
        if (!extra.equals(adItem.extra)) return false;

        return isBidding == adItem.isBidding;
    }

    public String getExtra() {
        return extra;
    }

    public int getPrice() {
        return price;
    }

    public String getProvider() {
        return provider;
    }

    public int getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public int hashCode() {
        // isBidding is left out, so two items that differ only in that flag hash alike but are not
        // equal, which the equals/hashCode contract still allows.
        return Objects.hash(unitId, type, provider, price, extra);
    }

    public boolean isBidding() {
        return isBidding;
    }

    /**
     * isBidding is written out, but parseJson does not read it back. After a round trip, the flag
     * comes from the list the item is parsed into.
     */
    @Override
    public JSONObject packJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("unitId", unitId);
            jsonObject.put("type", type);
            jsonObject.put("provider", provider);
            jsonObject.put("price", price);
            jsonObject.put("extra", extra);
            jsonObject.put("isBidding", isBidding);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get null on failure; packAdItems drops such items.
            return null;
        }
    }

    public void setBidding(boolean bidding) {
        isBidding = bidding;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AdItem{");
        sb.append("unitId='").append(unitId).append('\'');
        sb.append(", type=").append(type);
        sb.append(", provider='").append(provider).append('\'');
        sb.append(", price=").append(price);
        sb.append(", extra='").append(extra).append('\'');
        // Unlike the other non-string fields, the flag is printed inside quotes.
        sb.append(", isBidding='").append(isBidding).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static class Builder {


    }
}
