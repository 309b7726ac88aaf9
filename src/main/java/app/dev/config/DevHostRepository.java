/*
 * Indexes the host groups by key for lookups in refresh, and locates the developer folder on
 * external storage whose subfolders hold the marker files.
 */
package app.dev.config;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.EventHelper;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DevHostRepository {
    public final DevHostGroup[] groups;
    public final Map<String, List<Pair<String, String>>> groupMap;

    /**
     * Each group's params array is copied into a list; the LinkedHashMap keeps group order, and a
     * repeated key keeps only the last group's list.
     */
    public DevHostRepository(DevHostGroup[] groups, DefaultConstructorMarker marker) {
        this.groups = groups;
        Map map = new LinkedHashMap<>();
        for (DevHostGroup group : groups) {
            String key = group.key;
            Pair[] params = group.params;
            map.put(key, ArraysKt.toList(Arrays.copyOf(params, params.length)));
        }
        groupMap = map;
    }

    /**
     * Builds a fresh File on each call: the external storage root plus DemoApp and Dev joined with
     * the platform separator.
     */
    public final File getDevDir() {
        return new File(Environment.getExternalStorageDirectory(),
                EventHelper.startBuilder("DemoApp").append((Object) File.separator).append("Dev").toString());
    }
}
