/*
 * Forwards its stored string map to queryShareEntrance whenever the instance is invoked.
 */
package app.data.repository

class InviteUserActivityQuery(private val repository: MetaRepository, private val map: Map<String, String>) {
    suspend operator fun invoke() = repository.metaApi.queryShareEntrance(map)
}
