/*
 * Menu entry that adds a navigation destination id and an optional Bundle of arguments to the
 * parent's title, icon, event and params. Both values are fixed at construction and read back
 * through getters, with no setters.
 */
package com.meta.box.data.model;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GraphNavItem extends MineActionItem {
    private final int graphDestId;
    /**
     * Stored by reference, not copied, so later changes to the caller's Bundle show through
     * getNavData; null when the caller's mask has bit 8 set.
     */
    private final Bundle navData;

    // Default-argument constructor: mask bits 8, 0x10 and 0x20 leave navData, event and params null.
    public GraphNavItem(int titleRes, int iconRes, int graphDestId, Bundle navData, EventDescriptor event, Map params, int mask, DefaultConstructorMarker marker) {
        this(titleRes, iconRes, graphDestId, (mask & 8) != 0 ? null : navData, (mask & 0x10) != 0 ? null : event, (mask & 0x20) != 0 ? null : params);
    }

    public final int getGraphDestId() {
        return this.graphDestId;
    }

    public final Bundle getNavData() {
        return this.navData;
    }

    public GraphNavItem(@StringRes int titleRes, @DrawableRes int iconRes, @IdRes int graphDestId, Bundle navData, EventDescriptor event, Map<String, ? extends Object> params) {
        super(titleRes, iconRes, event, params, null);
        this.graphDestId = graphDestId;
        this.navData = navData;
    }
}
