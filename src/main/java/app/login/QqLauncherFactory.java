/*
 * Zero-argument lazy initializer that builds a new QqLauncher; LoginLauncherProvider wraps it so
 * each provider makes one.
 */
package app.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QqLauncherFactory extends Lambda implements Function0 {
    public static final QqLauncherFactory instance = new QqLauncherFactory();

    public QqLauncherFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new QqLauncher();
    }
}
