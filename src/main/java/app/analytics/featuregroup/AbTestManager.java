/*
 * Loads A/B test configuration from the ConfigRepository into a map keyed by config name, and
 * derives four sets of vids from it: every vid in a group, those that are a new-member day, those
 * with has_join equal to 1, and those with both. The constructor builds empty synchronized
 * collections and then calls loadAbConfig. That method parses each JSON entry with Gson into
 * temporary sets and merges ids from the key-value store through fillGroupSets. The sets are saved
 * through the repository before the fields switch to them. parseValue converts a config string to
 * the type of a caller's default.
 */
package app.analytics.featuregroup;

import android.util.Log;

import app.pandora.RemoteConfig;
import app.pandora.remote.ConfigRepository;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meta.analytics.internal.entity.AbConfigEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.EmptySet;

public final class AbTestManager {
    /**
     * Entries are only added or replaced by loadAbConfig, never removed, so keys from an earlier
     * load stay in the map.
     */
    public final Map<String, AbConfigEntity> abConfigMap;
    public final Map<String, AbConfigEntity> abConfigSnapshot;
    /**
     * The four vid sets are replaced as whole objects at the end of each loadAbConfig, so a caller
     * holding an older reference keeps seeing the older set.
     */
    public Set<String> allInGroupVids;
    public Set<String> allTodayVids;
    public final ConfigRepository configRepository;
    public Set<String> featureInGroupVids;
    public Set<String> featureTodayVids;

    public AbTestManager(ConfigRepository configRepository) {
        this.configRepository = configRepository;
        Map abConfigMap = Collections.synchronizedMap(new HashMap());
        this.abConfigMap = abConfigMap;
        Map abConfigSnapshot = Collections.synchronizedMap(new HashMap());
        this.abConfigSnapshot = abConfigSnapshot;
        this.featureInGroupVids = Collections.synchronizedSet(new HashSet());
        this.featureTodayVids = Collections.synchronizedSet(new HashSet());
        this.allInGroupVids = Collections.synchronizedSet(new HashSet());
        this.allTodayVids = Collections.synchronizedSet(new HashSet());
        loadAbConfig();
    }

