/*
 * Zero-argument lazy initializer that builds a new WeChatLauncher; LoginLauncherProvider wraps it
 * so each provider makes one on first request.
 */
package app.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeChatLauncherFactory extends Lambda implements Function0 {
    public static final WeChatLauncherFactory instance = new WeChatLauncherFactory();

    public WeChatLauncherFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new WeChatLauncher();
    }
}
