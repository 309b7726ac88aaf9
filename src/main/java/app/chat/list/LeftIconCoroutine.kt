/*
 * Loads a chat sender's avatar into a row's left image. invoke fetches the UserInfo from
 * UserInfoCache in the caller's coroutine context, then switches to Dispatchers.Main to start the
 * Glide request, which targets a view. A null UserInfo gives Glide a null URI.
 */
package app.chat.list

import app.chat.ui.UserInfoCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeftIconCoroutine(
    private val message: UIMessage,
    private val holder: ChatMessageAdapter.ViewHolder,
    private val parentView: ChatMessageAdapter
) {

    suspend operator fun invoke() {
        val userInfo = UserInfoCache.getUserInfo(message.senderUserId)
        withContext(Dispatchers.Main){
            loadIcon(userInfo)
        }
    }

    private fun loadIcon(userInfo: UserInfo?) {
        val request = Glide.with(holder.leftAvatar!!.context).load(userInfo?.portraitUri).placeholder(R.drawable.placeholder_corner_360)
        // 360dp converted to pixels, so the avatar is drawn as a circle
        val radius = (parentView.context.resources.displayMetrics.density * 360f + 0.5f).toInt()
        request.transform(RoundedCorners(radius)).into(holder.leftAvatar!!)
    }
}
