package com.meta.android.solvario.cache.reward;

import com.meta.android.solvario.cache.CacheStore;
import com.meta.android.bobtail.apk.entity.ApkEntity;

import java.util.List;

/**
 * AdDatabase opens RewardCacheStore on the same database as this interface's implementation.
 */
public interface RewardCache extends CacheStore<ApkEntity> {

    List<ApkEntity> queryPage(int limit);

    List<ApkEntity> queryByPkg(String downloadPkg);

    /** The same as queryByPkg, under the name the SDK's callers use. */
    default List<ApkEntity> queryByPackage(String downloadPkg) {
        return queryByPkg(downloadPkg);
    }

    /** The same as queryPage, under the name the SDK's callers use. */
    default List<ApkEntity> queryList(int limit) {
        return queryPage(limit);
    }
}
