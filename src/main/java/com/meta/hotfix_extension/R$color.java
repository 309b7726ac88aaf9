/*
 * Fixed int constants for color entries, one per name; the private constructor means the class is
 * never instantiated.
 */
package com.meta.hotfix_extension;

public final class R$color {
    public static final int colorLoadingBackground = 2131099726;
    public static final int colorNewLoadingBackground = 2131099727;
    public static final int hotfix_extension_color_252525 = 2131099979;
    public static final int hotfix_extension_color_ffffff = 2131099980;

    private R$color() {
    }
}
