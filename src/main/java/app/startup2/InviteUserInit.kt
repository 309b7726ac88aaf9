package app.startup2

import app.interactor.InviteUserInteractor
import app.interactor.getInviteUserInfo
import app.startup.launcher.StartupProject
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * With an invite-user entrance on (mine page or ad-free overlay), queries the invite activity in
 * the main process, so that the entrances show its image and open its page.
 */
class InviteUserInit(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        if (!project.isMainProcess() || !PandoraToggle.INSTANCE.isInviteUserFunc()) return
        val interactor = GlobalContext.get().get<InviteUserInteractor>()
        GlobalScope.launch(Dispatchers.IO) { interactor.getInviteUserInfo(INVITE_ACTIVITY_ID) }
    }

    private companion object {
        /** The activity behind the invite entrance's page (home/sharegetmember). */
        const val INVITE_ACTIVITY_ID = "sharegetmember"
    }
}
