package com.meta.android.solvario.manager.bean.base;

/**
 * json实体接口
 */
public interface JsonBean {
}
