/*
 * Holds per-ad timing values for event reporting, each a public long named either as a time or as
 * a gap between events. Each field has a plain getter and setter, and BaseAd keeps one instance in
 * a final field. Every field starts at 0 and keeps that value until its setter or a direct
 * assignment changes it, so 0 is what an unrecorded event reports.
 */
package com.meta.android.jerry.protocol.ad;

/**
 * <pre>
 * @describe: 包含各种广告事件，从请求广告到展示点击等事件相互埋点之间的时间间隔
 *            注意：在未来的新增属性中继续时间戳为好，避免出现同一属性不同开发人员标准定义不一的情况
 * </pre>
 */
public class ExtraEventInfo {

    /**
     * Setters store the value as given, with no unit conversion and no range check, so writers and
     * readers must agree on the unit of each field.
     */
    public long loadSuccessTime;
    public long loadFailedTime;
    public long showTimeGap;
    public long showErrorTimeGap;
    public long invokeShowTime;
    public long completeTimeGap;
    public long skipTimeGap;
    public long rewardTimeGap;
    public long clickTimeGap;
    public long showCloseTimeGap;
    /**
     * Declared last, but printed third by toString, right after the two load times.
     */
    public long cachedTime;

    public long getCachedTime() {
        return cachedTime;
    }

    public long getClickTimeGap() {
        return clickTimeGap;
    }

    public long getCompleteTimeGap() {
        return completeTimeGap;
    }

    public long getInvokeShowTime() {
        return invokeShowTime;
    }

    public long getLoadFailedTime() {
        return loadFailedTime;
    }

    public long getLoadSuccessTime() {
        return loadSuccessTime;
    }

    public long getRewardTimeGap() {
        return rewardTimeGap;
    }

    public long getShowCloseTimeGap() {
        return showCloseTimeGap;
    }

    public long getShowErrorTimeGap() {
        return showErrorTimeGap;
    }

    public long getShowTimeGap() {
        return showTimeGap;
    }

    public long getSkipTimeGap() {
        return skipTimeGap;
    }

    /**
     * Like every setter here, this overwrites any earlier value, so only the latest recording of
     * an event is kept.
     */
    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }

    public void setClickTimeGap(long clickTimeGap) {
        this.clickTimeGap = clickTimeGap;
    }

    public void setCompleteTimeGap(long completeTimeGap) {
        this.completeTimeGap = completeTimeGap;
    }

    public void setInvokeShowTime(long invokeShowTime) {
        this.invokeShowTime = invokeShowTime;
    }

    public void setLoadFailedTime(long loadFailedTime) {
        this.loadFailedTime = loadFailedTime;
    }

    public void setLoadSuccessTime(long loadSuccessTime) {
        this.loadSuccessTime = loadSuccessTime;
    }

    public void setRewardTimeGap(long rewardTimeGap) {
        this.rewardTimeGap = rewardTimeGap;
    }

    public void setShowCloseTimeGap(long showCloseTimeGap) {
        this.showCloseTimeGap = showCloseTimeGap;
    }

    public void setShowErrorTimeGap(long showErrorTimeGap) {
        this.showErrorTimeGap = showErrorTimeGap;
    }

    public void setShowTimeGap(long showTimeGap) {
        this.showTimeGap = showTimeGap;
    }

    public void setSkipTimeGap(long skipTimeGap) {
        this.skipTimeGap = skipTimeGap;
    }

    /**
     * Prints all eleven fields: the load times, then cachedTime and invokeShowTime, then the
     * show-phase gaps.
     */
    @Override
    public String toString() {
        return "ExtraEventInfo{" +
                "loadSuccessTime=" + loadSuccessTime +
                ", loadFailedTime=" + loadFailedTime +
                ", cachedTime=" + cachedTime +
                ", invokeShowTime=" + invokeShowTime +
                ", showTimeGap=" + showTimeGap +
                ", showErrorTimeGap=" + showErrorTimeGap +
                ", clickTimeGap=" + clickTimeGap +
                ", skipTimeGap=" + skipTimeGap +
                ", rewardTimeGap=" + rewardTimeGap +
                ", completeTimeGap=" + completeTimeGap +
                ", showCloseTimeGap=" + showCloseTimeGap +
                '}';
    }

}
