package app.account.storage;

import com.tencent.mmkv.MMKV;

/**
 * KV 数据存储
 */
public interface KvStore {
    /**
     * 数据空间名称
     */
    String getName();

    /**
     * MMKV实例
     */
    MMKV getMmkv();

    /**
     * 获取实际存储使用的key
     */
    String key(String key);

    /**
     * What a store gets when it does not choose its own name or key form: the name "meta", and keys
     * prefixed with the store's name.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static String getName(KvStore store) {
            return "meta";
        }

        public static String key(KvStore store, String key) {
            return store.getName() + "_" + key;
        }
    }
}
