/*
 * Invoking the instance awaits getInviteUserPopups on the repository API, with no arguments.
 */
package app.data.repository

class InviteUserSuccessPopUp(private val repository: MetaRepository) {
    suspend operator fun invoke() = repository.metaApi.getInviteUserPopups()
}
