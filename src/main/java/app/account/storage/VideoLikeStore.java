package app.account.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

/**
 * Per-user like flags for videos, kept in the "meta" store.
 */
public final class VideoLikeStore implements KvStore {
    public final MMKV mmkv;

    @Override
    public String getName() {
        KvStore.DefaultImpls.getName(this);
        return "meta";
    }

    @Override
    public MMKV getMmkv() {
        return this.mmkv;
    }

    public VideoLikeStore(MMKV mMKV) {
        Intrinsics.checkNotNullParameter(mMKV, "mmkv");
        this.mmkv = mMKV;
    }

    /**
     * Key example: uuid "u1", vId "v9" give "key_video_like_state_u1_v9". Unset reads false.
     */
    public final boolean getVideoLike(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "uuid");
        Intrinsics.checkNotNullParameter(str2, "vId");
        return this.mmkv.getBoolean("key_video_like_state_" + str + "_" + str2, false);
    }

    /**
     * Uses the same key format as getVideoLike.
     */
    public final void setVideoLike(String str, String str2, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "uuid");
        Intrinsics.checkNotNullParameter(str2, "vId");
        this.mmkv.putBoolean("key_video_like_state_" + str + "_" + str2, z2);
    }

    @Override
    public String key(String str) {
        return KvStore.DefaultImpls.key(this, str);
    }
}
