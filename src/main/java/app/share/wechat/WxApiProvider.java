/*
 * Supplier used by WeChatShareCore's lazy holder to resolve InviteWxHelper from the global Koin
 * container. It fails with IllegalStateException when Koin has not been started.
 */
package app.share.wechat;

import app.interactor.InviteWxHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;

/**
 * WeChatShareUtil
 *
 * 微信分享
 */
public final class WxApiProvider extends Lambda<InviteWxHelper> implements Function0<InviteWxHelper> {
    public static final WxApiProvider INSTANCE = new WxApiProvider();

    public WxApiProvider() {
        super(0);
    }

    @Override
    public InviteWxHelper invoke() {
        org.koin.core.Koin koinApplication = GlobalContext.INSTANCE.getOrNull();
        if (koinApplication != null) {
            // The two nulls mean no qualifier and no parameters for the lookup.
            return (InviteWxHelper) koinApplication.get(Reflection.getOrCreateKotlinClass(InviteWxHelper.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
