/*
 * Supplies one boolean toggle per instance. invoke switches on index, reads a fixed key through
 * PandoraToggle.getValue with a default written into that branch, and returns the boxed result.
 * PandoraToggle builds one instance per toggle in its static initializer and wraps it in a Kotlin
 * lazy delegate, so each value is fetched once and then cached. The branch decides the key and the
 * default, not the constructor arguments, so the index must match the intended key.
 */
package com.meta.box.function.pandora;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BooleanToggleValueSupplier extends Lambda implements Function0 {
    public final int index;
    public final Object extra;
    public final Object $defaultValue;

    @Override
    public final Object invoke() {
        // Valid indexes run 0 to 14; for example, index 6 reads
        // chongxie_editors_choice_bottom_tab_toggle with default TRUE.
        switch (this.index) {
            case 0:
                return PandoraToggle.INSTANCE.getValue("control_space_management_recommend", Boolean.FALSE);
            case 1:
                return PandoraToggle.INSTANCE.getValue("control_home_ad_gif", Boolean.TRUE);
            case 2:
                return PandoraToggle.INSTANCE.getValue("control_detail_cover_video", Boolean.FALSE);
            case 3:
                return PandoraToggle.INSTANCE.getValue("control_detail_cover_video_click_to_video_feed", Boolean.FALSE);
            case 4:
                return PandoraToggle.INSTANCE.getValue("control_card_game_detail", Boolean.FALSE);
            case 5:
                return PandoraToggle.INSTANCE.getValue("control_video_feed_game_title_big", Boolean.TRUE);
            case 6:
                return PandoraToggle.INSTANCE.getValue("chongxie_editors_choice_bottom_tab_toggle", Boolean.TRUE);
            case 7:
                return PandoraToggle.INSTANCE.getValue("control_hide_233", Boolean.FALSE);
            case 8:
                return PandoraToggle.INSTANCE.getValue("control_live_ad_open", Boolean.FALSE);
            case 9:
                return PandoraToggle.INSTANCE.getValue("control_mine_invite_user_for_no_ad_privilege", Boolean.FALSE);
            case 10:
                return PandoraToggle.INSTANCE.getValue("control_video_invite_user_for_no_ad_privilege", Boolean.FALSE);
            case 11:
                return PandoraToggle.INSTANCE.getValue("control_real_name_login_guide", Boolean.FALSE);
            case 12:
                return PandoraToggle.INSTANCE.getValue("home_my_played_game_recommend_toggle", Boolean.FALSE);
            case 13:
                return PandoraToggle.INSTANCE.getValue("control_satisfaction_survey", Boolean.FALSE);
            case 14:
                return PandoraToggle.INSTANCE.getValue("is_total_legal", Boolean.TRUE);
            default:
                // Any other index reaches throw null, which makes invoke raise a
                // NullPointerException.
                throw null;
        }
    }

    public BooleanToggleValueSupplier(int index, Object key, Object defaultValue) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.index = index;
        this.extra = key;
        this.$defaultValue = defaultValue;
    }
}
