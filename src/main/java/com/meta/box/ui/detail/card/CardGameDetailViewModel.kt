package com.meta.box.ui.detail.card

import app.data.remote.DataApiService
import app.interactor.MelreRiaManager
import com.meta.box.ui.detail.GameDetailViewModel

/**
 * The card detail page's game, rating and related games.
 */
class CardGameDetailViewModel(repository: DataApiService, private val melreRiaManager: MelreRiaManager) :
    GameDetailViewModel(repository)
