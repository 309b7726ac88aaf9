/*
 * Holds the config for one ad placement, including its three AdItem lists (serial, parallel and
 * bidding) and its retry, interval and timeout settings. It is parsed from and packed back to
 * JSON. parseJson reads each key with defaults, turns each JSON array into a list through
 * parseAdItems, and marks only the bidding list's items as bidding. packJson does the reverse,
 * turning each list into an array through packAdItems. adInterval defaults to 60, both as the
 * field's initial value and as the fallback when parsing.
 */
package com.meta.android.jerry.bean;

import ad.splash.manager.PosIdMapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *      desc   : 广告位信息
 * </pre>
 */
public final class AdPlacement implements JsonTransact<AdPlacement> {

    /**
     * 广告位置
     */
    public int pos;
    /**
     * 广告类型
     */
    public int adLibType;
    /**
     * 是否提前预加载
     */
    public String preload;
    /**
     * 缓存池
     */
    public int cachePool;
    /**
     * 瀑布流服务商列表
     */
    public List<AdItem> serialList;
    /**
     * 并行服务商列表
     */
    public List<AdItem> parallelList;
    /**
     * 竞价服务商列表
     */
    public List<AdItem> biddingList;
    /**
     * 并行数
     */
    public int parallelCount;
    /**
     * 最大重试轮次
     */
    public int maxExtraRound;
    /**
     * 重试轮次增加间隔（ms）
     */
    public int roundGapInMillisecond;
    /**
     * 广告间隔
     */
    public int adInterval = 60;

    /**
     * 视频播放类型
     */
    public int videoType;

    /**
     * 竞价超时时间
     */
    public int biddingTimeOut;

    public AdPlacement(Builder builder) {
        throw null;
    }

    public AdPlacement() {

    }

    @Override
    public AdPlacement parseJson(JSONObject jsonObject) {
        // Missing int keys become 0 and a missing preload becomes "". Only adInterval has a
        // non-zero fallback.
        adLibType = jsonObject.optInt("adLibType");
        // The stored pos is the result of normalizePosId, so packJson writes that result, not the
        // raw input value.
        pos = PosIdMapper.normalizePosId(jsonObject.optInt("pos"));
        preload = jsonObject.optString("preload");
        cachePool = jsonObject.optInt("cachePool");
        // The lists are never null after parsing: a missing or empty array gives an empty list.
        serialList = parseAdItems(jsonObject.optJSONArray("serialList"), false);
        parallelList = parseAdItems(jsonObject.optJSONArray("parallelList"), false);
        // Only items from biddingList get isBidding true; serial and parallel items get false.
        setBiddingList(parseAdItems(jsonObject.optJSONArray("biddingList"), true));
        parallelCount = jsonObject.optInt("parallelCount");
        maxExtraRound = jsonObject.optInt("maxExtraRound");
        roundGapInMillisecond = jsonObject.optInt("roundGapInMillisecond");
        //无此字段时给定默认值
        setAdInterval(jsonObject.optInt("adInterval", 60));
        setVideoType(jsonObject.optInt("videoType"));
        setBiddingTimeOut(jsonObject.optInt("biddingTimeOut"));

        return this;
    }

    /**
     * A CopyOnWriteArrayList lets a list be iterated while another thread changes it, because each
     * iteration sees a snapshot. Each array element must be a JSON object, since a null element is
     * passed straight to parseJson.
     */
    public final List<AdItem> parseAdItems(JSONArray jsonArray, boolean isBidding) {
        List<AdItem> cacheList = new CopyOnWriteArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                AdItem adItem = new AdItem();
                adItem.parseJson(jsonArray.optJSONObject(i));
                adItem.setBidding(isBidding);
                cacheList.add(adItem);
            }
        }
        return cacheList;
    }

    /**
     * A null or empty list gives an empty array. Items whose packJson returned null are left out,
     * so the array can be shorter than the list.
     */
    public final JSONArray packAdItems(List<AdItem> adItemList) {
        JSONArray jsonArray = new JSONArray();
        if (adItemList != null && adItemList.size() > 0) {
            for (AdItem item : adItemList) {
                JSONObject tmp = item.packJson();
                if (tmp != null) {
                    jsonArray.put(tmp);
                }
            }
        }
        return jsonArray;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getAdTypeLib() {
        return adLibType;
    }

    public List<AdItem> getBiddingList() {
        return biddingList;
    }

    public int getBiddingTimeOut() {
        return biddingTimeOut;
    }

    public int getCachePool() {
        return cachePool;
    }

    public int getMaxExtraRound() {
        return maxExtraRound;
    }

    public int getParallelCount() {
        return parallelCount;
    }

    public List<AdItem> getParallelList() {
        return parallelList;
    }

    public int getPos() {
        return pos;
    }

    public String getPreload() {
        return preload;
    }

    public int getRoundGapInMillisecond() {
        return roundGapInMillisecond;
    }

    public List<AdItem> getSerialList() {
        return serialList;
    }

    public int getVideoType() {
        return videoType;
    }

    /**
     * On a placement never parsed, the lists are null and come out as empty arrays. For example, a
     * new AdPlacement packs "serialList":[] and "adInterval":60.
     */
    @Override
    public JSONObject packJson() {
        try {
            JSONObject root = new JSONObject();
            root.put("adLibType", adLibType);
            root.put("pos", pos);
            root.put("preload", preload);
            root.put("cachePool", cachePool);
            root.put("serialList", packAdItems(serialList));
            root.put("parallelList", packAdItems(parallelList));
            root.put("biddingList", packAdItems(biddingList));
            root.put("parallelCount", parallelCount);
            root.put("maxExtraRound", maxExtraRound);
            root.put("roundGapInMillisecond", roundGapInMillisecond);
            root.put("adInterval", adInterval);
            root.put("videoType", videoType);
            root.put("biddingTimeOut", biddingTimeOut);
            return root;

        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null on failure instead of a partly filled object.
            return null;
        }
    }

    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    public void setBiddingList(List<AdItem> biddingList) {
        this.biddingList = biddingList;
    }

    public void setBiddingTimeOut(int biddingTimeOut) {
        this.biddingTimeOut = biddingTimeOut;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public static class Builder {


    }
}
