/*
 * Room type converters that store lists of game detail models as Gson JSON strings, and lists of
 * strings as one text joined by a fixed separator. Null and empty inputs collapse to an empty
 * string on write. On read, an empty string gives null for the model lists but an empty mutable
 * list for the string list, so an empty model list comes back as null. All JSON methods share one
 * Gson that is built lazily on first use.
 */
package app.cache;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meta.box.data.model.game.GameDetailInformation;
import com.meta.box.data.model.game.GameDetailTabInfo;
import com.meta.box.data.model.game.GameImageInfo;
import com.meta.box.data.model.game.GameVideoInfo;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailConverters {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single Gson
     * with default settings per converter instance.
     */
    public final Lazy gsonLazy = LazyKt.lazy(() -> new GsonBuilder().create());

    public final Gson getGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    @TypeConverter
    public final String toJsonDetailInformation(List<GameDetailInformation> list) {
        // Null and empty both become "", so the two cases can't be told apart after a round trip.
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final String toJsonDetailTabs(List<GameDetailTabInfo> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final String toJsonImageInfos(List<GameImageInfo> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final String toJsonVideoInfos(List<GameVideoInfo> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final List<GameDetailInformation> fromJsonDetailInformation(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // GameDetailInformation objects rather than maps; a malformed string makes Gson throw.
        return (List) getGson().fromJson(json, new TypeToken<ArrayList<GameDetailInformation>>() {
        }.getType());
    }

    @TypeConverter
    public final List<GameDetailTabInfo> fromJsonDetailTabs(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return (List) getGson().fromJson(json, new TypeToken<ArrayList<GameDetailTabInfo>>() {
        }.getType());
    }

    @TypeConverter
    public final List<GameImageInfo> fromJsonImageInfos(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return (List) getGson().fromJson(json, new TypeToken<ArrayList<GameImageInfo>>() {
        }.getType());
    }

    @TypeConverter
    public final List<GameVideoInfo> fromJsonVideoInfos(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return (List) getGson().fromJson(json, new TypeToken<ArrayList<GameVideoInfo>>() {
        }.getType());
    }

    @TypeConverter
    public final List<String> splitStringList(String joined) {
        if (joined == null || joined.length() == 0) {
            return new ArrayList();
        }
        // Splitting is exact and unlimited (limit 0), so "a#######b" gives [a, b]; an element that
        // itself contains the separator comes back as several elements.
        return new ArrayList(StringsKt.split(joined, new String[]{"#######"}, false, 0));
    }

    @TypeConverter
    public final String joinStringList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        // A single element is returned unchanged, which also means [""] is stored as "" and read
        // back as an empty list.
        if (list.size() == 1) {
            return CollectionsKt.last(list);
        }
        StringBuilder sb = new StringBuilder();
        // A limit of -1 disables truncation, so the "..." marker is never written; [a, b, c]
        // becomes "a#######b#######c".
        CollectionsKt.joinTo(list, sb, "#######", "", "", -1, "...", null);
        String joined = sb.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "list.joinTo(StringBuilder(), separator = STRING_LIST_SEPARATOR).toString()");
        return joined;
    }
}
