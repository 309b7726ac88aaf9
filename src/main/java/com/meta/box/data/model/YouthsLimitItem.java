package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

public final class YouthsLimitItem extends MineActionItem {
    public YouthsLimitItem(@StringRes int titleRes, @DrawableRes int iconRes, EventDescriptor event) {
        super(titleRes, iconRes, event, null, null);
    }
}
