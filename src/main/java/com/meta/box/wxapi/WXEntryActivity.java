/*
 * Activity that receives WeChat SDK callbacks. onCreate and onNewIntent hand the intent to the
 * IWXAPI, which calls back onReq or onResp. A response of type 1 becomes a WXAuthResult,
 * serialized to JSON with Gson and dispatched to the OauthManager's callbacks. Type 2 posts a
 * WXShareFinishEvent and may first resume an installed app named by the transaction. A type 4
 * ShowMessageFromWX request opens MainActivity with the message extension as its data URI. Every
 * request or response finishes the activity.
 */
package com.meta.box.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.login.OauthManager;
import app.util.GsonProvider;

import com.meta.box.data.model.WXAuthResult;
import com.meta.box.data.model.mgs.WXShareFinishEvent;
import com.meta.box.ui.main.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import core.client.MetaCore;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public static final Companion Companion = new Companion();

    /**
     * Both dependencies are fetched from Koin on first use, with synchronized lazy initialization.
     */
    private final Lazy wxApiDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WxApiProvider(this, null, null));

    private final Lazy oauthManagerDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new OauthManagerProvider(this, null, null));

    private final OauthManager getOauthManager() {
        return (OauthManager) oauthManagerDelegate.getValue();
    }

    private final IWXAPI getWxApi() {
        return (IWXAPI) wxApiDelegate.getValue();
    }

    public final void notifyAuthResult(String result) {
        // Callbacks run on the main thread whichever thread calls this; each receives the JSON
        // through AuthResultDispatcher.
        getOauthManager().getCallbacks().dispatchOnMainThread(new AuthResultDispatcher(result));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The IWXAPI parses the intent and calls onReq or onResp on this handler.
        getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWxApi().detach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Both the type and the class are checked before the cast; any other request only finishes
        // the activity.
        if (req.getType() == 4 && req instanceof ShowMessageFromWX.Req) {
            WXMediaMessage msg = ((ShowMessageFromWX.Req) req).message;
            String extInfo = msg.messageExt;
            Timber.d("SampleDev_WXEntryActivity: msg : " + msg + ", extInfo : " + extInfo);
            Uri uri = Uri.parse(extInfo);
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in the task instead of
            // stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(uri);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WXAuthResult result;
        Timber.d("wechat-onResp-%s-%s-%s", resp.getType(), resp.errCode, resp);
        int type = resp.getType();
        // Type 1 goes to the else branch; types other than 1 and 2 only finish the activity.
        if (type != 1) {
            if (type == 2) {
                if (resp instanceof SendMessageToWX.Resp) {
                    // transaction is used as a package name: if that app is installed, it is
                    // resumed or launched before the share event is posted.
                    if (resp.transaction != null) {
                        String packageName = resp.transaction;
                        if (MetaCore.get().isAppInstalled(packageName)) {
                            MetaCore.get().resumeOrLaunchApp(packageName);
                        }
                    }
                }
                // Posted for every type-2 response, whatever its class or error code.
                EventBus.getDefault().post(new WXShareFinishEvent());
            }
        } else {
            // -2 maps to cancel, 0 to success with the auth code, and anything else to an error
            // with errStr. For example, errCode -1 with a null errStr gives authError("").
            switch (resp.errCode) {
                case -2:
                    result = WXAuthResult.Companion.authCancel();
                    break;
                case 0:
                    // A type-1 response is cast to SendAuth.Resp, and its code is read only on
                    // success.
                    String code = ((SendAuth.Resp) resp).code;
                    result = WXAuthResult.Companion.authOk(code);
                    break;
                default:
                    String errStr = resp.errStr;
                    if (errStr == null) {
                        errStr = "";
                    }
                    result = WXAuthResult.Companion.authError(errStr);
                    break;
            }
            // Callbacks receive the result as a JSON string, not as the object.
            String json = GsonProvider.gson.toJson(result);
            notifyAuthResult(json);
        }
        // Finishing happens after the dispatch call, which may not yet have run its callbacks when
        // it was made off the main thread.
        finish();
    }

    private static final String TAG = "SampleDev_WXEntryActivity";

    public static final class Companion {

        public Companion() {
        }
    }
}
