package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.pandora.event.EventDescriptor;

/**
 * Row that opens the app's download page in the web view.
 */
public final class MetaAppDownLoadItem extends MineActionItem {
    private final String url;

    public MetaAppDownLoadItem(@StringRes int titleRes, @DrawableRes int iconRes, String url, EventDescriptor event) {
        super(titleRes, iconRes, event, null, null);
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
