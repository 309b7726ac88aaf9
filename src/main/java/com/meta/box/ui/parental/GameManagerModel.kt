package com.meta.box.ui.parental

import androidx.lifecycle.ViewModel
import app.data.remote.MetaDataApiService
import com.meta.box.data.local.AppDatabase

/** View model of the parental game manager, whose screen the tree does not hold; Koin builds it from these two. */
class GameManagerModel(val repository: MetaDataApiService, val database: AppDatabase) : ViewModel()
