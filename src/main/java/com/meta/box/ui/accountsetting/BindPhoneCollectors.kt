package com.meta.box.ui.accountsetting

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/** Posts a bind result to the view model's state: success true binds, anything else fails with the server's message. */
class BindPhoneCollector(private val viewModel: BindPhoneViewModel) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) = viewModel.post(value, BindPhoneViewModel.BindState.BindSuccess)
}

/** The same for a change of the bound phone. */
class ChangePhoneCollector(private val viewModel: BindPhoneViewModel) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) = viewModel.post(value, BindPhoneViewModel.BindState.BindSuccess)
}

/** A sent code moves the page on to the code input. */
class GetCodeCollector(private val viewModel: BindPhoneViewModel) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) = viewModel.post(value, BindPhoneViewModel.BindState.GetCodSuccess)
}

private fun BindPhoneViewModel.post(value: DataResult<Boolean>, success: BindPhoneViewModel.BindState) {
    (bindPhoneLiveData as MutableLiveData<Pair<BindPhoneViewModel.BindState, String?>>).value =
        if (value.isSuccess && value.data == true) Pair(success, null) else Pair(BindPhoneViewModel.BindState.Fail, value.message)
}
