package app.interactor

import app.mgs.command.MgsInteractor as MgsBiz

/**
 * Forwards the invite to the repository, passing the room id and password unchanged.
 */
private suspend fun MgsInteractor.sendInviteRoom(toUUID: String, roomId: String, roomPassword: String) {
    MgsBiz.mgsRepository.roomInvite(roomId, toUUID, roomPassword)
}
