package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A row of the Mine page and of the settings lists: a title and icon, and the analytics event
 * (with optional params) sent when it is clicked. Each subclass says what the click does.
 */
public abstract class MineActionItem {
    private final int displayNameResId;
    private final int iconResId;
    private final EventDescriptor event;
    private final Map<String, ? extends Object> params;

    private MineActionItem(@StringRes int displayNameResId, @DrawableRes int iconResId, EventDescriptor event, Map<String, ? extends Object> params) {
        this.displayNameResId = displayNameResId;
        this.iconResId = iconResId;
        this.event = event;
        this.params = params;
    }

    // Sealed-class constructor: the marker only keeps it apart from the private one.
    public MineActionItem(int displayNameResId, int iconResId, EventDescriptor event, Map<String, ? extends Object> params, DefaultConstructorMarker marker) {
        this(displayNameResId, iconResId, event, params);
    }

    // Default-argument constructor: mask bits 4 and 8 leave the event and params null.
    public MineActionItem(int displayNameResId, int iconResId, EventDescriptor event, Map params, int mask, DefaultConstructorMarker marker) {
        this(displayNameResId, iconResId, (mask & 4) != 0 ? null : event, (mask & 8) != 0 ? null : params);
    }

    public final int getDisplayNameResId() {
        return this.displayNameResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final EventDescriptor getEvent() {
        return this.event;
    }

    public final Map<String, Object> getParams() {
        return (Map<String, Object>) this.params;
    }
}
