/*
 * Supplies one integer toggle per instance. invoke switches on index to pick a fixed key, and it
 * passes the constructor's defaultValue to PandoraToggle.getValue as the fallback. PandoraToggle
 * wraps each instance in a lazy delegate and reads the result through Number.intValue, so the
 * value is fetched once and cached.
 */
package com.meta.box.function.pandora;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IntToggleValueSupplier extends Lambda implements Function0 {
    public final int index;
    public final Object extra;
    public final Object $defaultValue;

    @Override
    public final Object invoke() {
        // Valid indexes run 0 to 10. PandoraToggle builds index 6 with default 500, so with no
        // override or remote value getLoadMoreLimit returns 500.
        switch (this.index) {
            case 0:
                return PandoraToggle.INSTANCE.getValue("control_guide_showing_on_game_detail_open_times", this.$defaultValue);
            case 1:
                return PandoraToggle.INSTANCE.getValue("video_streaming_download_card", this.$defaultValue);
            case 2:
                return PandoraToggle.INSTANCE.getValue("control_game_splash_ad2", this.$defaultValue);
            case 3:
                return PandoraToggle.INSTANCE.getValue("brand_video", this.$defaultValue);
            case 4:
                return PandoraToggle.INSTANCE.getValue("control_game_splash_time_space", this.$defaultValue);
            case 5:
                return PandoraToggle.INSTANCE.getValue("control_game_items_exchange", this.$defaultValue);
            case 6:
                return PandoraToggle.INSTANCE.getValue("control_load_more_limit", this.$defaultValue);
            case 7:
                return PandoraToggle.INSTANCE.getValue("control_pre_load_num_new", this.$defaultValue);
            case 8:
                return PandoraToggle.INSTANCE.getValue("control_pre_load_num_old", this.$defaultValue);
            case 9:
                return PandoraToggle.INSTANCE.getValue("key_pre_download", this.$defaultValue);
            case 10:
                return PandoraToggle.INSTANCE.getValue("control_pre_download_limit_apk_size", this.$defaultValue);
            default:
                // An out-of-range index throws a NullPointerException through throw null.
                throw null;
        }
    }

    public IntToggleValueSupplier(int index, Object key, Object defaultValue) {
        super(0);
        this.index = index;
        this.extra = key;
        this.$defaultValue = defaultValue;
    }
}
