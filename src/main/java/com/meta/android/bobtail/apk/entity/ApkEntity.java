/*
 * Holds one recommended APK as a cache record. Display data (title, icon, url, package,
 * market-jump flag) is fixed at construction. The recommendation count and time stay mutable
 * through their setters. File details go into fields inherited from CacheRecord and are read back
 * through getters.
 */
package com.meta.android.bobtail.apk.entity;

import com.meta.android.solvario.cache.CacheRecord;

public class ApkEntity extends CacheRecord {
    private String index;
    private String title;
    private String packageName;
    private String icon;
    private String url;
    private boolean allowJumpMarket;
    private int recommendCount;/** 推荐次数 **/
    private long recommendTime;

    /**
     * Builds index from the package and modification time, so the same package saved at another
     * time gets another index. For example, pkg "com.demo.app" with modifyTime 1500 gives
     * "com.demo.app_1500". File size, file name and download path go into the inherited
     * createTime, id and downloadPkg.
     */
    public ApkEntity(String title, String pkg, String icon, String url, boolean jumpMarket, int recommendCount, long recommendTime, long size, long modifyTime, String fileName, String downLoadPath) {
        index = pkg + "_" + modifyTime;
        this.title = title;
        this.packageName = pkg;
        this.icon = icon;
        this.url = url;
        this.allowJumpMarket = jumpMarket;
        this.recommendCount = recommendCount;
        this.recommendTime = recommendTime;
        this.createTime = size;
        this.modifyTime = modifyTime;
        this.id = fileName;
        this.downloadPkg = downLoadPath;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getIndex() {
        return index;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowJumpMarket() {
        return allowJumpMarket;
    }

    @Override
    public String toString() {
        // Prints the inherited fields under what they hold here (fileSize, fileName, localPath),
        // not under their field names.
        return "ApkEntity{" +
                "index='" + index + '\'' +
                ", title='" + title + '\'' +
                ", packageName='" + packageName + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", allowJumpMarket='" + allowJumpMarket + '\'' +
                ", recommendCount=" + recommendCount +
                ", recommendTime=" + recommendTime +
                ", fileSize=" + createTime +
                ", modifyTime=" + modifyTime +
                ", fileName='" + id + '\'' +
                ", localPath='" + downloadPkg + '\'' +
                '}';
    }

    /** The local path of the file (kept in the inherited downloadPkg). */
    public String getPath() {
        return downloadPkg;
    }

    /** The file size in bytes (kept in the inherited createTime). */
    public long getSize() {
        return createTime;
    }

    /**
     * The same modifyTime that forms the suffix of index.
     */
    public long getLastModified() {
        return modifyTime;
    }
}
