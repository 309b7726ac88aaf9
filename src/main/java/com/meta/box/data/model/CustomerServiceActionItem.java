/*
 * Customer-service menu entry built from a title, an icon, an optional event and an optional map
 * of extra parameters, all handed straight to the parent.
 */
package com.meta.box.data.model;

import app.pandora.event.EventDescriptor;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomerServiceActionItem extends MineActionItem {
    // Default-argument constructor: mask bits 4 and 8 leave the event and params null.
    public CustomerServiceActionItem(int titleRes, int iconRes, EventDescriptor event, Map params, int mask, DefaultConstructorMarker marker) {
        this(titleRes, iconRes, (mask & 4) != 0 ? null : event, (mask & 8) != 0 ? null : params);
    }

    public CustomerServiceActionItem(int titleRes, int iconRes, EventDescriptor event, Map<String, ? extends Object> params) {
        // No fields are kept here; every argument is forwarded unchanged, so a null event or
        // params reaches the parent as null.
        super(titleRes, iconRes, event, params, null);
    }
}
