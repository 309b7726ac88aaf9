package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

/**
 * Marks the private construction of the shared AdCache; it carries nothing.
 */
public final class AdCacheMarker {
    private AdCacheMarker() {
    }
}
