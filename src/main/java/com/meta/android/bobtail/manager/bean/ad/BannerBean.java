package com.meta.android.bobtail.manager.bean.ad;

import com.meta.android.solvario.manager.bean.base.BaseAdBean;

import org.json.JSONObject;

/**
 * A banner ad of the in-house ad server's fill.
 */
public class BannerBean extends BaseAdBean {
    @Override
    public BannerBean fromJson(JSONObject json) {
        return super.fromJson(json) == null ? null : this;
    }
}
