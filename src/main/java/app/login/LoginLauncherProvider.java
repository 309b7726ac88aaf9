/*
 * Maps an OAuth response type code to a login launcher, building each launcher lazily on first
 * request and reusing it afterwards.
 */
package app.login;

import com.meta.box.data.model.auth.OauthResponse;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class LoginLauncherProvider {

    public final Lazy qqLauncherLazy;

    public final Lazy weChatLauncherLazy;

    public LoginLauncherProvider() {
        qqLauncherLazy = LazyKt.lazy(QqLauncherFactory.instance);
        weChatLauncherLazy = LazyKt.lazy(WeChatLauncherFactory.instance);
    }

    /**
     * TYPE_QQ gives the QqLauncher, TYPE_WX gives the WeChatLauncher, and any other code returns
     * null, which callers must handle.
     */
    public final LoginLauncher getLauncher(int type) {
        if (type == OauthResponse.TYPE_QQ) {
            return (QqLauncher)qqLauncherLazy.getValue();
        }

        if (type == OauthResponse.TYPE_WX) {
            return (WeChatLauncher)weChatLauncherLazy.getValue();
        }
        return null;
    }
}
