package com.meta.biz.mgs.data.manager

import app.mgs.command.MgsInteractor
import app.mgs.repository.MgsRepository

/**
 * Entry to the multiplayer data: the repository the multiplayer start-up built.
 */
object MgsDataManager {
    fun getRepository(): MgsRepository = MgsInteractor.mgsRepository
}
