/*
 * Starts WeChat OAuth by sending a SendAuth request through a lazily resolved IWXAPI, or shows a
 * long toast when WeChat is not installed.
 */
package app.login;

import android.content.Context;

import com.zalvovan.ant.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.LazyKt;
import app.widget.CustomToast;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class WeChatLauncher extends LoginLauncher implements KoinComponent {

    public final Lazy wxApi$delegate;

    public WeChatLauncher() {
        // SYNCHRONIZED mode makes concurrent first calls resolve the API from Koin only once.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;

        wxApi$delegate = LazyKt.lazy(mode, new WeChatApiFactory(this, null, null));
    }

    @Override
    public void launch(Context context) {
        // The install check comes first, so without WeChat present no request is sent, and a null
        // Context skips even the toast.
        if (!((IWXAPI)wxApi$delegate.getValue()).isWXAppInstalled()) {
            if (context != null) {
                CustomToast.makeText(context, R.string.withdraw_wechat_not_install, android.widget.Toast.LENGTH_LONG).toast.show();
            }
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        ((IWXAPI)wxApi$delegate.getValue()).sendReq(req);
    }

    @Override
    public Koin getKoin() {
        // Uses the default KoinComponent implementation, which returns the global Koin instance
        // that WeChatApiFactory resolves from.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
