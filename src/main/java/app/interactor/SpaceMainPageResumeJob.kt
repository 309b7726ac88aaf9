/*
 * Runs SpaceManagementInteractor.sync for the application and returns once it completes.
 */
package app.interactor

import android.app.Application

suspend fun onMainPageResumeJob(spaceManagement: SpaceManagementInteractor, application: Application) {
    spaceManagement.sync(application)
}
