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

import b.j.c.c.TypeToken;
import b.s.a.e.a;
import y.Lazy;
import y.b0.e;
import y.q.h;
import y.v.d.Intrinsics;

/**
 * Room type converters. Detail lists are stored as JSON text, and string lists as one text joined
 * with "#######".
 */
public final class GameDetailConverters {
    public final Lazy gsonLazy = a.C0(() -> new GsonBuilder().create());

    public final Gson getGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    @TypeConverter
    public final String toJsonDetailInformation(List<GameDetailInformation> list) {
        // Null and empty lists are both stored as "". Since "" reads back as null, an empty list
        // comes back as null, not as an empty list.
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.d(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final String toJsonDetailTabs(List<GameDetailTabInfo> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.d(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final String toJsonImageInfos(List<GameImageInfo> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.d(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final String toJsonVideoInfos(List<GameVideoInfo> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String json = getGson().toJson(list);
        Intrinsics.d(json, "gson.toJson(list)");
        return json;
    }

    @TypeConverter
    public final List<GameDetailInformation> fromJsonDetailInformation(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        // The anonymous TypeToken subclass gives Gson the full generic element type. Malformed
        // stored text throws from Gson instead of returning null.
        return (List) getGson().fromJson(str, new TypeToken<ArrayList<GameDetailInformation>>() {
        }.getType());
    }

    @TypeConverter
    public final List<GameDetailTabInfo> fromJsonDetailTabs(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        return (List) getGson().fromJson(str, new TypeToken<ArrayList<GameDetailTabInfo>>() {
        }.getType());
    }

    @TypeConverter
    public final List<GameImageInfo> fromJsonImageInfos(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        return (List) getGson().fromJson(str, new TypeToken<ArrayList<GameImageInfo>>() {
        }.getType());
    }

    @TypeConverter
    public final List<GameVideoInfo> fromJsonVideoInfos(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        return (List) getGson().fromJson(str, new TypeToken<ArrayList<GameVideoInfo>>() {
        }.getType());
    }

    @TypeConverter
    public final List<String> splitStringList(String str) {
        if (str == null || str.length() == 0) {
            // Unlike the JSON readers, null or "" gives a new empty list here, never null.
            return new ArrayList();
        }
        return new ArrayList(e.F(str, new String[]{"#######"}, false, 0, 6));
    }

    @TypeConverter
    public final String joinStringList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        // A single element skips the separator path entirely.
        if (list.size() == 1) {
            return h.r(list);
        }
        StringBuilder sb = new StringBuilder();
        h.p(list, sb, "#######", null, null, 0, null, null, 124);
        String joined = sb.toString();
        Intrinsics.d(joined, "list.joinTo(StringBuilder(), separator = STRING_LIST_SEPARATOR).toString()");
        return joined;
    }
}
