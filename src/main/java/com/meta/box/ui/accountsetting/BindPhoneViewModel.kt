/*
 * Runs phone binding, phone change and verification-code requests, reporting through one LiveData
 * of a BindState paired with an optional message. Each action launches a coroutine in
 * viewModelScope, posts Loading at once, then collects a flow through a collector that receives
 * this view model.
 */
package com.meta.box.ui.accountsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.MetaDataApiService
import app.interactor.AccountInteractor
import app.interactor.BindPhoneInfoJob
import app.interactor.ChangePhoneJob
import app.data.remote.checkStatusByName
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BindPhoneViewModel(
    private val metaRepository: MetaDataApiService,
    private val accountInteractor: AccountInteractor,
) : ViewModel() {
    enum class BindState {
        Loading,
        BindSuccess,
        GetCodSuccess,
        Fail,
        Cancel,
    }

    /**
     * Lazy, but the bindPhoneLiveData initializer reads it during construction, so it exists as
     * soon as the view model does.
     */
    private val _bindPhoneLiveData: MutableLiveData<Pair<BindState, String?>> by lazy { MutableLiveData() }
    val bindPhoneLiveData: LiveData<Pair<BindState, String?>> = _bindPhoneLiveData

    fun bindPhone(phoneNumber: String, phoneCode: String) = viewModelScope.launch {
        _bindPhoneLiveData.value = Pair(BindState.Loading, null)
        // The flow builder is cold, so the job only runs once collect starts inside this
        // coroutine, emitting through the builder's collector.
        flow { BindPhoneInfoJob(accountInteractor, phoneNumber, phoneCode).run(this) }
            .collect(BindPhoneCollector(this@BindPhoneViewModel))
    }

    fun changePhone(phoneNumber: String, phoneCode: String) = viewModelScope.launch {
        _bindPhoneLiveData.value = Pair(BindState.Loading, null)
        flow { with(ChangePhoneJob(accountInteractor, phoneNumber, phoneCode)) { run() } }
            .collect(ChangePhoneCollector(this@BindPhoneViewModel))
    }

    fun getCode(phoneNumber: String) = viewModelScope.launch {
        _bindPhoneLiveData.value = Pair(BindState.Loading, null)
        metaRepository.checkStatusByName(phoneNumber)
            .collect(GetCodeCollector(this@BindPhoneViewModel))
    }
}
