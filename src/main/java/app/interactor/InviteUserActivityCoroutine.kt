/*
 * Fetches the invite-share activity for one id and mirrors each emitted result into inviteInfo and
 * two common key-value entries.
 */
package app.interactor

import kotlinx.coroutines.flow.collect
import app.data.remote.getInviteUserActivity

/**
 * 查询邀请分享活动信息
 * @param activityId 活动id
 */
suspend fun InviteUserInteractor.getInviteUserInfo(activityId: String) {
    val params = HashMap<String, String>()
    params["activityId"] = activityId
    repository.getInviteUserActivity(params).collect {
        timber.log.Timber.d("InviteUserInteractor 入口 $it")
        // Success needs non-null data; a failure or an empty body posts null and clears both
        // stored URLs, so no stale link survives.
        if (it.isSuccess && it.data != null) {
            inviteInfo.postValue(it.data!!)
            metaKV.getAnalyticsStore().commonKv.putString("key_invite_user_for_no_ad_image_url", it.data!!.imageUrl)
            metaKV.getAnalyticsStore().commonKv.putString("key_invite_user_for_no_ad_url", it.data!!.url)
        } else {
            inviteInfo.postValue(null)
            metaKV.getAnalyticsStore().commonKv.putString("key_invite_user_for_no_ad_image_url", null)
            metaKV.getAnalyticsStore().commonKv.putString("key_invite_user_for_no_ad_url", null)
        }
    }
}
