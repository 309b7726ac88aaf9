package app.interactor

import android.app.Application

/**
 * Same sync as on main page resume, run once at app creation.
 */
suspend fun onAppCreatedJob(spaceManagement: SpaceManagementInteractor, application: Application) {
    spaceManagement.sync(application)
}
