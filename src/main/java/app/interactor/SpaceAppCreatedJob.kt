package app.interactor

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Same sync as on main page resume, run once at app creation.
 */
suspend fun onAppCreatedJob(spaceManagement: SpaceManagementInteractor, application: Application) {
    spaceManagement.sync(application)
}

/**
 * The start-up task's job: the sync above, launched once the app is created.
 */
class SpaceAppCreatedJob(
    private val spaceManagement: SpaceManagementInteractor,
    private val application: Application,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) = onAppCreatedJob(spaceManagement, application)
}
