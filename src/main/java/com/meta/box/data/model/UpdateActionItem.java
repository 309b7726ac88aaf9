/*
 * Menu entry for an app update, pairing the parent's display data with a flag for whether an
 * update can be applied and the UpdateInfo describing it. Both are final and have getters only.
 */
package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateActionItem extends MineActionItem {
    private final boolean canUpdate;
    /**
     * Stored as given, with no null check, so getUpdateInfo can return null.
     */
    private final UpdateInfo updateInfo;

    // Default-argument constructor: mask bits 0x10 and 0x20 leave the event and params null.
    public UpdateActionItem(boolean canUpdate, UpdateInfo updateInfo, int titleRes, int iconRes, EventDescriptor event, Map params, int mask, DefaultConstructorMarker marker) {
        // Mask bits count parameter positions, and the two leading update arguments push event to
        // the fifth slot (bit 0x10) and params to the sixth (0x20); canUpdate and updateInfo
        // themselves have no defaults.
        this(canUpdate, updateInfo, titleRes, iconRes, (mask & 0x10) != 0 ? null : event, (mask & 0x20) != 0 ? null : params);
    }

    public final boolean getCanUpdate() {
        return this.canUpdate;
    }

    public final UpdateInfo getUpdateInfo() {
        return this.updateInfo;
    }

    public UpdateActionItem(boolean canUpdate, UpdateInfo updateInfo, @StringRes int titleRes, @DrawableRes int iconRes, EventDescriptor event, Map<String, ? extends Object> params) {
        super(titleRes, iconRes, event, params, null);
        this.canUpdate = canUpdate;
        this.updateInfo = updateInfo;
    }
}
