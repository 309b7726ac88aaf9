package com.meta.biz.mgs.data.model

import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Outcome of a game-room server call: Success with its data, Error with the server code (0 for a
 * missing body or a crash), or Loading.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T, val isCache: Boolean = false) : DataResult<T>()
    data class Error(val code: Int, val message: String?, val exception: Exception? = null) : DataResult<Nothing>()
    object Loading : DataResult<Nothing>()
}

val <T> DataResult<T>.code: Int?
    get() = (this as? DataResult.Error)?.code

val <T> DataResult<T>.data: T?
    get() = (this as? DataResult.Success)?.data

val <T> DataResult<T>.message: String?
    get() = (this as? DataResult.Error)?.message

val DataResult<*>.succeeded: Boolean
    get() = this is DataResult.Success && data != null

fun <I, O> DataResult<I>.map(mapper: (I) -> O): DataResult<O> = when (this) {
    is DataResult.Error -> DataResult.Error(code, message, exception)
    DataResult.Loading -> DataResult.Loading
    is DataResult.Success -> DataResult.Success(mapper(data))
}

fun <T> DataResult<T>.successOr(fallback: T): T = data ?: fallback

fun <T> DataResult<T>.updateOnSuccess(liveData: MediatorLiveData<T>) {
    if (this is DataResult.Success) {
        liveData.value = data
    }
}

fun <T> DataResult<T>.updateOnSuccess(stateFlow: MutableStateFlow<T>) {
    if (this is DataResult.Success) {
        stateFlow.value = data
    }
}
