package app.data.repository

class MyPlayedNetListFetch(private val repository: GameRepository, private val listType: Int) {

    /**
     * Always asks for page 1 of the given list type, never later pages.
     */
    suspend operator fun invoke(): ServerResponse<List<PlayedGame>> = repository.metaApi.getMyGames(1, listType)
}
