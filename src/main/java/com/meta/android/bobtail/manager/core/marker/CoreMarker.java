package com.meta.android.bobtail.manager.core.marker;

/**
 * 对外各叶子接口的统一父接口（标记）。
 */
public interface CoreMarker {
}
