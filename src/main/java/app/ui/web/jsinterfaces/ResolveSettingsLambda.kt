/*
 * Fetches LaunchGameInteractor from the given Koin scope on each call, with no qualifier or
 * parameters.
 */
package app.ui.web.jsinterfaces

import app.interactor.LaunchGameInteractor
import org.koin.core.scope.Scope

class ResolveSettingsLambda(private val registry: Scope) : Function0<LaunchGameInteractor> {
    override fun invoke(): LaunchGameInteractor {
        return registry.get(LaunchGameInteractor::class, null, null)
    }
}
