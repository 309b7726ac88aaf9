package com.meta.box.ui.player

import androidx.lifecycle.ViewModel

/**
 * The view model of the video test page, which keeps its state in the saved instance state.
 */
class PlayerViewModel : ViewModel()