    // Converts the string to the type of the default value; empty input gives the default value.
    public final <T> T parseValue(String value, T t) {
        // The target type comes from the runtime class of the default, so parseValue("42", 0)
        // gives Integer 42. parseValue("abc", 0) throws NumberFormatException, which is caught and
        // returns 0, or is rethrown when RemoteConfig.debug is set.
        try {
            if (value == null || value.length() == 0) {
                return t;
            }
            if (!(!(t instanceof String))) {
                return (T) value;
            }
            if (!(!(t instanceof Integer))) {
                return (T) Integer.valueOf(Integer.parseInt(value));
            }
            if (!(!(t instanceof Long))) {
                return (T) Long.valueOf(Long.parseLong(value));
            }
            if (!(!(t instanceof Boolean))) {
                // parseBoolean never throws: any string other than "true" in any letter case gives
                // false.
                return (T) Boolean.valueOf(Boolean.parseBoolean(value));
            }
            if (!(!(t instanceof Float))) {
                return (T) Float.valueOf(Float.parseFloat(value));
            }
            if (!(!(t instanceof Double))) {
                return (T) Double.valueOf(Double.parseDouble(value));
            }
            if (!(!(t instanceof Short))) {
                return (T) Short.valueOf(Short.parseShort(value));
            }
            if (!(!(t instanceof Byte))) {
                return (T) Byte.valueOf(Byte.parseByte(value));
            }
            // A default of an unlisted type, or a null default, reaches here. Outside debug it
            // falls through to return the default. In debug the exception is caught below, printed
            // and rethrown.
            if (RemoteConfig.debug) {
                throw new IllegalStateException("不支持该类型 value:" + value + ", defValue:" + t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (RemoteConfig.debug) {
                throw e;
            }
        }
        return t;
    }

    /**
     * Both this method and fillGroupSets are synchronized on the same instance, so a reload and a
     * merge never interleave.
     */
    public final synchronized void loadAbConfig() {
        Set tempAllInGroupVidSet = Collections.synchronizedSet(new HashSet());
        Set tempFeatureInGroupVidSet = Collections.synchronizedSet(new HashSet());
        Set tempAllTodayIntoGroupVidSet = Collections.synchronizedSet(new HashSet());
        Set tempFeatureTodayIntoGroupVidSet = Collections.synchronizedSet(new HashSet());
        JsonObject cacheAbConfig = this.configRepository.getAbConfig();
        Gson gson = new Gson();
        for (String key : cacheAbConfig.keySet()) {
            if (cacheAbConfig.has(key)) {
                JsonElement jsonElement = cacheAbConfig.get(key);
                // Keys whose value is JSON null are skipped and get no map entry.
                if (!jsonElement.isJsonNull()) {
                    AbConfigEntity model = (AbConfigEntity) gson.fromJson(cacheAbConfig.get(key).toString(), AbConfigEntity.class);
                    Map<String, AbConfigEntity> map = this.abConfigMap;
                    map.put(key, model);
                    String vid = model.getVid();
                    // An empty vid keeps its entry in abConfigMap but out of every set. A vid with
                    // has_join 1 on a new-member day lands in all four sets; with has_join 0 it
                    // lands only in the all-in-group set and the all-today set.
                    if (!(vid.length() == 0)) {
                        tempAllInGroupVidSet.add(vid);
                        if (model.is_new_member_day()) {
                            tempAllTodayIntoGroupVidSet.add(vid);
                        }
                        if (model.getHas_join() == 1) {
                            tempFeatureInGroupVidSet.add(vid);
                        }
                        if (model.getHas_join() == 1 && model.is_new_member_day()) {
                            tempFeatureTodayIntoGroupVidSet.add(vid);
                        }
                    }
                }
            }
        }
        // The map's string form is built only when the lambda is invoked, which happens just for
        // debug logging.
        final class AbMapMessage extends Lambda<String> implements Function0<String> {
            AbMapMessage() {
                super(0);
            }

            @Override
            public String invoke() {
                return new StringBuilder("abConfigMap=").append(AbTestManager.this.abConfigMap).toString();
            }
        }
        Function0<String> abMapMessage = new AbMapMessage();
        if (RemoteConfig.debug) {
            Log.d("Pandora-log", (String) abMapMessage.invoke());
        }
        // An empty vid makes fillGroupSets only merge the ids kept in the key-value store.
        fillGroupSets(tempAllInGroupVidSet, tempFeatureInGroupVidSet, tempAllTodayIntoGroupVidSet, tempFeatureTodayIntoGroupVidSet, "");
        // Fields are reassigned only after the sets are complete and saved, so readers never see a
        // half-filled set.
        this.allInGroupVids = tempAllInGroupVidSet;
        this.allTodayVids = tempAllTodayIntoGroupVidSet;
        this.featureInGroupVids = tempFeatureInGroupVidSet;
        this.featureTodayVids = tempFeatureTodayIntoGroupVidSet;
    }

    /**
     * Mutates the given sets in place, then saves all four. Stored ids count only if already in
     * allInGroup: with stored {v2, v9}, allInGroup {v1, v2} and allToday {v2}, v2 joins
     * featureInGroup and featureToday and v9 is ignored. A non-empty vid argument joins
     * featureInGroup without that check.
     */
    public final synchronized void fillGroupSets(Set<String> allInGroup, Set<String> featureInGroup, Set<String> allToday, Set<String> featureToday, String vid) {
        Iterable addedVidSet = this.configRepository.kvStore.getStringSet("key_feature_join_ab", null);
        // With no stored set, the loop below does nothing.
        if (addedVidSet == null) {
            addedVidSet = EmptySet.INSTANCE;
        }
        if (vid.length() > 0) {
            featureInGroup.add(vid);
            if (allToday.contains(vid)) {
                featureToday.add(vid);
            }
        }
        for (String vidValue : (Iterable<String>) addedVidSet) {
            if (allInGroup.contains(vidValue)) {
                featureInGroup.add(vidValue);
                if (allToday.contains(vidValue)) {
                    featureToday.add(vidValue);
                }
            }
        }
        this.configRepository.saveGroupVidSets(allInGroup, allToday, featureInGroup, featureToday);
    }
}
