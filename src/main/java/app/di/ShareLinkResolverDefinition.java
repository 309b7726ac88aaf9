/*
 * Builds a ShareLinkResolver for Koin from the DataApiService and the Context found in the
 * receiver scope, in that constructor order.
 */
package app.di;

import android.content.Context;
import app.data.remote.DataApiService;
import app.interactor.ShareLinkResolver;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ShareLinkResolverDefinition extends Lambda<ShareLinkResolver> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ShareLinkResolver> {
    public static final ShareLinkResolverDefinition INSTANCE = new ShareLinkResolverDefinition();

    public ShareLinkResolverDefinition() {
        super(2);
    }

    @Override
    public ShareLinkResolver invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Context is resolved like any other bean, by its Kotlin class, so a Context definition
        // must be reachable from this scope; DataApiService is looked up first, so its failure
        // would surface first.
        return new ShareLinkResolver(
                (DataApiService) single.get(Reflection.getOrCreateKotlinClass(DataApiService.class), null, null),
                (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
