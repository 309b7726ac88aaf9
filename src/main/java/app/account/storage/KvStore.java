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
}
