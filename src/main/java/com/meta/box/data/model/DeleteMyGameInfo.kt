package com.meta.box.data.model

/**
 * Partial entity for deleting one row of meta_my_game by its key.
 */
data class DeleteMyGameInfo(val gameId: Long)
