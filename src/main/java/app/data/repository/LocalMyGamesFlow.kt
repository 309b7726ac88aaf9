/*
 * Cold flow that emits one locally stored my-games page, read from the DAO with the fixed page and
 * pageSize.
 */
package app.data.repository

import kotlinx.coroutines.flow.flow

class LocalMyGamesFlow(
    private val repository: GameRepository,
    private val page: Int,
    private val pageSize: Int
) {

    operator fun invoke() = flow {
        emit(repository.metaMyGameDao.getMyGamesPage(page, pageSize))
    }
}
