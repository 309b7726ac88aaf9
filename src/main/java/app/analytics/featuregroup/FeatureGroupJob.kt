/*
 * Asks the owner's config repository to join feature group groupId.
 */
package app.analytics.featuregroup

class FeatureGroupJob(private val owner: AbTestManager, private val groupId: String) {

    suspend fun join(){
        owner.configRepository.joinFeatureIntoGroup(groupId)
    }
}
