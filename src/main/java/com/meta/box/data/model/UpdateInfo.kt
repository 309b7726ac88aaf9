/*
 * Holds an app update offer as mutable nullable fields and turns it into a key-value map for event
 * reporting, alongside the running app version.
 */
package com.meta.box.data.model

import com.meta.box.BuildConfig
import java.io.Serializable

data class UpdateInfo(
    var id: Int?,
    var homePageFrequency: Int?,
    var apkMd5: String?,
    var apkUrl: String?,
    var popFrequency: Int?,
    var targetVersion: String?,
    var title: String?,
    var updateDescription: String?,
    var packageName: String?,
    var updateStrategy: Int?,
    var weakUpdateStrategy: String?
): Serializable{

    /**
     * Built anew on each read. Null fields become -1 for numbers or an empty string for text, so a
     * missing id gives update_id = -1.
     */
    val updateEventMap: HashMap<String, Any> get() {
        val map = HashMap<String, Any>()
        map["update_id"] = id ?: -1
        map["update_target_version"] = targetVersion ?: ""
        map["update_pkg"] = packageName ?: ""
        map["update_current_version"] = BuildConfig.META_VERSION_NAME
        map["update_strong"] = updateStrategy ?: -1
        map["update_weak"] = weakUpdateStrategy ?: ""
        return map
    }
}
