package com.meta.box.ui.detail.inout

import app.data.remote.DataApiService
import app.interactor.MelreRiaManager
import com.meta.box.ui.detail.GameDetailViewModel

/**
 * The in-and-out detail page's game, rating and related games.
 */
class GameDetailInOutViewModule(repository: DataApiService, private val melreRiaManager: MelreRiaManager) :
    GameDetailViewModel(repository)
