/*
 * Holds one shared AdCache whose public map stores BaseAd objects by string key. All three nested
 * holder classes expose that one instance, which is built when a holder class is first
 * initialized.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import com.meta.android.jerry.protocol.ad.BaseAd;

import java.util.HashMap;
import java.util.Map;

public final class AdCache {
  public final Map<String, BaseAd> ads = new HashMap<>();

  public static class SingletonHolder {
    public static final AdCache INSTANCE = new AdCache(null);
  }

  public AdCache(AdCacheMarker adCacheMarker) {
  }

  /** The same instance under the names its callers use. */
  public static class Holder {
    public static final AdCache INSTANCE = SingletonHolder.INSTANCE;
  }

  public static class InstanceHolder {
    public static final AdCache INSTANCE = SingletonHolder.INSTANCE;
  }
}
