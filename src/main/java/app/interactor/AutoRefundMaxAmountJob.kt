package app.interactor

class AutoRefundMaxAmountJob(private val owner: AutoRefundInteractor) {

    /**
     * Only refreshes TTai config 301 through the owner's interactor.
     */
    suspend fun run() {
        owner.ttaiInteractor.fetchTTaiConfig(301)
    }
}
