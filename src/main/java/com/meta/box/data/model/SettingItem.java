package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

public final class SettingItem extends MineActionItem {
    public SettingItem(@StringRes int titleRes, @DrawableRes int iconRes, EventDescriptor event) {
        super(titleRes, iconRes, event, null, null);
    }
}
