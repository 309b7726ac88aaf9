/*
 * Fetches AdManager from the Koin scope on each call, without qualifier or parameters.
 */
package app.ui.web.jsinterfaces

import app.interactor.AdManager
import org.koin.core.scope.Scope

class ResolveJsServiceLambda(private val registry: Scope) : Function0<AdManager> {
    override fun invoke(): AdManager {
        return registry.get(AdManager::class, null, null)
    }
}
