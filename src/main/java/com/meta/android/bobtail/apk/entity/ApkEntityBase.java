/*
 * Adds nothing to AdCacheBean; it is an empty subclass in this package.
 */
package com.meta.android.bobtail.apk.entity;

import com.meta.android.solvario.cache.AdCacheBean;

public class ApkEntityBase extends AdCacheBean {
}
