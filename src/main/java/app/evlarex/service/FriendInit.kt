package app.evlarex.service

import app.interactor.FriendInteractor
import app.startup.ProcessType2
import org.koin.core.context.GlobalContext

/** Starts the friends part in a process: the main one keeps the list, the others follow it over the Hermes bus. */
object FriendInit {
    suspend operator fun invoke(processType: ProcessType2) = GlobalContext.get().get<FriendInteractor>().init(processType)
}
