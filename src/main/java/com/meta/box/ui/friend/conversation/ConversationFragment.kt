package com.meta.box.ui.friend.conversation

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.list.ChatMessageAdapter
import app.chat.ui.extension.ExtensionListener
import app.navigation.ChatSettingResultListener
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.R
import com.meta.box.databinding.FragmentConversationBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.im.chatsetting.ChatSettingFragment
import com.meta.box.ui.im.chatsetting.ChatSettingFragmentArgs
import com.meta.box.ui.im.friendadd.UserInfoDialogArgs
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The chat with one user: the messages (text, emoji, pictures), the input bar, and the chat settings.
 */
class ConversationFragment : BaseFragment() {

    override val binding: FragmentConversationBinding by LifecycleViewBindingProperty {
        FragmentConversationBinding.inflate(viewBindingLayoutInflater())
    }

    private val args: ConversationFragmentArgs by navArgs()
    private val viewModel: ConversationViewModel by viewModel()

    private lateinit var adapter: ChatMessageAdapter

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.sendImage(uri)
    }

    private val actionListener = object : ChatMessageAdapter.MessageActionListener {
        override fun onAvatarClick(message: Message?) {
        }

        override fun onContentClick(position: Int, message: Message?, view: View?) {
        }

        override fun onLinkClick(link: String?) {
            if (link.isNullOrEmpty()) return
            if (link.contains("://")) {
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            } else {
                findNavController().navigate(R.id.dialog_user_info, UserInfoDialogArgs(link).toBundle())
            }
        }

        override fun onResendClick(message: Message?) {
            message?.let { viewModel.resend(it) }
        }

        override fun onImagesClick(images: Array<String?>) {
            val image = images.firstOrNull() ?: return
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(image), "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
        }
    }

    private val extensionListener = object : ExtensionListener {
        override fun onEditTextClick(editText: EditText?) {
            scrollToBottom()
        }

        override fun onEmoticonToggleClick(view: View?, viewGroup: ViewGroup?) {
            scrollToBottom()
        }

        override fun onExtensionExpanded(height: Int) {
            scrollToBottom()
        }

        override fun onGameCardToggleClick(view: View?, viewGroup: ViewGroup?) {
        }

        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean = false

        override fun onPhotoClick() {
            pickImage.launch("image/*")
        }

        override fun onSendToggleClick(view: View?, text: String?) {
            viewModel.sendText(text.orEmpty())
        }

        override fun onVideoClick() {
            toast(R.string.chat_video_unsupported)
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun getFragmentName(): String = "私聊"

    override fun init() {
        binding.tvTitle.text = args.title ?: args.otherUid
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.ivSetting.setOnThrottledClickListener {
            findNavController().navigate(R.id.chat_setting_fragment, ChatSettingFragmentArgs(args.otherUid).toBundle())
        }
        adapter = ChatMessageAdapter(requireContext(), actionListener)
        binding.rcList.adapter = adapter
        binding.rcList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && binding.rcList.firstVisiblePosition == 0 &&
                    viewModel.noMoreHistory.value != true) {
                    viewModel.loadHistory()
                }
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })
        binding.rcExtension.setExtensionListener(extensionListener)
        viewModel.messages.observe(viewLifecycleOwner) { list ->
            val wasAtBottom = binding.rcList.lastVisiblePosition >= adapter.count - 1
            val wasAtTop = binding.rcList.firstVisiblePosition == 0
            val added = list.size - adapter.count
            adapter.items = list.toMutableList()
            adapter.notifyDataSetChanged()
            if (wasAtBottom) scrollToBottom() else if (added > 0 && wasAtTop) binding.rcList.setSelection(added)
        }
        viewModel.sendFailed.observe(viewLifecycleOwner) { if (it != null) toast(R.string.rc_send_failed) }
        setFragmentResultListener(ChatSettingFragment.REQUEST_KEY,
            ChatSettingResultListener { clear: Boolean, delete: Boolean, remark: String ->
                if (clear) viewModel.clearShown()
                if (remark.isNotEmpty()) binding.tvTitle.text = remark
                if (delete) findNavController().navigateUp()
            } as (String, android.os.Bundle) -> Unit)
    }

    private fun scrollToBottom() {
        binding.rcList.post { if (isBindingAvailable()) binding.rcList.setSelection(adapter.count - 1) }
    }

    override fun loadFirstData() {
        viewModel.init(args.otherUid)
    }
}
