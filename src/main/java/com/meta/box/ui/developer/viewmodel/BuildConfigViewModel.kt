package com.meta.box.ui.developer.viewmodel

import androidx.lifecycle.ViewModel
import com.meta.box.data.local.AppDatabase

/**
 * The developer build-config page's view model, as the Koin view-model module registers it (on the app's database).
 * The page itself (BuildConfigFragment) is out of the build with the developer page.
 */
class BuildConfigViewModel(val appDatabase: AppDatabase) : ViewModel()
