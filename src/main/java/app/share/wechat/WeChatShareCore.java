/*
 * Stateless helpers for WeChat requests, plus the lazily created InviteWxHelper used to reach the
 * SDK API.
 */
package app.share.wechat;

import kotlin.LazyKt;

import com.meta.box.data.model.share.WeChatShareBean;

import kotlin.Lazy;
import app.interactor.InviteWxHelper;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * WeChatShareUtil
 *
 * 微信分享
 */
public final class WeChatShareCore {
    public static final WeChatShareCore INSTANCE = new WeChatShareCore();
    /**
     * LazyKt.lazy defaults to synchronized initialisation. WxApiProvider runs on the first
     * getValue; if Koin is not started it throws, and the value stays uninitialised for the next
     * access.
     */
    public static final Lazy<InviteWxHelper> wxApiHolder = LazyKt.lazy(WxApiProvider.INSTANCE);

    // Uses the game package as transaction id, otherwise the type followed by the current time.
    public final String buildTransaction(String type, String gamePackage) {
        // An empty game package counts as absent. Example: type "web" with no package at time 5000
        // gives "web5000", and a null type gives just "5000".
        if (gamePackage != null && gamePackage.length() != 0) {
            return gamePackage;
        }
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return Intrinsics.stringPlus(type, Long.valueOf(System.currentTimeMillis()));
    }

    public final int toSdkScene(WeChatShareBean.WechatScene wechatScene) {
        // The result depends on the enum's declaration order: the scene at ordinal 1 becomes SDK
        // scene 1. A null scene throws NullPointerException on ordinal().
        int ordinal = wechatScene.ordinal();
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return 1;
        }
        if (ordinal == 2) {
            return 2;
        }
        throw new NoWhenBranchMatchedException();
    }
}
