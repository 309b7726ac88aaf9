/*
 * Typed MMKV accessor for byte arrays, chosen by the stores' class-matching constructors when the
 * value type is byte[].
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayStore extends TypedPref {
    public ByteArrayStore(MMKV mmkv, byte[] defaultValue) {
        super(mmkv, defaultValue);
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
    }

    @Override
    public Object read(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Casts the inherited default back to byte[] so that decodeBytes can return it when the
        // key is missing.
        return this.mmkv.decodeBytes(key, (byte[]) this.defaultValue);
    }

    @Override
    public void write(String key, Object value) {
        // The cast runs before the key check, so a value that is not a byte[] fails with
        // ClassCastException first.
        byte[] bytes = (byte[]) value;
        Intrinsics.checkNotNullParameter(key, "key");
        this.mmkv.encode(key, bytes);
    }
}
