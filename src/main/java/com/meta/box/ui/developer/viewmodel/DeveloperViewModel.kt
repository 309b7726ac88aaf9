package com.meta.box.ui.developer.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The developer page's view model, as the Koin view-model module registers it. The page itself
 * (DeveloperFragment) is out of the build: its unlock code and its other pieces stand in no file.
 */
class DeveloperViewModel : ViewModel()
