package com.meta.box.data.model

/**
 * Any result other than the three constants makes all three checks return false.
 */
data class WXAuthResult(
    val result: Int,
    val authCode: String,
    val errorMsg: String = ""
) {

    fun isSucceed(): Boolean = result == RESULT_OK

    fun isCancel(): Boolean = result == RESULT_CANCEL

    fun isError(): Boolean = result == RESULT_ERROR

    companion object {

        const val RESULT_OK = 1

        const val RESULT_CANCEL = 2

        const val RESULT_ERROR = 3

        fun authOk(authCode: String): WXAuthResult {
            return WXAuthResult(result = RESULT_OK, authCode = authCode)
        }

        fun authCancel(): WXAuthResult {
            // Only authOk carries a real authCode, so check isSucceed before reading it.
            return WXAuthResult(result = RESULT_CANCEL, authCode = "")
        }

        fun authError(errorMsg: String): WXAuthResult {
            return WXAuthResult(
                result = RESULT_ERROR, authCode = "",
                errorMsg = errorMsg
            )
        }

    }
}
