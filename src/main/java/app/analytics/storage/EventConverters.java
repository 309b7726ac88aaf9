/*
 * Room type converters that keep a parameter map as JSON text in one column and turn it back. One
 * Gson, made on first use, serves both directions.
 */
package app.analytics.storage;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.Lazy;

public final class EventConverters {
    public final Lazy gson$delegate = kotlin.LazyKt.lazy(GsonProvider.INSTANCE);

    @TypeConverter
    public final String mapToString(HashMap<String, Object> map) {
        // Null and empty maps are both stored as an empty string, and stringToMap returns null for
        // that, so an empty map reads back as null.
        if (map == null || map.isEmpty()) {
            return "";
        }
        try {
            Object value = this.gson$delegate.getValue();
            return ((Gson) value).toJson(map);
        } catch (Exception unused) {
            return "";
        }
    }

    @TypeConverter
    public final HashMap<String, Object> stringToMap(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            Object value2 = this.gson$delegate.getValue();
            // Gson reads numbers inside an Object-valued map as Double, so a stored 5 comes back
            // as 5.0.
            return ((Gson) value2).fromJson(value, new ParamsTypeToken().getType());
        } catch (Exception unused) {
            return null;
        }
    }
}
