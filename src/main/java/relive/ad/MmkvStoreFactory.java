package relive.ad;

import app.storage.MmkvHolder;

import com.tencent.mmkv.MMKV;

import y.v.c.a;
import y.v.d.k;

public final class MmkvStoreFactory extends k implements a {
  public static final MmkvStoreFactory instance = new MmkvStoreFactory();

  public MmkvStoreFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    // Mode 2 is MMKV's multi-process mode, so every process opening "id_meta_app" shares these
    // values.
    MMKV kv = MMKV.mmkvWithID("id_meta_app", 2);
    y.v.d.j.c(kv);
    return new MmkvHolder(kv);
  }
}
