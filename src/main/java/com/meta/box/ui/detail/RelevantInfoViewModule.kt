package com.meta.box.ui.detail

import androidx.lifecycle.ViewModel

/**
 * The view model registered for the relevant-info page, which shows only its arguments.
 */
class RelevantInfoViewModule : ViewModel()
