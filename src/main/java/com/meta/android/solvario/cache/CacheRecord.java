/*
 * Plain record of one cached ad, with its id, download package name, and creation and modification
 * timestamps, exposed as public fields plus getters.
 */
package com.meta.android.solvario.cache;

/**
 * 缓存记录
 */
public class CacheRecord {

    //广告id
    public String id;
    //创建时间
    public long createTime;
    //修改时间
    public long modifyTime;
    //下载包名
    public String downloadPkg;

    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDownloadPkg() {
        return downloadPkg;
    }

    public long getModifyTime() {
        return modifyTime;
    }
}
