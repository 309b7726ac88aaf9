package com.meta.box.data.base

/**
 * The outcome of a data-layer call as screens see it: a status, the data, the server's message and
 * code, and whether the data came from a cache.
 */
class DataResult<out T>(
    val status: Status,
    val data: T?,
    msg: String?,
    val code: Int? = null,
    var isCache: Boolean = false,
) {
    val message: String? = msg

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
    }

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    @JvmName("succeeded")
    fun isSuccess(): Boolean = isSuccess

    override fun toString(): String = "DataResult(status=$status, data=$data, message=$message, code=$code, isCache=$isCache)"

    companion object {
        fun <T> success(data: T?, msg: String? = null): DataResult<T> = DataResult(Status.SUCCESS, data, msg)

        fun <T> error(msg: String?, data: T? = null, code: Int? = null): DataResult<T> = DataResult(Status.ERROR, data, msg, code)

        fun <T> failure(msg: String?, data: T? = null, code: Int? = null): DataResult<T> = error(msg, data, code)

        fun <T> fail(msg: String?, data: T? = null, code: Int? = null): DataResult<T> = error(msg, data, code)

    }
}
