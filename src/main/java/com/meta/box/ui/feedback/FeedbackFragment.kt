/*
 * Runs a feedback screen where the user picks a feedback type from a two-column grid, types a
 * description and a contact, attaches up to three images and submits them through
 * FeedbackViewModel. init wires views, then listeners, then LiveData observers, and loadFirstData
 * asks the view model for the type list and the current attachments. The observers drive the type
 * adapter, the submit button's enabled state, the attachment list and its leading "add" item, the
 * loading view and the group info text. Picked images go back to the view model, and the list is
 * redrawn only when its attachments LiveData changes. A successful submit navigates up and may
 * open customer service.
 */
package com.meta.box.ui.feedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.picture.image.GlideImageLoader
import app.navigation.KefuLauncher
import com.meta.box.util.extension.toast as showToast
import com.meta.box.util.extension.toast as showToastText
import com.meta.box.util.extension.visible as setVisible
import com.meta.box.util.extension.setOnThrottledClickListener as setClickListener
import app.ext.setSafeItemClickListener as setItemClickListener
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.DoubleUtils
import com.zalvovan.ant.R
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.databinding.FragmentFeedbackBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.view.FeedbackAttachmentItemDecoration
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FeedbackFragment : BaseFragment() {

    companion object {

        /**
         * Caps attachments in two places: the observer drops the "add" item once this many are
         * present, and the picker's maxSelectNum is set to it.
         */
        const val MAX_ATTACHMENT_COUNT = 3
    }

    /**
     * Click span that forwards taps to a lambda; updateDrawState leaves the text un-underlined, so
     * only its color span marks it.
     */
    class CallbackClickableSpan(val callback: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) = callback.invoke()

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private val feedbackViewModel by viewModel<FeedbackViewModel>()

    override val binding: FragmentFeedbackBinding by LifecycleViewBindingProperty {
        FragmentFeedbackBinding.inflate(viewBindingLayoutInflater())
    }

    /**
     * Supplies source, gameId and gameName, which are passed unchanged to submitFeedback except
     * gameId, which is converted to Long there.
     */
    private val args by navArgs<FeedbackFragmentArgs>()

    private val typeListAdapter by lazy { FeedbackTypeListAdapter() }

    private val attachmentListAdapter by lazy { FeedbackAttachmentListAdapter() }

    override fun getFragmentName(): String {
        return "意见反馈"
    }

    /**
     * Adapters and layout managers are set in initView before listeners attach and before
     * observers start delivering lists.
     */
    override fun init() {
        initView()
        initListener()
        initObserver()
    }

    override fun loadFirstData() {
        feedbackViewModel.loadFeedbackItems()
        feedbackViewModel.loadAttachments()
    }

    private fun initView() = with(binding) {
        rvFeedbackTypeList.adapter = typeListAdapter
        rvFeedbackTypeList.layoutManager = GridLayoutManager(requireContext(), 2)

        rvFeedbackImgList.addItemDecoration(FeedbackAttachmentItemDecoration())
        rvFeedbackImgList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvFeedbackImgList.adapter = attachmentListAdapter

        // Without a movement method, the ClickableSpan set in updateQqGroupView would not receive
        // taps.
        tvFeedbackQqGroupDesc.movementMethod = LinkMovementMethod()
    }

    private fun initListener() = with(binding) {
        tblTitleBar.setOnBackClickedListener {
            findNavController().popBackStack()
        }
        typeListAdapter.setOnItemClickListener { _, _, position ->
            val item = typeListAdapter.getItem(position)
            feedbackViewModel.selectItem(item)
            // The detail group is shown only for types whose showFeedbackDetail is true and hidden
            // again when another type is chosen.
            feedbackDetailGroup.setVisible(item.showFeedbackDetail)
        }
        attachmentListAdapter.setItemClickListener { adapter, _, position ->
            // view type 1 is the "add" item
            if (adapter.getItemViewType(position) == 1) {
                choosePictures()
            } else {
                // The position passed on includes the leading "add" item; preview resolves it to
                // an index among real attachments.
                preview(position)
            }
        }
        attachmentListAdapter.setDeleteClickListener {
            // The view model owns the list; after deletion the attachments observer rebuilds the
            // adapter data and can bring the "add" item back.
            feedbackViewModel.deleteAttachment(it)
        }
        tvFeedbackSubmit.setClickListener {
            // The observer on selectedFeedbackTypeItem enables the button only for a non-null
            // selection, so a null here breaks that rule.
            val item = feedbackViewModel.selectedFeedbackTypeItem.value
                ?: throw IllegalStateException("Feedback type is null, but the submit button is enabled")
            val feedbackDesc = etFeedbackDesc.text.trim().toString()
            // The text is trimmed first, so for a type with isDescCanEmpty false a description of
            // only spaces shows the toast and nothing is submitted.
            if (!item.isDescCanEmpty && feedbackDesc.isEmpty()) {
                showToast(R.string.feedback_desc_is_empty_tip)
            } else {
                val contactWay = etContact.text.trim().toString()
                // A null gameId stays null; any other value goes through toLong.
                feedbackViewModel.submitFeedback(requireContext(), item.title, feedbackDesc, contactWay, args.source, args.gameId?.toLong(), args.gameName)
            }
        }
    }

    private fun initObserver() = with(feedbackViewModel) {
        feedbackItems.observe(viewLifecycleOwner) {
            typeListAdapter.setList(it)
        }
        selectedFeedbackTypeItem.observe(viewLifecycleOwner) {
            binding.tvFeedbackSubmit.isEnabled = (it != null)
        }
        attachments.observe(viewLifecycleOwner) {
            // A fresh list is built so inserting the placeholder does not alter the view model's
            // list; a null value becomes an empty list.
            val newAttachments = arrayListOf<FeedbackAttachment>().apply {
                if (it != null) {
                    addAll(it)
                }
            }
            // With 2 attachments the adapter gets 3 items, with Add at index 0; with 3 attachments
            // no Add item is shown, so no more can be picked.
            if (newAttachments.size < MAX_ATTACHMENT_COUNT) {
                newAttachments.add(0, FeedbackAttachmentListAdapter.Add)
            }
            attachmentListAdapter.setList(newAttachments)
        }
        feedbackSubmitResult.observe(viewLifecycleOwner) {
            // status ordinal: 0 success, 1 failure, 2 loading
            when (it.status.ordinal) {
                0 -> {
                    binding.vLoading.showLoading(false)
                    showToast(R.string.feedback_commited)
                    findNavController().navigateUp()
                }
                1 -> {
                    binding.vLoading.showLoading(false)
                    showToastText(it.message)
                }
                2 -> {
                    binding.vLoading.showLoading(true)
                }
            }
            // This check runs after the status branch and reads the current selection; customer
            // service opens only when that type has toCustomerServiceWhenCommitted set.
            if (it.isSuccess) {
                val selectedItem = feedbackViewModel.selectedFeedbackTypeItem.value
                if (selectedItem != null && selectedItem.toCustomerServiceWhenCommitted) {
                    KefuLauncher.`startKefu$default`(KefuLauncher.instance, requireActivity(), null, null, CustomerServiceSource.Feedback, null, true, "", false, null, 454)
                }
            }
        }
        feedbackGroupInfo.observe(viewLifecycleOwner) {
            updateQqGroupView(it)
        }
    }

    private fun choosePictures() {
        val animStyle = com.luck.picture.lib.style.PictureWindowAnimationStyle(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out)
        val selector = PictureSelectionModel(PictureSelector.create(this), 1)
        // The placeholder is filtered out so only real media are handed to the picker.
        val selectedAttachmentList = attachmentListAdapter.data.filter {
            it != FeedbackAttachmentListAdapter.Add
        }.map { it.localMedia }
        val config = com.luck.picture.lib.config.PictureSelectionConfig.getInstance()
        // In single-select mode with direct return no preselection is given; otherwise the current
        // attachments are preselected.
        config.selectionMedias = if (config.selectionMode == 1 && config.isSingleDirectReturn) null else selectedAttachmentList
        // The picker limit matches MAX_ATTACHMENT_COUNT.
        config.maxSelectNum = MAX_ATTACHMENT_COUNT
        selector.imageEngine(GlideImageLoader.INSTANCE)
        selector.setPictureWindowAnimationStyle(animStyle)
        selector.isCompress(true)
        selector.forResult(object : OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {

            override fun onResult(result: List<com.luck.picture.lib.entity.LocalMedia>) {
                // Each picked LocalMedia is wrapped as a FeedbackAttachment; the list shown
                // changes only when the view model republishes attachments. onCancel does nothing,
                // so existing attachments stay.
                feedbackViewModel.onAttachmentSelected(result.mapTo(arrayListOf()) { FeedbackAttachment(it) })
            }

            override fun onCancel() {
            }
        })
    }

    private fun preview(position: Int) {
        val localMedia = attachmentListAdapter.getItem(position).localMedia
        // Built the same way as in choosePictures, so the preview pages cover only real
        // attachments.
        val attachmentList = attachmentListAdapter.data.filter { it != FeedbackAttachmentListAdapter.Add }.mapTo(arrayListOf()) { it.localMedia }
        val pictureSelector = PictureSelector.create(this)
        val selector = PictureSelectionModel(pictureSelector, 1)
        selector.theme(R.style.picture_default_style)
        selector.imageEngine(GlideImageLoader.INSTANCE)
        // Maps the adapter position to a preview page: with Add at index 0, adapter position 1
        // becomes index 0; a media not in the list gives -1.
        val index = attachmentList.indexOf(localMedia)
        // A value of 0 means no configured enter animation, so the library default is used in
        // overridePendingTransition below.
        val enterAnimation = com.luck.picture.lib.config.PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation
        // skip when clicked again in quick succession
        if (!DoubleUtils.isFastDoubleClick()) {
            if (activity == null) {
                throw NullPointerException("Starting the PictureSelector Activity cannot be empty ")
            }
            val intent = Intent(requireActivity(), PictureExternalPreviewActivity::class.java)
            intent.putParcelableArrayListExtra("previewSelectList", attachmentList)
            intent.putExtra("position", index)
            requireActivity().startActivity(intent)
            requireActivity().overridePendingTransition(
                if (enterAnimation == 0) com.luck.picture.lib.R.anim.picture_anim_enter else enterAnimation,
                com.luck.picture.lib.R.anim.picture_anim_fade_in
            )
        }
    }

    private fun updateQqGroupView(groupInfo: FeedbackGroupInfo?) {
        // Without group info the whole description view is hidden.
        if (groupInfo == null) {
            binding.tvFeedbackQqGroupDesc.visibility = View.GONE
            return
        }
        binding.tvFeedbackQqGroupDesc.visibility = View.VISIBLE
        // With no attached context the view is left visible with whatever text it had before.
        val context = context ?: return
        val stringBuilder = SpannableStringBuilder()
        // The string resource is filled with the prompt and the group number; this part gets the
        // dark text color.
        val groupText: CharSequence = getString(R.string.feedback_qq_group, groupInfo.promptInfo, groupInfo.groupNumber)
        if (TextUtils.isEmpty(groupText)) {
            throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
        }
        // Offsets are read before each append so each span covers exactly the text just added; for
        // a 20-character group text the copy spans run from 20 to 20 plus the copy text length.
        val groupTextStart = stringBuilder.length
        stringBuilder.append(groupText)
        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)),
            groupTextStart, groupTextStart + groupText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val copyText: CharSequence = getString(R.string.click_to_copy)
        if (TextUtils.isEmpty(copyText)) {
            throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
        }
        val copyTextStart = stringBuilder.length
        stringBuilder.append(copyText)
        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF7210)),
            copyTextStart, copyTextStart + copyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The click span shares the range of the orange span, so only the "copy" text copies the
        // group number.
        stringBuilder.setSpan(
            CallbackClickableSpan { copyQQGroup(groupInfo.groupNumber) },
            copyTextStart, copyTextStart + copyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvFeedbackQqGroupDesc.text = stringBuilder
    }

    private fun copyQQGroup(qqGroupNumber: String?) {
        // runCatching covers a failed cast or clipboard call; a null number is copied as an empty
        // string.
        runCatching {
            val clipData = ClipData.newPlainText("QQGroup", qqGroupNumber ?: "")
            (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clipData)
        }.onFailure {
            Timber.w(it)
            // Failures are logged and reported with a toast, and the success toast is not shown.
            showToast(R.string.copy_failed)
        }.onSuccess {
            showToast(R.string.copy_success)
        }
    }
}
