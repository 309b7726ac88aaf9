package app.realname.dialog;

import kotlin.jvm.functions.Function0;

/**
 * What to run once the real-name check of the game being loaded has passed; set by whoever waits
 * on the check; RealNameAuthResultHandler runs it after a passed check.
 */
public final class LoadConfigHelper {
    public static Function0 onAuthSuc;
}
