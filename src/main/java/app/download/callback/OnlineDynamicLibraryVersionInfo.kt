/*
 * Describes an available library version; Gson also reads the keys version_code and
 * recommend_so_url into the first two fields.
 */
package app.download.callback

import com.google.gson.annotations.SerializedName

data class OnlineDynamicLibraryVersionInfo(
    @SerializedName(value = "versionCode", alternate = ["version_code"])
    val versionCode: Int,
    @SerializedName(value = "zipUrl", alternate = ["recommend_so_url"])
    val zipUrl: String,
    val md5: String
)
