package app.startup2

import app.interactor.GameSplashAdStatusContinuation
import app.interactor.UserPrivilegeInteractor
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** With the game splash ad on, asks whether this user gets it. */
object GameSplashAdInit : () -> Unit {
    override fun invoke() {
        if (!PandoraToggle.INSTANCE.getGameSplashAd()) return
        val interactor = GlobalContext.get().get<UserPrivilegeInteractor>()
        GlobalScope.launch(Dispatchers.IO) { GameSplashAdStatusContinuation(interactor)() }
    }
}
