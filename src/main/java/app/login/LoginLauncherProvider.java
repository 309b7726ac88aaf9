package app.login;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class LoginLauncherProvider {

    public final Lazy qqLauncher$delegate;

    public final Lazy weChatLauncher$delegate;

    public LoginLauncherProvider() {
        qqLauncher$delegate = LazyKt.lazy(QqLauncherFactory.instance);
        weChatLauncher$delegate = LazyKt.lazy(WeChatLauncherFactory.instance);
    }

    public final LoginLauncher getLauncher(int type) {
        if (type == 1) {
            return (QqLauncher)qqLauncher$delegate.getValue();
        }

        if (type == 2) {
            return (WeChatLauncher)weChatLauncher$delegate.getValue();
        }
        return null;
    }
}
