package app.di;

import android.content.Context;
import app.main.core.data.DataApiService;
import app.interactor.ShareLinkResolver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Each invoke builds a ShareLinkResolver, passing DataApiService and then Context. Each is fetched
 * from `single` by its Kotlin class with both extra arguments null.
 */
public final class ShareLinkResolverDefinition extends Lambda implements Function2<d0.b.c.p.a, d0.b.c.m.a, ShareLinkResolver> {
    public static final ShareLinkResolverDefinition INSTANCE = new ShareLinkResolverDefinition();

    public ShareLinkResolverDefinition() {
        super(2);
    }

    @Override
    public ShareLinkResolver invoke(d0.b.c.p.a single, d0.b.c.m.a it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ShareLinkResolver(
                (DataApiService) single.b(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (Context) single.b(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
