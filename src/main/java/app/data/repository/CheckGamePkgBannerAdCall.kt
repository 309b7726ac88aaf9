/*
 * Returns the meta API's banner-open check result for the given package.
 */
package app.data.repository

class CheckGamePkgBannerAdCall(
    private val repository: GameRepository,
    private val pkgName: String
) {
    suspend operator fun invoke(): Any? {
        return repository.metaApi.checkBannerOpen(pkgName)
    }
}
