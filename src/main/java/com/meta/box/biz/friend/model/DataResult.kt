package com.meta.box.biz.friend.model

/**
 * The outcome of a friend call: its status, the data, and the exception of a failure.
 */
class DataResult<T>(
    val status: Status,
    val data: T?,
    val exception: Throwable? = null,
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
    }

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    override fun toString(): String = "DataResult(status=$status, data=$data, exception=$exception)"

    companion object {
        @JvmStatic
        fun <T> success(data: T?): DataResult<T> = DataResult(Status.SUCCESS, data)

        @JvmStatic
        @JvmOverloads
        fun <T> error(exception: Throwable?, data: T? = null): DataResult<T> = DataResult(Status.ERROR, data, exception)
    }
}
