package com.meta.box.ui.realname

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The two outcomes of a real-name query, set with onSuccess / onFailure; the blocks run on the
 * main thread and may launch further work in this scope.
 */
class RealNameResultCallback<T> : CoroutineScope by MainScope() {
    var success: (CoroutineScope.(T?) -> Unit)? = null
        private set
    var failure: ((String?) -> Unit)? = null
        private set

    fun onSuccess(block: CoroutineScope.(T?) -> Unit) {
        success = block
    }

    fun onFailure(block: (String?) -> Unit) {
        failure = block
    }
}
