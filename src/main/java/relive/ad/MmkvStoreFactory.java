/*
 * Opens the MMKV instance with ID "id_meta_app" and wraps it in an MmkvHolder; invoke runs once
 * per lazy holder and fails if MMKV returns null.
 */
package relive.ad;

import app.storage.MmkvHolder;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class MmkvStoreFactory extends Lambda implements Function0 {
  public static final MmkvStoreFactory instance = new MmkvStoreFactory();

  public MmkvStoreFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    MMKV kv = MMKV.mmkvWithID("id_meta_app", 2);
    Intrinsics.checkNotNull(kv);
    return new MmkvHolder(kv);
  }
}
