/*
 * Shows a developer screen that stays locked behind a text field until the view model reports its
 * toggle as open, then shows a list of actions instead. loadFirstData asks DeveloperViewModel for
 * the toggle status and the action list, and init observes both LiveData streams. While the toggle
 * is false, every edit of the lock field goes to checkDeveloperOpen; once it emits true, the field
 * and keyboard are hidden and the list is shown. Tapping an action navigates by its navId, except
 * the event-display entry, which goes through an overlay permission check in showEvent.
 */
package com.meta.box.ui.developer

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.storage.AppKvStore
import com.meta.box.util.extension.toast
import app.preview.EventPreview
import app.preview.VisibilityCallback
import com.lzf.easyfloat.permission.PermissionUtils
import com.zalvovan.ant.R
import com.meta.box.databinding.FragmentDeveloperBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.developer.adapter.ActionAdapter
import com.meta.box.ui.developer.viewmodel.DeveloperViewModel
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("SetTextI18n")
class DeveloperFragment : BaseFragment() {

    override fun getFragmentName(): String
        = "DeveloperFragment"

    private val viewModel: DeveloperViewModel by viewModel()
    private val metaKV: AppKvStore by inject()

    private val adapter: ActionAdapter = ActionAdapter()

    override val binding: FragmentDeveloperBinding by LifecycleViewBindingProperty {
        FragmentDeveloperBinding.inflate(viewBindingLayoutInflater())
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop delivering once the fragment's view is
     * destroyed and binding is no longer valid.
     */
    override fun init() {
        viewModel.developerToggleLivedata.observe(viewLifecycleOwner) { isOpen ->
            if (isOpen) {
                binding.etDevLock.visibility = View.GONE
                binding.rvActionList.visibility = View.VISIBLE
                hideKeyboard(binding.etDevLock)
            } else {
                // lifecycleScope follows the fragment itself, so this delayed focus and keyboard
                // request is cancelled if the fragment is destroyed within the 500 ms.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    showKeyboard(binding.etDevLock)
                }

                binding.etDevLock.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The view model judges whether the trimmed text unlocks the screen; the
                        // visible change comes only through a later true on
                        // developerToggleLivedata.
                        viewModel.checkDeveloperOpen(s?.trim()?.trim().toString())
                    }

                })
            }
        }
        binding.rvActionList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActionList.adapter = adapter
        viewModel.developerListLivedata.observe(viewLifecycleOwner) { actionList ->
            adapter.setList(actionList)
        }
        // The position indexes the adapter's current data, so it matches the list last passed to
        // setList.
        adapter.setOnItemClickListener { _, _, position ->
            val action = adapter.data[position]
            val navId = action.navId
            // A navId of 0 marks an action with no destination, and only a toast with its name and
            // id is shown.
            if (navId != 0) {
                when (navId) {
                    // This id is not navigated to; it is handled by showEvent, which needs the
                    // activity for the permission request.
                    R.id.devShowEvent -> {
                        //需要特殊处理
                        showEvent()
                    }
                    else -> {
                        findNavController().navigate(navId)
                    }
                }
            } else {
                toast("${action.name}->无法跳转:${action.navId}")
            }
        }
    }

    /**
     * Both requests only start loading; the results arrive through the LiveData observers set up
     * in init.
     */
    override fun loadFirstData() {
        viewModel.getToggleStatus()
        viewModel.requestListData()
    }

    private fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //给view申请焦点
        view.requestFocus()
        //显示软键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token ties the request to this view's window; flag 0 hides the keyboard
        // without extra conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens the event preview window only when the overlay permission is available, checking first
     * and asking for it otherwise.
     */
    private fun showEvent() {
        val activity = requireActivity()
        // The same callback serves both paths: true stores the flag and opens EventPreview, false
        // shows a short toast.
        val result: (Boolean) -> Unit = { success ->
            if (success) {
                // The flag is written before the preview opens, so the stored value is already
                // true when EventPreview starts.
                metaKV.booleanStore.mmkv.putBoolean(
                    "key_open_shoe_event_toggle", true
                )
                EventPreview.INSTANCE.open(requireContext())
            } else {
                Toast.makeText(
                    requireContext(),
                    "没有浮窗权限，无法开启埋点显示",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Overlay permission is needed to show the event window
        if (PermissionUtils.checkPermission(activity)) {
            result(true)
        } else {
            // The callback is handed to the permission request wrapped in VisibilityCallback.
            PermissionUtils.requestPermission(activity, VisibilityCallback(result))
        }
    }

}
