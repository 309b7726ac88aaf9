/*
 * Developer screen that lists Pandora toggles from the view model, lets the user filter them, pick
 * or type override values and save them, and flips a local enable flag. Each list the view model
 * emits replaces both the cached copy and the adapter contents. Search filters that cached copy
 * without fetching again. Save reads the rows' edit texts, checks each value with checkType,
 * writes the valid ones to the settings store and then asks for the list again. loadFirstData
 * starts both requests, and the observers registered in init apply their results.
 */
package com.meta.box.ui.developer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pandora.settings.PandoraSettings
import app.developer.ui.PandoraInputLambda
import app.dev.model.PandoraToggleBean
import com.meta.box.databinding.AdapterDeveloperPandoraToggleBinding
import com.meta.box.databinding.FragmentDeveloperPandoraBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.ui.developer.adapter.PandoraToggleAdapter
import com.meta.box.ui.developer.viewmodel.DevPandoraToggleViewModel
import com.meta.box.util.extension.toast
import com.meta.box.util.property.LifecycleViewBindingProperty
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern
import kotlin.reflect.KClass

class DevPandoraToggleFragment : BaseFragment() {

    companion object {
        private const val TAG = "DEV:PandoraToggle"
    }

    private val viewModel: DevPandoraToggleViewModel by viewModel()

    override fun getFragmentName(): String
        = "dev配置Pandora开关页面"

    override val binding: FragmentDeveloperPandoraBinding by LifecycleViewBindingProperty {
        FragmentDeveloperPandoraBinding.inflate(viewBindingLayoutInflater())
    }

    private val adapter: PandoraToggleAdapter by lazy {
        PandoraToggleAdapter()
    }

    /**
     * Holds the complete list from the latest emission so search can filter locally; it is cleared
     * and refilled each time pandoraToggleLivedata emits.
     */
    private val originListData = mutableListOf<PandoraToggleBean>()

    override fun init() {
        binding.tvSearch.setOnClickListener {
            val keyword = binding.etSearch.text.toString()
            search(keyword)
        }
        // Saving comes before the refetch, so the reloaded list reflects the values just written.
        binding.tvSave.setOnClickListener {
            saveCustomToggleValue()
            viewModel.requestPandoraToggleList()
        }
        binding.refreshLayout.setOnRefreshListener {
            hideKeyboard(binding.etSearch)
            viewModel.requestPandoraToggleList()
        }
        // The observer below also sets isChecked, which runs this listener and writes the received
        // status back under the same key.
        binding.swToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            val isEnable = if (isChecked) {
                buttonView.text = "本地开关:开启"
                true
            } else {
                buttonView.text = "本地开关:关闭"
                false
            }
            PandoraSettings.getSettings()
                .booleanStore.putBoolean("pandora_toggle_developer_enable", isEnable)
        }
        viewModel.pandoraToggleStatusLivedata.observe(viewLifecycleOwner) { status ->
            binding.swToggle.isChecked = status
        }

        binding.rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rv.adapter = adapter
        // Each emission stops the refresh spinner, clears the search box and resets both the cache
        // and the adapter, so any active filter is dropped after a refresh or save.
        viewModel.pandoraToggleLivedata.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.isRefreshing = false
            binding.etSearch.setText("")
            originListData.clear()
            originListData.addAll(list)
            adapter.setList(list)
        }
        adapter.setListener { item, callback ->
            // Boolean toggles without options offer TRUE/FALSE to pick from
            var dialogArray = item.selectArray
            // Example: a Boolean item with no selectArray gets TRUE/FALSE and canInput false; a
            // non-Boolean item with options allows free input; a non-Boolean item without options
            // opens no dialog.
            if (dialogArray.isNullOrEmpty() && item.valueType == Boolean::class) {
                dialogArray = arrayOf("TRUE", "FALSE")
            }
            if (!dialogArray.isNullOrEmpty()) {
                DeveloperSelectDialog.show(
                    this,
                    item.name,
                    item.key,
                    dialogArray.toList(),
                    canInput = item.valueType != Boolean::class,
                    lambda = PandoraInputLambda(callback, this)
                )
            }
        }
    }

    override fun loadFirstData() {
        viewModel.requestPandoraToggleList()
        viewModel.getPandoraToggleStatus()
    }

    private fun saveCustomToggleValue() {
        hideKeyboard(binding.etSearch)
        var hasWrong = false
        // Only rows with a bound view holder are read, because findViewHolderForAdapterPosition
        // returns null for the others; their edit texts are never checked or saved.
        for (index in 0 until adapter.itemCount) {
            val key = adapter.data[index].key
            val type = adapter.data[index].valueType
            val itemViewHolder = binding.rv.findViewHolderForAdapterPosition(index)
            if (itemViewHolder != null && itemViewHolder is BaseVBViewHolder<*>) {
                val itemBinding = itemViewHolder.binding
                if (itemBinding is AdapterDeveloperPandoraToggleBinding) {
                    val editText = itemBinding.etPandoraValue
                    val newValue = editText.text.toString()
                    // An empty field is skipped. An invalid value turns red and sets hasWrong, but
                    // the loop continues, so other valid rows are still stored. A valid value
                    // turns green and is stored as a string under the toggle key, and any
                    // exception from the store is swallowed by runCatching.
                    if (newValue.isNotEmpty()) {
                        if (!checkType(newValue, type)) {
                            hasWrong = true
                            editText.setBackgroundColor(Color.parseColor("#FF0000"))
                        } else {
                            editText.setBackgroundColor(Color.parseColor("#B2DFDB"))
                            kotlin.runCatching {
                                // 保存这次覆盖的Pandora开关
                                PandoraSettings.settingsLazy.value.booleanStore.mmkv.putString(key, newValue)
                            }
                        }
                    }
                    Timber.d("$TAG $key, $newValue")
                }
            }
        }
        // A failure toast appears if any field was invalid, even though valid fields were already
        // written.
        if (hasWrong) {
            toast("保存失败")
        } else {
            toast("保存成功")
        }
    }

    private fun search(keyword: String) {
        hideKeyboard(binding.etSearch)
        // An empty keyword leaves the current list shown. Matching is a case-sensitive substring
        // test on key, name or desc; for example "ad" matches key "ad_switch" but not "AD".
        if (keyword.isNotEmpty()) {
            val resultList = mutableListOf<PandoraToggleBean>()
            originListData.forEach {
                if (it.key.contains(keyword) || it.name.contains(keyword) || it.desc.contains(keyword)) {
                    resultList.add(it)
                }
            }
            adapter.setList(resultList)
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * when compares KClass objects by equality, so only exactly Number::class gets the digit
     * check. Boolean accepts "true"/"false" in any case, Number accepts an optional sign plus
     * digits ("-12" passes, "1.5" fails), and every other type accepts anything.
     */
    private fun checkType(value: String, type: KClass<*>): Boolean {
        return when (type) {
            Boolean::class -> {
                arrayOf("TRUE", "FALSE").any { it.equals(value, true) }
            }
            Number::class -> {
                Pattern.compile("^[-+]?\\d+$").matcher(value).matches()
            }
            else -> {
                true
            }
        }
    }
}
