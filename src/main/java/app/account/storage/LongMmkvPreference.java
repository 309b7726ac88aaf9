/*
 * Reads and writes Long values in MMKV under a caller-supplied key, falling back to the non-null
 * default given at construction when the key has no stored value.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class LongMmkvPreference extends TypedPref<Long> {

    public LongMmkvPreference(MMKV mmkv, long defaultValue) {
        super(mmkv, defaultValue);
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
    }

    @Override
    public Long read(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNull(this.defaultValue);
        return Long.valueOf(this.mmkv.getLong(key, ((Number) this.defaultValue).longValue()));
    }

    @Override
    public void write(String key, Long value) {
        // A null value fails here on unboxing, since MMKV stores a primitive long.
        long longValue = value.longValue();
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.putLong(key, longValue);
    }
}
