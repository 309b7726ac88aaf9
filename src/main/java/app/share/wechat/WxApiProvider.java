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
public final class WxApiProvider extends Lambda implements Function0<InviteWxHelper> {
    public static final WxApiProvider INSTANCE = new WxApiProvider();

    public WxApiProvider() {
        super(0);
    }

    /**
     * Resolves InviteWxHelper from the global Koin container; throws IllegalStateException if Koin
     * has not been started.
     */
    @Override
    public InviteWxHelper invoke() {
        d0.b.c.c koinApplication = GlobalContext.b;
        if (koinApplication != null) {
            return (InviteWxHelper) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(InviteWxHelper.class), null, null);
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
