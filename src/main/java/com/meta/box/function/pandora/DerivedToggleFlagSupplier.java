/*
 * Computes two boolean flags from other toggles rather than from a key of their own. Its two
 * shared instances are handed to lazy delegates in PandoraToggle, and index picks the rule.
 */
package com.meta.box.function.pandora;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DerivedToggleFlagSupplier extends Lambda implements Function0 {
    public static final DerivedToggleFlagSupplier GAME_SPLASH_AD_CHECK = new DerivedToggleFlagSupplier(0);
    public static final DerivedToggleFlagSupplier INVITE_USER_ENTRANCE_CHECK = new DerivedToggleFlagSupplier(1);
    public final int index;

    @Override
    public final Object invoke() {
        if (this.index != 0) {
            if (this.index != 1) {
                // Any index other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            // Index 1 gives true when either invite entrance toggle is on.
            if (PandoraToggle.INSTANCE.isMineInviteUserEntranceOpen() || PandoraToggle.INSTANCE.isVideoInviteUserEntranceOpen()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } else if (PandoraToggle.INSTANCE.getGameSplashAd2() > 0) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public DerivedToggleFlagSupplier(int index) {
        super(0);
        this.index = index;
    }
}
