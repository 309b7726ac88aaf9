package app.account.storage;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;

/**
 * Typed preference for byte arrays. The default handed to the base class may be null, as the
 * fallback branches in the stores pass null.
 */
public final class ByteArrayStore extends TypedPref {
    public ByteArrayStore(MMKV mmkv, byte[] bArr) {
        super(mmkv, bArr);
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
    }

    @Override
    public Object read(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.mmkv.decodeBytes(str, (byte[]) this.defaultValue);
    }

    @Override
    public void write(String str, Object obj) {
        // A value that is not a byte[] fails here with ClassCastException before the key is
        // checked.
        byte[] bArr = (byte[]) obj;
        Intrinsics.checkNotNullParameter(str, "key");
        this.mmkv.encode(str, bArr);
    }
}
