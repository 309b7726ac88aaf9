package app.common.mime

/**
 * The media types of the files that may be uploaded, by upper-case file extension.
 */
object MimeTypeRegistry {

    class MediaType(val mimeType: String?)

    val mimeTypes: Map<String, MediaType> = mapOf(
        "JPG" to MediaType("image/jpeg"),
        "JPEG" to MediaType("image/jpeg"),
        "PNG" to MediaType("image/png"),
        "GIF" to MediaType("image/gif"),
        "BMP" to MediaType("image/bmp"),
        "WEBP" to MediaType("image/webp"),
        "MP4" to MediaType("video/mp4"),
    )
}
