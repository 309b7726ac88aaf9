package app.interactor

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.meta.box.data.model.UploadTokenResult

/**
 * Signs an upload with the signature that the server made for it, so that the app holds no OSS key.
 */
class OssTokenCredentialProvider(private val token: UploadTokenResult) : OSSCustomSignerCredentialProvider() {
    override fun signContent(content: String?): String? = token.signature
}
