package app.ui.web.jsinterfaces

import app.interactor.AdManager
import d0.b.c.p.a

class ResolveJsServiceLambda(private val registry: a) : Function0<AdManager> {
    /**
     * AdManager is resolved from the registry on every call, with nothing cached here.
     */
    override fun invoke(): AdManager {
        return registry.b(AdManager::class, null, null)
    }
}
