package app.interactor

import app.data.remote.getUserBalance

class RefreshPrivilegeContinuation(
    private val interactor: UserPrivilegeInteractor,
) {
    suspend operator fun invoke() {
        val flow = interactor.getUserPrivilege()
        flow.collect(RefreshPrivilegeFlowCollector(interactor))
        // These three calls run only after the nested privilege flows finish collecting.
        interactor.observeUserPrivilege()
        interactor.getUserAllPrivilege()
        interactor.getUserBalance()
    }
}
