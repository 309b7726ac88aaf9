package com.meta.android.solvario.cache.reward;

import com.meta.android.solvario.cache.AdCacheBean;

import java.util.List;

/**
 * The table of reward ads whose apps were offered: what was shown, by package, and the clean-up of old rows.
 */
public interface RewardCacheOperations {
    boolean insert(AdCacheBean bean);

    boolean put(Object bean);

    List<AdCacheBean> queryByPkg(String downloadPkg);

    boolean deleteBefore(long modifyTime);

    /** The same as queryByPkg, under the name the SDK's callers use. */
    default List<AdCacheBean> queryByPackage(String downloadPkg) {
        return queryByPkg(downloadPkg);
    }
}
