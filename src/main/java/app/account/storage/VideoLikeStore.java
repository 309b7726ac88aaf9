/*
 * Persists a like flag for each user and video pair as an MMKV boolean keyed by both ids.
 */
package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class VideoLikeStore implements KvStore {
    public final MMKV mmkv;

    @Override
    public String getName() {
        // Ignores the default implementation's result and always reports "meta".
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    public VideoLikeStore(MMKV mmkv) {
        Intrinsics.checkNotNullParameter(mmkv, "mmkv");
        this.mmkv = mmkv;
    }

    public final boolean getVideoLike(String uuid, String vId) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(vId, "vId");
        // uuid "u1" and vId "v9" give "key_video_like_state_u1_v9", and an unset pair reads as not
        // liked.
        return this.mmkv.getBoolean("key_video_like_state_" + uuid + "_" + vId, false);
    }

    public final void setVideoLike(String uuid, String vId, boolean liked) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(vId, "vId");
        // Must build the same key as getVideoLike, or stored likes will not be found.
        this.mmkv.putBoolean("key_video_like_state_" + uuid + "_" + vId, liked);
    }

    @Override
    public String key(String key) {
        return KvStore.DefaultImpls.key(this, key);
    }
}
