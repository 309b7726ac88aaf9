package com.meta.box.ui.feedback

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.DataApiService
import app.data.remote.getFeedbackGroupInfo
import app.data.remote.submitFeedback
import app.interactor.AccountInteractor
import app.interactor.MetaAppInfo
import app.interactor.UploadFileInteractor
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.data.model.feedback.FeedbackRequest
import kotlinx.coroutines.launch

/**
 * Feedback: the kind picked, up to three pictures (uploaded first), the text and a contact; the QQ
 * group line comes from the server.
 */
class FeedbackViewModel(
    private val uploadFileInteractor: UploadFileInteractor,
    private val appInfo: MetaAppInfo,
    private val accountInteractor: AccountInteractor,
    private val metaRepository: DataApiService,
) : ViewModel() {

    private val _feedbackItems = MutableLiveData<List<FeedbackTypeItem>>()
    val feedbackItems: LiveData<List<FeedbackTypeItem>> = _feedbackItems
    private val _selectedFeedbackTypeItem = MutableLiveData<FeedbackTypeItem?>()
    val selectedFeedbackTypeItem: LiveData<FeedbackTypeItem?> = _selectedFeedbackTypeItem
    private val _attachments = MutableLiveData<List<FeedbackAttachment>>()
    val attachments: LiveData<List<FeedbackAttachment>> = _attachments
    private val _feedbackSubmitResult = MutableLiveData<DataResult<*>>()
    val feedbackSubmitResult: LiveData<DataResult<*>> = _feedbackSubmitResult
    private val _feedbackGroupInfo = MutableLiveData<FeedbackGroupInfo>()
    val feedbackGroupInfo: LiveData<FeedbackGroupInfo> = _feedbackGroupInfo

    fun loadFeedbackItems() {
        _feedbackItems.value = listOf(
            FeedbackTypeItem("游戏问题", showFeedbackDetail = true),
            FeedbackTypeItem("账号问题", showFeedbackDetail = true, toCustomerServiceWhenCommitted = true),
            FeedbackTypeItem("充值问题", showFeedbackDetail = true, toCustomerServiceWhenCommitted = true),
            FeedbackTypeItem("功能建议", showFeedbackDetail = true),
            FeedbackTypeItem("其他", showFeedbackDetail = true, isDescCanEmpty = false),
        )
        viewModelScope.launch {
            metaRepository.getFeedbackGroupInfo().collect {
                if (it.isSuccess && it.data != null) _feedbackGroupInfo.value = it.data
            }
        }
    }

    fun loadAttachments() {
        if (_attachments.value == null) _attachments.value = emptyList()
    }

    fun selectItem(item: FeedbackTypeItem) {
        _feedbackItems.value?.forEach { it.isSelected = it == item }
        _feedbackItems.value = _feedbackItems.value
        _selectedFeedbackTypeItem.value = item
    }

    fun onAttachmentSelected(list: List<FeedbackAttachment>) {
        _attachments.value = list.take(FeedbackFragment.MAX_ATTACHMENT_COUNT)
    }

    fun deleteAttachment(attachment: FeedbackAttachment) {
        _attachments.value = _attachments.value.orEmpty().filter { it != attachment }
    }

    fun submitFeedback(context: Context, type: String, desc: String, contact: String, source: String, gameId: Long?, gameName: String?) = viewModelScope.launch {
        _feedbackSubmitResult.value = DataResult(DataResult.Status.LOADING, null, null)
        val result = runCatching {
            val paths = _attachments.value.orEmpty().mapNotNull { it.localMedia?.compressPath ?: it.localMedia?.path }
            val urls = uploadFileInteractor.uploadFiles(context, paths, null)
            val content = if (gameName.isNullOrEmpty()) desc else "[$gameName] $desc"
            metaRepository.submitFeedback(FeedbackRequest(gameId?.toString(), "$source:$type", content, contact, urls))
        }.getOrElse { DataResult.error<Any>(it.message) }
        _feedbackSubmitResult.value = result
    }
}
