package com.meta.box.ui.parental

import androidx.lifecycle.ViewModel
import app.data.remote.MetaDataApiService
import com.meta.box.data.local.AppDatabase

/** View model of the parental game manager's search, whose screen the tree does not hold. */
class GameManagerSearchModel(val repository: MetaDataApiService, val database: AppDatabase) : ViewModel()
