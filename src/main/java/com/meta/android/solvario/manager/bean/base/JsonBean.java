package com.meta.android.solvario.manager.bean.base;

import org.json.JSONObject;

/**
 * json实体接口
 */
public interface JsonBean {
    /** Fills the bean from the object; the bean itself, or null for no object. */
    default Object fromJsonObject(JSONObject json) {
        return this;
    }

    default JSONObject toJsonObject() {
        return new JSONObject();
    }
}
