/*
 * Persists one stats report that failed to send, so it can be retried later, as an entry in the
 * stats_message store reached through SpHelper. The key joins the failure time, the destination
 * and the params' statsType, id and dspId with underscores, and the value is the params as JSON
 * with destination added. save() writes the entry and remove() deletes it by key. loadMessages()
 * rebuilds messages from the store, deletes entries that are malformed, more than three days old
 * or aimed at a destination other than "0" or "1", and returns the rest newest first.
 */
package com.meta.android.bobtail.event.monitor;

import android.text.TextUtils;

import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.SpHelper;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 *   上报后台消息缓存
 */
public final class StatsMessage {
    // 时间戳
    private long lastFailureTime;
    // 上报唯一key
    private final String key;
    // 上报目标类型
    private final String destination;
    // 上报map
    private Map<String, Object> params;

    /**
     * params must be non-null, since the key reads three values from it; a missing value becomes
     * the text "null" through String.valueOf.
     */
    public StatsMessage(long lastFailureTime, String destination, Map<String, Object> params) {
        this.lastFailureTime = lastFailureTime;
        this.destination = destination;
        this.params = params;
        this.key = buildKey(lastFailureTime, destination, String.valueOf(params.get("statsType")), 
        String.valueOf(params.get("id")), String.valueOf(params.get("dspId")));
    }

    private static int compareByTime(StatsMessage o1, StatsMessage o2) {
        // Sorts descending by failure time, so newer messages come first. The long difference is
        // cast to int: three days is 259,200,000 ms, well inside the int limit of 2,147,483,647.
        return (int) (o2.lastFailureTime - o1.lastFailureTime);
    }
    

    /**
     * 创建 某条消息的唯一值
     */
    private String buildKey(long lastFailureTime, String destination, String statsType, String id, String dspId) {
        StringBuilder sb = new StringBuilder();
        sb.append(lastFailureTime);
        sb.append("_");
        sb.append(destination);
        sb.append("_");
        sb.append(statsType);
        sb.append("_");
        sb.append(id);
        sb.append("_");
        sb.append(dspId);
        return sb.toString();
    }

    private static String[] parseKey(String key) {
        if (!TextUtils.isEmpty(key) && key.contains("_")) {
            // split cuts on every underscore, so a key is accepted only when none of its five
            // parts contains one. An id of a_b gives six parts, and the method returns null.
            String[] split = key.split("_");
            if (split.length == 5) {
                return split;
            }
        }
        return null;
    }
    
    /**
     * 从文件中加载消息
     *
     * @return 消息
     */
    public static List<StatsMessage> loadMessages() {
        Map<String, ?> map = SpHelper.getAll(AdSdkConfigHolder.getInstance().getContext(),
        "stats_message");
        if (map != null && map.size() > 0) {
            List<StatsMessage> listMessage = new ArrayList<>();
            Set<? extends Map.Entry<String, ?>> entries = map.entrySet();
            for (Map.Entry<String, ?> entry : entries) {
                String[] split = parseKey(entry.getKey());
                if (split != null) {
                    try {
                        long lastFailureTime = Long.parseLong(split[0]);
                        // 1000*60*60*24 is 86,400,000 and fits an int; the 3L makes the last
                        // multiply long, giving 259,200,000 ms.
                        long maxKeepTimeMillis = 1000 * 60 * 60 * 24 * 3L;
                        if (System.currentTimeMillis() - lastFailureTime > maxKeepTimeMillis) {
                            // 过期删除，不再重发
                            Logger2.getInstance().debug("listMessage expired", entry.getKey(),
                            entry.getValue(), lastFailureTime);
                            SpHelper.remove(AdSdkConfigHolder.getInstance().getContext(),
                            "stats_message", entry.getKey());
                            continue;
                        }
                        // A value that is not a String, or text that is not valid JSON, throws
                        // here, and the catch below deletes that entry.
                        String json = (String) entry.getValue();
                        JSONObject jb = new JSONObject(json);
                        Map<String, Object> params = new HashMap<>();
                        for (Iterator it = jb.keys(); it.hasNext(); ) {
                            String keyJson = (String) it.next();
                            params.put(keyJson, jb.opt(keyJson));
                        }
                        // Strips back out the destination that save() added, so in-memory params
                        // never carry it.
                        String destination = (String) params.remove("destination");
                        if ("0".equals(destination) || "1".equals(destination)) {
                            // The constructor rebuilds the key from params, and remove() deletes
                            // by that key. The stored entry is found when statsType, id and dspId
                            // print the same as when saved.
                            listMessage.add(new StatsMessage(lastFailureTime, destination, params));
                        } else {
                            SpHelper.remove(AdSdkConfigHolder.getInstance().getContext(),
                            "stats_message", entry.getKey());
                        }
                    } catch (Exception e) {
                        Logger2.getInstance().debug("listMessage error", entry.getKey(),entry.getValue(), e);
                        SpHelper.remove(AdSdkConfigHolder.getInstance().getContext(),
                        "stats_message", entry.getKey());
                    }
                } else {
                    SpHelper.remove(AdSdkConfigHolder.getInstance().getContext(),
                    "stats_message", entry.getKey());
                }
            }
            // Newest first, the same order enqueue gives by inserting at index 0.
            Collections.sort(listMessage, (o1, o2) -> compareByTime(o1, o2));
            return listMessage;
        }
        // Returns null rather than an empty list when the store has no entries, so callers must
        // check for null.
        return null;
    }


    public String getDestination() {
        return destination;
    }

 

    public long getLastFailureTime() {
        return lastFailureTime;
    }



    public Map<String, Object> getParams() {
        return params;
    }

  

    /**
     * 删除此条数据
     */
    public void remove() {
        SpHelper.remove(AdSdkConfigHolder.getInstance().getContext(), "stats_message", key);
    }

    /**
     * 保存此条消息
     */
    public void save() {
        String[] split = parseKey(key);
        // A key that would not parse back is never written, since loadMessages would reject it.
        if (split == null) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // Writes destination into a copy of the params map, so the stored JSON carries it.
        Map<String, Object> stored = new HashMap<>(params);
        stored.put("destination", destination);
        JSONObject jb = new JSONObject(stored);
        String requestJson = jb.toString();
        SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), "stats_message", key, requestJson);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Message{");
        sb.append("lastFailureTime=").append(lastFailureTime);
        sb.append(", key='").append(key).append('\'');
        sb.append(", destination='").append(destination).append('\'');
        sb.append(", params=").append(params);
        sb.append('}');
        return sb.toString();
    }
}
