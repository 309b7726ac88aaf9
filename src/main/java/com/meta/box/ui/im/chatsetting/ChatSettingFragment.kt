package com.meta.box.ui.im.chatsetting

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.im.chatsetting.ChatRemarkHandler
import app.interactor.ImInteractor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.databinding.FragmentChatSettingBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings of a chat: the friend's remark, muting, clearing the messages and deleting the friend. What
 * changed goes back to the chat as a fragment result.
 */
class ChatSettingFragment : BaseFragment() {

    companion object {
        const val REQUEST_KEY = "request.key.chatsetting"
        const val KEY_CLEAR = "msg.clear.result.chatsetting"
        const val KEY_DELETE = "delete.friend.result.chatsetting"
        const val KEY_REMARK = "remark.result.chatsetting"
    }

    override val binding: FragmentChatSettingBinding by LifecycleViewBindingProperty {
        FragmentChatSettingBinding.inflate(viewBindingLayoutInflater())
    }

    private val args: ChatSettingFragmentArgs by navArgs()
    private val viewModel: ChatSettingViewModel by viewModel()
    val imInteractor: ImInteractor by inject()

    @JvmField
    var friendInfo: FriendInfo? = null

    private var cleared = false
    private var deleted = false
    private var remark = ""

    override fun getFragmentName(): String = "聊天设置"

    override fun init() {
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        viewModel.friend.observe(viewLifecycleOwner) { info ->
            friendInfo = info
            if (info == null) return@observe
            Glide.with(this).load(info.avatar).placeholder(R.drawable.placeholder_corner_360).transform(CircleCrop()).into(binding.ivAvatar)
            binding.tvName.text = info.name.orEmpty()
            updateRemarkText()
        }
        viewModel.mute.observe(viewLifecycleOwner) { binding.switchMute.isChecked = it }
        binding.switchMute.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.mute.value) viewModel.setMute(args.uuid, checked)
        }
        binding.llRemark.setOnThrottledClickListener {
            val info = friendInfo ?: return@setOnThrottledClickListener
            val dialog = RemarkDialog()
            dialog.arguments = bundleOf(RemarkDialog.KEY_UUID to info.uuid, RemarkDialog.KEY_REMARK to info.remark.orEmpty())
            val handler = ChatRemarkHandler(this, info)
            dialog.onRemarkChanged = { newRemark ->
                remark = newRemark
                handler.invoke(newRemark)
                sendResult()
            }
            dialog.show(childFragmentManager, "remark")
        }
        binding.tvClearMessages.setOnThrottledClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.clearMessages(args.uuid)) {
                    cleared = true
                    sendResult()
                    toast(R.string.chat_messages_cleared)
                }
            }
        }
        binding.tvDeleteFriend.setOnThrottledClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.deleteFriend(args.uuid)) {
                    deleted = true
                    sendResult()
                    findNavController().navigateUp()
                } else {
                    toast(R.string.friend_delete_failed)
                }
            }
        }
    }

    fun updateRemarkText() {
        if (!isBindingAvailable()) return
        binding.tvRemark.text = friendInfo?.remark.orEmpty()
    }

    private fun sendResult() {
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_CLEAR to cleared, KEY_DELETE to deleted, KEY_REMARK to remark))
    }

    override fun loadFirstData() {
        viewModel.load(args.uuid)
    }
}
