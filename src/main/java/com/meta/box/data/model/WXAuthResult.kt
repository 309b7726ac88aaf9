/*
 * Carries the outcome of a WeChat authorization as one of three result codes, plus an auth code
 * and error text. The factory methods build each outcome. authCodeOf parses a JSON answer and
 * passes a cancel or a failure to an OauthCallback.
 */
package com.meta.box.data.model

import app.login.OauthCallback
import app.util.GsonProvider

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

        /**
         * Only the success case carries an auth code. Cancel and error store an empty string
         * instead.
         */
        fun authOk(authCode: String): WXAuthResult {
            return WXAuthResult(result = RESULT_OK, authCode = authCode)
        }

        fun authCancel(): WXAuthResult {
            return WXAuthResult(result = RESULT_CANCEL, authCode = "")
        }

        /** WeChat's answer as WXEntryActivity hands it on: the code of a granted one, else null once the callback is told. */
        fun authCodeOf(response: String, callback: OauthCallback): String? {
            val wx = GsonProvider.gson.fromJson(response, WXAuthResult::class.java)
            // Any result other than 1 or 2 counts as a failure and reaches onFailed. That covers
            // 3, and also a code such as 0 that none of the checks recognize.
            if (wx.isCancel()) callback.onCancel() else if (!wx.isSucceed()) callback.onFailed(wx.errorMsg) else return wx.authCode
            return null
        }

        fun authError(errorMsg: String): WXAuthResult {
            return WXAuthResult(
                result = RESULT_ERROR, authCode = "",
                errorMsg = errorMsg
            )
        }

    }
}
