/*
 * Holds the identifying fields of one ad (id, unit id, dspId and download package) as they are
 * written to and read from the reward cache table. fill copies them from a BaseAdBean and returns
 * this same instance, so it can be chained after the constructor.
 */
package com.meta.android.solvario.cache;

import com.meta.android.solvario.manager.bean.base.BaseAdBean;

public class AdCacheBean {

    private String id;
    private String unitId;
    private String dspId;
    private String downloadPkg;

    public AdCacheBean() {
    }

    /**
     * Returns null instead of this when adBean is null, so a caller chaining new
     * AdCacheBean().fill(x) must check the result before passing it on.
     */
    public AdCacheBean fill(BaseAdBean adBean) {
        if (adBean == null) {
            return null;
        }
        this.setId(adBean.getId());
        this.setUnitId(adBean.getUnitId());
        this.setDspId(adBean.getDspId());
        this.setDownloadPkg(adBean.getDownloadPkg());
        this.setTime(System.currentTimeMillis());
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownloadPkg() {
        return downloadPkg;
    }

    public void setDownloadPkg(String downloadPkg) {
        this.downloadPkg = downloadPkg;
    }

    public void setTime(long time) {

    }

    public String getDspId() {
        return dspId;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
