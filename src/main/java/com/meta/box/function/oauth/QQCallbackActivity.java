package com.meta.box.function.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.login.OauthCallback;
import app.login.OauthManager;

import b.r.a.b.m;
import b.r.a.c.b_2;
import b.r.e.d;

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

/**
 * Has two modes. With a "qq" Bundle extra it shares that bundle and afterwards returns to
 * gamePackage; without it, it starts a login. Every listener outcome finishes this activity and
 * then reports to the OauthManager callbacks.
 */
public final class QQCallbackActivity extends BaseActivity {
    public static final KProperty<Object>[] $$delegatedProperties;
    private String gamePackage;
    private final LifecycleViewBindingProperty binding = new LifecycleViewBindingProperty(
            () -> ActivityQqCallbackBinding.inflate(viewBindingLayoutInflater()));
    private final Lazy oauthManager = b.s.a.e.a.B0(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> b.s.a.e.a.e0(this).b(Reflection.getOrCreateKotlinClass(OauthManager.class), null, null));
    private final Lazy uiListener = b.s.a.e.a.C0(() -> getIUiListener());
    public d tencent;

    // property metadata handed to the view binding delegate
    static {
        // Only index 2 is filled, and getBinding() reads that same index, so the two must change
        // together.
        KProperty[] properties = new KProperty[3];
        properties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QQCallbackActivity.class), "binding",
                "getBinding()Lcom/meta/box/databinding/ActivityQqCallbackBinding;");
        $$delegatedProperties = properties;
    }

    /**
     * Does nothing unless gamePackage is non-empty and MetaCore reports it installed. Only the
     * share path sets it.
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

    private final b.r.e.a getIUiListener() {
        return new b.r.e.a() {
            @Override
            public void a(b.r.e.e error) {
                Object[] args = new Object[0];
                f0.a.a.d.a("QQShare onError", args);
                backToGame();
                finish();
                // The error fields are joined with "--". A null error produces "null--null--null".
                getOauthManager().getCallbacks().dispatchOnMainThread((OauthCallback callback) -> {
                    callback.onFailed((error == null ? null : Integer.valueOf(error.a_4)) + "--"
                            + (error == null ? null : error.b_4) + "--"
                            + (error != null ? error.c : null));
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void c(Object response) {
                Object[] args = new Object[0];
                f0.a.a.d.a("QQShare onComplete", args);
                backToGame();
                finish();
                getOauthManager().getCallbacks().dispatchOnMainThread((OauthCallback callback) -> {
                    // A null or empty JSON response is reported as a failure. onActivityResult
                    // passes an empty JSONObject when no response extra arrives, so that case ends
                    // in onFailed(null).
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
                Object[] args = new Object[0];
                f0.a.a.d.a("QQShare onCancel", args);
                backToGame();
                finish();
                getOauthManager().getCallbacks().dispatchOnMainThread((OauthCallback callback) -> {
                    callback.onCancel();
                    return Unit.INSTANCE;
                });
            }
        };
    }

    /**
     * loginByQQ reads the qrcode flag and the scope from this map. A missing or wrongly typed
     * value falls back to false and "all".
     */
    private final HashMap<String, Object> getLoginParams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("key_scope", "all");
        Boolean bool = Boolean.FALSE;
        hashMap.put("key_qrcode", bool);
        hashMap.put("key_enable_show_download_url", bool);
        return hashMap;
    }

    private final OauthManager getOauthManager() {
        return (OauthManager) oauthManager.getValue();
    }

    private final b.r.e.c getUiListener() {
        return (b.r.e.c) uiListener.getValue();
    }

    private final void loginByQQ() {
        d tencent = getTencent();
        b.r.e.c uiListener = getUiListener();
        Map params = getLoginParams();
        // getTencent() throws if setTencent has not run, so onCreate must set it before login.
        Objects.requireNonNull(tencent);
        b.r.d.d.a.f("openSDK_LOG.Tencent", "login activity with params");
        d.a("login_param");
        m auth = tencent.b_4;
        Objects.requireNonNull(auth);
        b.r.d.d.a.f("openSDK_LOG.QQAuth", "login--params");
        String qrcodeKey = b_2.e;
        boolean qrcode;
        if (params == null) {
            b.r.d.d.a.c("openSDK_LOG.Util", "getBoolean error, params==null");
            qrcode = false;
        } else if (params.containsKey(qrcodeKey)) {
            Object value = params.get(qrcodeKey);
            qrcode = value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
        } else {
            b.r.d.d.a.c("openSDK_LOG.Util", "getBoolean error, not comtain : " + qrcodeKey);
            qrcode = false;
        }
        String scopeKey = b_2.d;
        String scope;
        if (params == null) {
            b.r.d.d.a.c("openSDK_LOG.Util", "getString error, params==null");
            scope = "all";
        } else if (!params.containsKey(scopeKey)) {
            b.r.d.d.a.c("openSDK_LOG.Util", "getString error, not comtain : " + scopeKey);
            scope = "all";
        } else {
            Object value = params.get(scopeKey);
            if (value instanceof String) {
                scope = (String) value;
            } else {
                scope = "all";
            }
        }
        // When a non-empty channel id is read from the installed APK, login takes the OEM branch
        // and passes null params. Otherwise, including when any Throwable is thrown, the flag is
        // reset to false and the params map is passed on.
        try {
            String apkPath = b.r.d.e.k.d(this);
            if (apkPath != null) {
                String channelId = b.r.d.e.e.a(new File(apkPath));
                if (!TextUtils.isEmpty(channelId)) {
                    b.r.d.d.a.h("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    b.r.d.d.a.f("openSDK_LOG.QQAuth", "loginWithOEM");
                    b.r.a.c.a.d = true;
                    String oemId = channelId.equals("") ? "null" : channelId;
                    b.r.a.c.a.b_4 = channelId.equals("") ? "null" : channelId;
                    b.r.a.c.a.a_4 = oemId;
                    b.r.a.c.a.c_3 = "null";
                    auth.a_4.f(this, scope, uiListener, false, null, qrcode, null);
                    return;
                }
            }
        } catch (Throwable th) {
            b.r.d.d.a.d("openSDK_LOG.QQAuth", "-->login get channel id exception.", th);
        }
        b.r.d.d.a.b("openSDK_LOG.QQAuth", "-->login channelId is null ");
        b.r.a.c.a.d = false;
        auth.a_4.f(this, scope, uiListener, false, null, qrcode, params);
    }

    private final void shareToQQ(Bundle bundle) {
        getTencent().g(this, bundle, getUiListener());
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the closing transition.
        overridePendingTransition(0, 0);
    }

    public final String getGamePackage() {
        return this.gamePackage;
    }

    /**
     * Throws instead of returning null when accessed before setTencent.
     */
    public final d getTencent() {
        d tencent = this.tencent;
        if (tencent != null) {
            return tencent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tencent");
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only these request codes go through the listener dispatch; any other code goes straight
        // to super.
        if (requestCode == 11101 || requestCode == 10102 || requestCode == 10103 || requestCode == 10104) {
            b.r.e.c uiListener = getUiListener();
            b.r.d.d.a.f("openSDK_LOG.Tencent",
                    b.f.a.a.a.L0("onActivityResultData() reqcode = ", requestCode, ", resultcode = ", resultCode, ", data = null ? ")
                    .append(intent == null).append(", listener = null ? ").append(uiListener == null).toString());
            d.a("onActivityResultData", "requestCode", Integer.valueOf(requestCode), "resultCode", Integer.valueOf(resultCode));
            b.r.a.c.c listenerManager = b.r.a.c.c.a();
            Objects.requireNonNull(listenerManager);
            b.r.d.d.a.f("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
            String action = b.r.d.e.k.c(requestCode);
            b.r.e.c savedListener;
            // A listener saved for the request's action takes precedence over this activity's. If
            // neither exists, super is called once and the method returns.
            if (action == null) {
                b.r.d.d.a.c("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
                savedListener = null;
            } else {
                savedListener = listenerManager.b(action);
            }
            if (savedListener == null) {
                if (uiListener == null) {
                    b.r.d.d.a.c("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                    super.onActivityResult(requestCode, resultCode, intent);
                    return;
                }
                if (requestCode == 11101) {
                    b.r.d.d.a.c("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11105) {
                    b.r.d.d.a.c("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11106) {
                    b.r.d.d.a.c("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
            } else {
                uiListener = savedListener;
            }
            // -1 is RESULT_OK. Any other result code, including a cancelled activity, is reported
            // as onCancel.
            if (resultCode == -1) {
                if (intent == null) {
                    // A missing result intent is reported as error -6.
                    b.f.a.a.a.g1(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.", uiListener);
                } else {
                    String stringExtra = intent.getStringExtra("key_action");
                    // For login, error code 0 means success. The response string is parsed to
                    // JSON, a parse failure becomes error -4, and a missing response becomes an
                    // empty JSONObject.
                    if ("action_login".equals(stringExtra)) {
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    uiListener.c(b.r.d.e.m.v(response));
                                } catch (JSONException e2) {
                                    b.f.a.a.a.g1(-4, "服务器返回数据格式有误!", response, uiListener);
                                    b.r.d.d.a.d("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e2);
                                }
                            } else {
                                b.r.d.d.a.b("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                uiListener.c(new JSONObject());
                            }
                        } else {
                            b.r.d.d.a.c("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                            b.f.a.a.a.g1(errorCode, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail"), uiListener);
                        }
                    } else if (!"action_share".equals(stringExtra) && !"action_request_avatar".equals(stringExtra) && !"action_request_dynamic_avatar".equals(stringExtra) && !"action_request_set_emotion".equals(stringExtra)) {
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    uiListener.c(b.r.d.e.m.v(response));
                                } catch (JSONException unused) {
                                    b.f.a.a.a.g1(-4, "服务器返回数据格式有误!", response, uiListener);
                                }
                            } else {
                                uiListener.c(new JSONObject());
                            }
                        } else {
                            b.f.a.a.a.g1(errorCode, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail"), uiListener);
                        }
                    } else {
                        String result = intent.getStringExtra("result");
                        String response = intent.getStringExtra("response");
                        if ("cancel".equals(result)) {
                            uiListener.onCancel();
                        } else if ("error".equals(result)) {
                            uiListener.a(new b.r.e.e(-6, "unknown error", b.f.a.a.a.g0(response, "")));
                        } else if ("complete".equals(result)) {
                            try {
                                if (response == null) {
                                    // A missing response on "complete" is replaced so that the
                                    // JSON parse succeeds and onComplete still fires.
                                    response = "{\"ret\": 0}";
                                }
                                uiListener.c(new JSONObject(response));
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                                uiListener.a(new b.r.e.e(-4, "json error", b.f.a.a.a.g0(response, "")));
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
        // The instance must be set here before shareToQQ or loginByQQ, which both go through
        // getTencent().
        d instance = d.c("YOUR_QQ_APP_ID", this);
        setTencent(instance);
        Bundle qqBundle = (Bundle) getIntent().getParcelableExtra("qq");
        Object[] args = new Object[0];
        f0.a.a.d.a("QQCallbackActivity qqBundle", args);
        // gamePackage is read only on the share path, so after a login backToGame() does nothing.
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

    public final void setTencent(d tencent) {
        this.tencent = tencent;
    }

    @Override
    public ActivityQqCallbackBinding getBinding() {
        return (ActivityQqCallbackBinding) binding.getValue(this, $$delegatedProperties[2]);
    }
}
