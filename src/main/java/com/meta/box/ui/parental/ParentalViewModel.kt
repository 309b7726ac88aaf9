package com.meta.box.ui.parental

import androidx.lifecycle.ViewModel
import app.data.remote.DataApiService
import app.interactor.AccountInteractor

/** View model of the parental-mode screens, which the tree does not hold; Koin builds it from these two. */
class ParentalViewModel(val repository: DataApiService, val accountInteractor: AccountInteractor) : ViewModel()
