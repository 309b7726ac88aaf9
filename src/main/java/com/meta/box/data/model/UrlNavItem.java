/*
 * Menu entry that carries a URL string alongside the parent's title, icon, event and params; the
 * URL is final and read through getUrl.
 */
package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UrlNavItem extends MineActionItem {
    /**
     * Stored exactly as passed, with no format or null check.
     */
    private final String url;

    // Default-argument constructor: mask bits 8 and 0x10 leave the event and params null.
    public UrlNavItem(int titleRes, int iconRes, String url, EventDescriptor event, Map params, int mask, DefaultConstructorMarker marker) {
        // Because url is the third parameter, event and params fall on bits 8 and 0x10; url has no
        // default and always comes from the caller.
        this(titleRes, iconRes, url, (mask & 8) != 0 ? null : event, (mask & 0x10) != 0 ? null : params);
    }

    public final String getUrl() {
        return this.url;
    }

    public UrlNavItem(@StringRes int titleRes, @DrawableRes int iconRes, String url, EventDescriptor event, Map<String, ? extends Object> params) {
        super(titleRes, iconRes, event, params, null);
        this.url = url;
    }
}
