/*
 * Logout menu entry that keeps only a title, an icon, an optional event and optional params,
 * forwarded to the parent without adding fields.
 */
package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogoutActionItem extends MineActionItem {
    // Default-argument constructor: mask bits 4 and 8 leave the event and params null.
    public LogoutActionItem(int titleRes, int iconRes, EventDescriptor event, Map params, int mask, DefaultConstructorMarker marker) {
        this(titleRes, iconRes, (mask & 4) != 0 ? null : event, (mask & 8) != 0 ? null : params);
    }

    /**
     * The annotations ask for string and drawable resource ids, but nothing is checked here; the
     * values pass to the parent as given.
     */
    public LogoutActionItem(@StringRes int titleRes, @DrawableRes int iconRes, EventDescriptor event, Map<String, ? extends Object> params) {
        super(titleRes, iconRes, event, params, null);
    }
}
