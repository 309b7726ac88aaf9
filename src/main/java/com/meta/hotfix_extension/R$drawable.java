/*
 * Fixed int constants for drawable entries, one per name; the private constructor prevents any
 * instance.
 */
package com.meta.hotfix_extension;

public final class R$drawable {
    public static final int app_splash_image_china = 2131230808;
    public static final int hotfix_extension_bg = 2131231212;
    public static final int hotfix_extension_game_splash = 2131231213;
    public static final int virginframe = 2131232341;

    private R$drawable() {
    }
}
