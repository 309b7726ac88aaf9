/*
 * Lazy initializer that resolves the WeChat SDK's IWXAPI from Koin on behalf of a KoinComponent
 * owner.
 */
package app.login;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class WeChatApiFactory extends Lambda implements Function0 {
    public final KoinComponent owner;

    /**
     * The qualifier and parameters arguments are not stored, so resolution always uses no
     * qualifier and no parameters.
     */
    public WeChatApiFactory(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.owner;
        // An owner with its own scope resolves from that scope; any other component falls back to
        // the Koin root scope.
        Scope scope = component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(IWXAPI.class), null, null);
    }
}
