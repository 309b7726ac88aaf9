/*
 * Menu entry for account settings, built from a title string, an icon drawable and an optional
 * event, with no fields of its own.
 */
package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountSettingActionItem extends MineActionItem {
    // Default-argument constructor: bit 4 of the mask leaves the event null.
    public AccountSettingActionItem(int titleRes, int iconRes, EventDescriptor event, int mask, DefaultConstructorMarker marker) {
        this(titleRes, iconRes, (mask & 4) != 0 ? null : event);
    }

    public AccountSettingActionItem(@StringRes int titleRes, @DrawableRes int iconRes, EventDescriptor event) {
        // Unlike its sibling items, it takes no params argument: null is passed for it together
        // with 8, through a different parent constructor than the five-argument one.
        super(titleRes, iconRes, event, null, 8, null);
    }
}
