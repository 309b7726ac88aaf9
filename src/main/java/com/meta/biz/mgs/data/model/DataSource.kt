package com.meta.biz.mgs.data.model

object DataSource {
    /**
     * Turns a call into a DataResult: code 200 with data is Success, code 200 without data and a
     * thrown exception are Error 0, any other code is Error with that code and message.
     */
    suspend fun <T> safeApiCall(call: suspend () -> ApiResult<T>): DataResult<T> = try {
        val result = call()
        if (result.code == 200) {
            val data = result.data
            if (data == null) DataResult.Error(0, "Data Null") else DataResult.Success(data)
        } else {
            DataResult.Error(result.code, result.message)
        }
    } catch (e: Exception) {
        DataResult.Error(0, "Crash", e)
    }
}
