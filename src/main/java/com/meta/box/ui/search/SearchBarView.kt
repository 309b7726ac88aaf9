package com.meta.box.ui.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.meta.box.databinding.ViewSearchBarBinding

/**
 * The search box of the search screen: back, the text, a clear button and the search button.
 */
class SearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val binding = ViewSearchBarBinding.inflate(LayoutInflater.from(context), this)
    val editQueryView: EditText? get() = binding.etSearchQuery
    private var onSearch: ((String, Boolean) -> Unit)? = null
    private var onBack: (() -> Unit)? = null
    private var onClear: (() -> Unit)? = null
    private var onTextChanged: ((String) -> Unit)? = null
    private var onInput: (() -> Unit)? = null
    private var silent = false

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            binding.ivSearchClear.visibility = if (text.isEmpty()) GONE else VISIBLE
            if (silent) return
            onInput?.invoke()
            onTextChanged?.invoke(text)
        }
    }

    init {
        orientation = HORIZONTAL
        binding.etSearchQuery.addTextChangedListener(watcher)
        binding.etSearchQuery.setOnEditorActionListener { _, actionId, event ->
            val enter = actionId == EditorInfo.IME_ACTION_SEARCH ||
                event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (enter) onSearch?.invoke(text(), true)
            enter
        }
        binding.tvSearchSubmit.setOnClickListener { onSearch?.invoke(text(), false) }
        binding.ivSearchBack.setOnClickListener { onBack?.invoke() }
        binding.ivSearchClear.setOnClickListener {
            clearText()
            onClear?.invoke()
        }
    }

    private fun text(): String = binding.etSearchQuery.text?.toString()?.trim().orEmpty()

    /**
     * search: the search was asked for from the keyboard (true) or the search button (false).
     */
    fun setCallBack(
        onSearch: (String, Boolean) -> Unit,
        onBack: () -> Unit,
        onClear: () -> Unit,
        onTextChanged: (String) -> Unit,
        onInput: () -> Unit,
    ) {
        this.onSearch = onSearch
        this.onBack = onBack
        this.onClear = onClear
        this.onTextChanged = onTextChanged
        this.onInput = onInput
    }

    /**
     * Sets the text without telling the listeners when silent.
     */
    fun setText(text: String?, silent: Boolean) {
        this.silent = silent
        binding.etSearchQuery.setText(text)
        binding.etSearchQuery.setSelection(binding.etSearchQuery.text?.length ?: 0)
        this.silent = false
    }

    fun clearText() {
        setText("", true)
    }

    fun clear() {
        binding.etSearchQuery.removeTextChangedListener(watcher)
        onSearch = null
        onBack = null
        onClear = null
        onTextChanged = null
        onInput = null
    }
}
