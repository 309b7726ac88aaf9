/*
 * Runs a QQ login or share through the Tencent open SDK and reports the outcome to OauthManager's
 * callbacks. onCreate builds the Tencent instance, then either shares the bundle passed as the
 * "qq" extra or starts a login whose parameters come from getLoginParams. The SDK result returns
 * through onActivityResult, which decodes the result intent and calls one IUiListener, normally
 * the lazily built one from getIUiListener. That listener resumes the calling game when
 * gamePackage is set, closes this activity, and forwards success, failure or cancel to
 * OauthManager's callbacks on the main thread.
 */
package com.meta.box.function.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.login.OauthCallback;
import app.login.OauthManager;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

import com.meta.box.data.model.auth.OauthResponse;
import com.meta.box.databinding.ActivityQqCallbackBinding;
import com.meta.box.ui.base.BaseActivity;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import core.client.MetaCore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.json.JSONException;
import org.json.JSONObject;
import com.tencent.connect.common.BaseApi;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.log.SLog;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import kotlin.LazyKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import timber.log.Timber;
import com.tencent.open.utils.ApkExternalInfoTool;
import com.tencent.open.utils.SystemUtils;
import com.tencent.open.utils.Util;

public final class QQCallbackActivity extends BaseActivity {
    /**
     * Has three slots, of which the static block fills only index 2; getBinding reads that index.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * Set only on the share path in onCreate or through setGamePackage. After a plain login,
     * backToGame therefore does nothing unless a caller set it.
     */
    private String gamePackage;
    private final LifecycleViewBindingProperty binding = new LifecycleViewBindingProperty(
            () -> ActivityQqCallbackBinding.inflate(viewBindingLayoutInflater()));
    /**
     * Resolved from the Koin scope on first use. Synchronized initialization means concurrent
     * first reads get one instance.
     */
    private final Lazy oauthManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(OauthManager.class), null, null));
    /**
     * Built once per activity and handed to both the login and the share calls. onActivityResult
     * falls back to it when the SDK has no listener saved for the request's action.
     */
    private final Lazy uiListener = LazyKt.lazy(() -> getIUiListener());
    /**
     * Must be set before getTencent is called; onCreate does this first.
     */
    public Tencent tencent;

    // property metadata handed to the view binding delegate
    static {
        KProperty[] properties = new KProperty[3];
        properties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QQCallbackActivity.class), "binding",
                "getBinding()Lcom/meta/box/databinding/ActivityQqCallbackBinding;");
        $$delegatedProperties = properties;
    }

    /**
     * Does nothing when gamePackage is null or empty, or when MetaCore reports the package as not
     * installed. Otherwise it hands the package to MetaCore's resumeOrLaunchApp.
     */
    private final void backToGame() {
        String gamePackage = this.gamePackage;
        if (!(gamePackage == null || gamePackage.length() == 0)) {
            String packageName = this.gamePackage;
            if (packageName != null && MetaCore.get().isAppInstalled(packageName)) {
                MetaCore.get().resumeOrLaunchApp(packageName);
            }
        }
    }

    private final DefaultUiListener getIUiListener() {
        // All three outcomes run the same order: return to the game, finish this activity, then
        // dispatch to OauthManager's callbacks on the main thread.
        return new DefaultUiListener() {
            @Override
            public void onError(UiError error) {
                Timber.d("QQShare onError");
                backToGame();
                finish();
                getOauthManager().getCallbacks().dispatchOnMainThread((OauthCallback callback) -> {
                    // The failure text is code--message--detail. A null error gives
                    // "null--null--null", because string concatenation prints null.
                    callback.onFailed((error == null ? null : Integer.valueOf(error.errorCode)) + "--"
                            + (error == null ? null : error.errorMessage) + "--"
                            + (error != null ? error.errorDetail : null));
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onComplete(Object response) {
                Timber.d("QQShare onComplete");
                backToGame();
                finish();
                getOauthManager().getCallbacks().dispatchOnMainThread((OauthCallback callback) -> {
                    // A null or empty JSON response counts as failure, so an empty JSONObject from
                    // onActivityResult reaches the callbacks as onFailed(null). Any other object
                    // is wrapped in an OauthResponse with 1 and its JSON text.
                    if (response == null) {
                        callback.onFailed(null);
                    } else if (((JSONObject) response).length() == 0) {
                        callback.onFailed(null);
                    } else {
                        callback.onComplete(new OauthResponse(1, ((JSONObject) response).toString()));
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onCancel() {
                Timber.d("QQShare onCancel");
                backToGame();
                finish();
                getOauthManager().getCallbacks().dispatchOnMainThread((OauthCallback callback) -> {
                    callback.onCancel();
                    return Unit.INSTANCE;
                });
            }
        };
    }

    private final HashMap<String, Object> getLoginParams() {
        // Login asks for scope "all", with the QR-code flag and the download-url flag both set to
        // false.
        HashMap<String, Object> params = new HashMap<>();
        params.put("key_scope", "all");
        Boolean bool = Boolean.FALSE;
        params.put("key_qrcode", bool);
        params.put("key_enable_show_download_url", bool);
        return params;
    }

    private final OauthManager getOauthManager() {
        return (OauthManager) oauthManager.getValue();
    }

    private final IUiListener getUiListener() {
        return (IUiListener) uiListener.getValue();
    }

    /**
     * Reads the QR-code flag and the scope from the params map, then logs in through the QQAuth
     * agent. It uses OEM mode when the app's own APK carries a channel id.
     */
    private final void loginByQQ() {
        Tencent tencent = getTencent();
        IUiListener uiListener = getUiListener();
        Map params = getLoginParams();
        Objects.requireNonNull(tencent);
        SLog.i("openSDK_LOG.Tencent", "login activity with params");
        Tencent.logApiCall("login_param");
        QQAuth auth = tencent.qqAuth;
        Objects.requireNonNull(auth);
        SLog.i("openSDK_LOG.QQAuth", "login--params");
        String qrcodeKey = Constants.KEY_QRCODE;
        boolean qrcode;
        // Falls back to false when params is null, lacks the Constants.KEY_QRCODE key, or holds a
        // non-Boolean there. getLoginParams always returns a map, so only the last two cases can
        // apply.
        if (params == null) {
            SLog.e("openSDK_LOG.Util", "getBoolean error, params==null");
            qrcode = false;
        } else if (params.containsKey(qrcodeKey)) {
            Object value = params.get(qrcodeKey);
            qrcode = value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
        } else {
            SLog.e("openSDK_LOG.Util", "getBoolean error, not comtain : " + qrcodeKey);
            qrcode = false;
        }
        String scopeKey = Constants.KEY_SCOPE;
        String scope;
        // Uses the same fallback rule for the scope, defaulting to "all" when the key is absent or
        // the value is not a String.
        if (params == null) {
            SLog.e("openSDK_LOG.Util", "getString error, params==null");
            scope = "all";
        } else if (!params.containsKey(scopeKey)) {
            SLog.e("openSDK_LOG.Util", "getString error, not comtain : " + scopeKey);
            scope = "all";
        } else {
            Object value = params.get(scopeKey);
            if (value instanceof String) {
                scope = (String) value;
            } else {
                scope = "all";
            }
        }
        try {
            // A non-empty channel id read from this app's APK switches to OEM login. OEM login
            // records the channel in BaseApi's static fields and passes null params to doLogin.
            // Those statics stay set for later SDK calls, and a later plain login resets only
            // isOEM.
            String apkPath = SystemUtils.getAppPath(this);
            if (apkPath != null) {
                String channelId = ApkExternalInfoTool.readChannelId(new File(apkPath));
                if (!TextUtils.isEmpty(channelId)) {
                    SLog.v("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    SLog.i("openSDK_LOG.QQAuth", "loginWithOEM");
                    BaseApi.isOEM = true;
                    // TextUtils.isEmpty above already excluded "", so both channel fields receive
                    // channelId itself.
                    String oemId = channelId.equals("") ? "null" : channelId;
                    BaseApi.installChannel = channelId.equals("") ? "null" : channelId;
                    BaseApi.registerChannel = oemId;
                    BaseApi.businessId = "null";
                    auth.authAgent.doLogin(this, scope, uiListener, false, null, qrcode, null);
                    return;
                }
            }
        } catch (Throwable th) {
            // Any throw inside the try is logged and falls through to the plain login below. This
            // includes a throw from the OEM doLogin call, which is then followed by the plain
            // doLogin.
            SLog.e("openSDK_LOG.QQAuth", "-->login get channel id exception.", th);
        }
        SLog.d("openSDK_LOG.QQAuth", "-->login channelId is null ");
        // Reached with no APK path, an empty channel id, or after an exception. The full params
        // map goes to doLogin here.
        BaseApi.isOEM = false;
        auth.authAgent.doLogin(this, scope, uiListener, false, null, qrcode, params);
    }

    private final void shareToQQ(Bundle bundle) {
        // Uses the same listener as login, so a share outcome also finishes this activity and
        // reaches OauthManager's callbacks.
        getTencent().shareToQQ(this, bundle, getUiListener());
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources suppress the closing transition. This runs for every finish,
        // including the ones from the listener.
        overridePendingTransition(0, 0);
    }

    public final String getGamePackage() {
        return this.gamePackage;
    }

    public final Tencent getTencent() {
        Tencent tencent = this.tencent;
        if (tencent != null) {
            return tencent;
        }
        // Throws UninitializedPropertyAccessException when setTencent has not run yet, so the
        // throw null below is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("tencent");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only these four request codes are decoded here. Every code, handled or not, still
        // reaches super.onActivityResult.
        if (requestCode == 11101 || requestCode == 10102 || requestCode == 10103 || requestCode == 10104) {
            IUiListener uiListener = getUiListener();
            SLog.i("openSDK_LOG.Tencent",
                    new StringBuilder("onActivityResultData() reqcode = ").append(requestCode).append(", resultcode = ").append(resultCode).append(", data = null ? ")
                    .append(intent == null).append(", listener = null ? ").append(uiListener == null).toString());
            Tencent.logApiCall("onActivityResultData", "requestCode", Integer.valueOf(requestCode), "resultCode", Integer.valueOf(resultCode));
            UIListenerManager listenerManager = UIListenerManager.getInstance();
            Objects.requireNonNull(listenerManager);
            SLog.i("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
            // A listener the SDK saved under the action mapped from the request code takes
            // priority over this activity's own listener.
            String action = SystemUtils.getActionFromRequestcode(requestCode);
            IUiListener savedListener;
            if (action == null) {
                SLog.e("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
                savedListener = null;
            } else {
                savedListener = listenerManager.getListenerWithAction(action);
            }
            if (savedListener == null) {
                if (uiListener == null) {
                    SLog.e("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                    // This path calls super and returns at once, so super runs only once for this
                    // result.
                    super.onActivityResult(requestCode, resultCode, intent);
                    return;
                }
                if (requestCode == 11101) {
                    SLog.e("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11105) {
                    SLog.e("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11106) {
                    SLog.e("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
            } else {
                uiListener = savedListener;
            }
            // Any result code other than RESULT_OK, such as RESULT_CANCELED, is reported as a
            // cancel.
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    // RESULT_OK without data becomes error -6.
                    uiListener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                } else {
                    String resultAction = intent.getStringExtra("key_action");
                    if ("action_login".equals(resultAction)) {
                        // key_error_code reads as 0 when absent, which is treated as success.
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    // Unparseable response text becomes error -4, with the raw
                                    // text as detail.
                                    uiListener.onComplete(Util.parseJson(response));
                                } catch (JSONException e) {
                                    uiListener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
                                    SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                SLog.d("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                // Example: a success intent with no key_response yields
                                // onComplete(new JSONObject()). The listener sees length 0 and
                                // turns it into onFailed(null).
                                uiListener.onComplete(new JSONObject());
                            }
                        } else {
                            SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                            uiListener.onError(new UiError(errorCode, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                        }
                    } else if (!"action_share".equals(resultAction) && !"action_request_avatar".equals(resultAction) && !"action_request_dynamic_avatar".equals(resultAction) && !"action_request_set_emotion".equals(resultAction)) {
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    uiListener.onComplete(Util.parseJson(response));
                                } catch (JSONException unused) {
                                    uiListener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
                                }
                            } else {
                                uiListener.onComplete(new JSONObject());
                            }
                        } else {
                            uiListener.onError(new UiError(errorCode, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                        }
                    } else {
                        // Share-style actions report through the result and response extras
                        // instead of error codes. A result value other than cancel, error or
                        // complete calls no listener method, so nothing here finishes the
                        // activity.
                        String result = intent.getStringExtra("result");
                        String response = intent.getStringExtra("response");
                        if ("cancel".equals(result)) {
                            uiListener.onCancel();
                        } else if ("error".equals(result)) {
                            // response + "" turns a missing response into the text "null".
                            uiListener.onError(new UiError(-6, "unknown error", response + ""));
                        } else if ("complete".equals(result)) {
                            try {
                                if (response == null) {
                                    // A complete result with no response becomes {"ret": 0}, a
                                    // one-key object, so the listener reports success rather than
                                    // empty.
                                    response = "{\"ret\": 0}";
                                }
                                uiListener.onComplete(new JSONObject(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                uiListener.onError(new UiError(-4, "json error", response + ""));
                            }
                        }
                    }
                }
            } else {
                uiListener.onCancel();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Tencent instance must exist before anything calls getTencent.
        Tencent instance = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        setTencent(instance);
        // A "qq" bundle in the intent selects sharing and supplies gamePackage for the return
        // trip. Without it the activity logs in and leaves gamePackage as it was.
        Bundle qqBundle = (Bundle) getIntent().getParcelableExtra("qq");
        Timber.d("QQCallbackActivity qqBundle");
        if (qqBundle != null) {
            this.gamePackage = getIntent().getStringExtra("gamePackage");
            shareToQQ(qqBundle);
            return;
        }
        loginByQQ();
    }

    public final void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public final void setTencent(Tencent tencent) {
        this.tencent = tencent;
    }

    @Override
    public ActivityQqCallbackBinding getBinding() {
        // Reads the metadata slot filled in the static block. The delegate was given a factory
        // that inflates with viewBindingLayoutInflater.
        return (ActivityQqCallbackBinding) binding.getValue(this, $$delegatedProperties[2]);
    }
}
