/*
 * Uploads local files to Alibaba Cloud OSS and returns their access addresses. uploadFiles builds
 * an OssUploadFile for each path, with an object key made from the user's uuid, an MD5 name and an
 * extension taken from the MIME registry, then passes each one to uploadFile. uploadFile gets a
 * token from the repository for an OSS string to sign, puts the object, and returns the bucket
 * endpoint plus the object key.
 */
package app.interactor

import android.content.Context
import app.common.mime.MimeTypeRegistry
import app.data.remote.MetaDataApiService
import app.oss.upload.OssUploadFile
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.meta.box.util.extension.LifecycleCallback
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import org.koin.java.KoinJavaComponent.inject
import app.data.remote.getUploadToken
import app.data.repository.getUploadToken

class UploadFileInteractor(private val repository: MetaDataApiService) {

    // region 逻辑区域
    private val lifecycleCallback by lazy { LifecycleCallback<Any?>() }

    private val userManager: AccountInteractor by inject(AccountInteractor::class.java)

    // bucket 对应的访问地址
    var bucketEndpoints = HashMap<String, String>().apply {
        put("metaapp-user", "https://user.upload.example/")
    }

    // endregion

    // region 协程区域
    suspend fun uploadFile(context: Context, param: OssUploadFile): String {
        // 参数校验
        if (param.filePath.isBlank() || param.key.isBlank() ||
            !File(param.filePath).exists()
        ) {
            // A blank path or key, or a missing file, fails here before any network request.
            throw IllegalStateException("上传的文件为空")
        }
        val file = File(param.filePath)

        timber.log.Timber.d("阿里云object%s", param.key)

        // 构造签名字符串
        val date = DateUtil.currentFixedSkewedTimeInRFC822Format()
        val expires = date
        val fileType = param.mimeType
        // The lines follow the OSS header signing layout: verb, empty Content-MD5, content type,
        // date, then /bucket/key. For example: PUT, a blank line, image/png, the date,
        // /metaapp-user/upload/image/u1/ab.png.
        val signbuilder = StringBuilder("PUT").apply {
            append("\n")
            append("\n").append(fileType)
            append("\n").append(expires)
            append("\n").append("/")
            append(param.bucketName)
            append("/").append(param.key)
        }
        var snaturl = signbuilder.toString()
        // The whole string, newlines included, is URL-encoded before it goes to getUploadToken, so
        // each newline becomes %0A.
        snaturl = URLEncoder.encode(snaturl, "UTF-8")

        // 获取上传token
        val result = repository.getUploadToken(snaturl)
        if (!result.isSuccess) {
            throw IllegalStateException("获取签名出错了")
        }
        val uploadToken = result.data ?: throw IllegalStateException(param.filePath + "上传出错了")
        val por = PutObjectRequest(param.bucketName, param.key, file.absolutePath).apply {
            val metadata = ObjectMetadata()
            // The request's Date header is taken from the token, not from the locally computed
            // date.
            metadata.setHeader("Date", uploadToken.date)
            this.metadata = metadata
        }

        // 上传文件
        val credentialProvider = OssTokenCredentialProvider(uploadToken)
        // 配置类
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            // Timeouts are 15 seconds each and failed requests are not retried, so a put error
            // surfaces at once.
            maxErrorRetry = 0
        }

        // 创建OSSClient实例
        OSSClient(context, "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf).run {
            // putObject is the SDK's synchronous call, so it blocks the calling thread; any status
            // other than 200 throws.
            putObject(por).apply {
                if (statusCode != 200) {
                    throw IllegalStateException("Failed to upload file $file with http status code $statusCode")
                }
            }
        }
        return bucketEndpoints[por.bucketName].toString() + por.objectKey
    }

    /**
     * 上传多张图片并返回完整地址
     */
    suspend fun uploadFiles(
        context: Context,
        fileList: List<String>?,
        bucketName: String?
    ): List<String> {
        if (fileList.isNullOrEmpty()) return emptyList()

        // Without user info the uuid is empty, which gives keys like upload/image//name.png.
        val uuid: String = userManager.userInfo.value?.uuid ?: ""
        // 待上传的文件列表
        val uploadFileList = fileList.map {
            val url = it
            val bucket = bucketName ?: "metaapp-user"

            // The text after the last dot, uppercased, is the registry key. A path with no dot or
            // an unknown extension throws. Because map builds every entry before any upload
            // starts, no file in the batch is then uploaded.
            val typeSplitIndex = url.lastIndexOf(".")
            val contentType: MimeTypeRegistry.MediaType =
                if (typeSplitIndex < 0) {
                    null
                } else {
                    MimeTypeRegistry.mimeTypes[url.substring(typeSplitIndex + 1).uppercase(Locale.getDefault())]
                } ?: throw IllegalArgumentException("Can't parse file media type")

            // 去掉末尾空段，无法解析时使用默认扩展名
            val fileTypeExtension = contentType.mimeType?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }.let {
                // A type like image/png splits into [image, png], and index 1 later gives the
                // extension; an empty split falls back to [bitmap, jpeg].
                if (it.isNullOrEmpty()) listOf("bitmap", "jpeg") else it
            }

            val fileName = fileTypeExtension.let {
                val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
                try {
                    // The name is the MD5 of the current milliseconds plus the path, written as 32
                    // lowercase hex characters.
                    val crypt = MessageDigest.getInstance("MD5")
                    val objectKey = System.currentTimeMillis().toString() + url
                    crypt.update(objectKey.toByteArray(Charsets.UTF_8))
                    val messageDigest = crypt.digest()
                    val hex = CharArray(messageDigest.size * 2)
                    var index = 0
                    for (value in messageDigest) {
                        // Each byte yields its high nibble and then its low nibble; ushr with the
                        // mask handles negative bytes, so 0xA3 gives a and then 3.
                        hex[index++] = hexDigits[value.toInt() ushr 4 and 0xf]
                        hex[index++] = hexDigits[value.toInt() and 0xf]
                    }
                    String(hex)
                } catch (e: Exception) {
                    null
                }
            }

            OssUploadFile(
                url,
                "upload/image/$uuid/$fileName." + fileTypeExtension[1],
                contentType.mimeType,
                bucket
            )
        }
        // Uploads run one after another in list order; the first failure throws, and the addresses
        // of files already uploaded are lost.
        return uploadFileList.map { uploadFile(context, it) }
    }

    // endregion
}
