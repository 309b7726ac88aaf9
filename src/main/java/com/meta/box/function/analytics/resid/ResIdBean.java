/*
 * Serializable record of one resource-id analytics entry: timing, page, trace and request ids,
 * source and type codes, free-form extras, and where a game was shown. The no-arg constructor sets
 * version 1, subType -1 and an empty remark. The copy constructor clones another bean's tracking
 * fields. The with- methods set one field and return the same bean so calls can be chained.
 */
package com.meta.box.function.analytics.resid;

import java.io.Serializable;
import java.util.Map;

public final class ResIdBean implements Serializable {
    public int version;
    public long endTime;
    public String pageName;
    public String traceId;
    public String reqId;
    public String eventName;
    public String bizId;
    public int source;
    public int type;
    public int subType;
    public int flag;
    public String extraInfo;
    public String remark;
    public Map<String, ? extends Object> extras;
    public long startTime;

    public ResIdBean() {
        version = 1;
        subType = -1;
        remark = "";
    }

    /**
     * Copies the tracking fields from resid. eventName and the display fields from categoryId on
     * are not copied and keep their defaults (0 or null). extras is assigned by reference, so both
     * beans share one Map object.
     */
    public ResIdBean(ResIdBean resid) {
        version = 1;
        subType = -1;
        remark = "";
        source = resid.source;
        startTime = resid.startTime;
        endTime = resid.endTime;
        pageName = resid.pageName;
        version = resid.version;
        flag = resid.flag;
        bizId = resid.bizId;
        reqId = resid.reqId;
        type = resid.type;
        subType = resid.subType;
        extraInfo = resid.extraInfo;
        remark = resid.remark;
        extras = resid.extras;
        traceId = resid.traceId;
    }

    /**
     * Replaces extras and returns this same bean, so calls chain, e.g. new
     * ResIdBean().withReqId(r).withExtras(m).
     */
    public final ResIdBean withExtras(Map<String, ? extends Object> extras) {
        this.extras = extras;
        return this;
    }

    public final ResIdBean withReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public final int getType() {
        return type;
    }

    /** Where the game was shown: its category (page) id, its game, place in the list and search word. */
    public int categoryId;
    public String gameId;
    public int position;
    public int rank;
    public String keyword;
    public String param1;

    public final int getCategoryID() {
        return categoryId;
    }

    public final void setCategoryID(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public final void setExtraParam(Map<String, ? extends Object> extras) {
        this.extras = extras;
    }
}
