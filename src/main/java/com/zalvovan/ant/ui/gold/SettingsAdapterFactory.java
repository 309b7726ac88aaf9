/*
 * A shared factory with no state whose invoke returns a new SettingListAdapter on each call.
 * AntSettingFragment uses it as its lazy adapter initializer.
 */
package com.zalvovan.ant.ui.gold;

import shared.platform.app.ui.setting.SettingListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsAdapterFactory extends Lambda implements Function0 {
    public static final SettingsAdapterFactory instance = new SettingsAdapterFactory();

    public SettingsAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SettingListAdapter();
    }
}
