package app.im.command

import app.friend.data.json.GsonHolder
import com.google.gson.JsonObject
import com.ly123.tes.mgs.metacloud.ICommandMessageListener
import com.meta.box.biz.friend.FriendBiz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Receives the IM command messages ({"type": ..., ...}) and hands the friend commands to [FriendBiz].
 */
class CommandMessageListener : ICommandMessageListener {

    companion object {
        @JvmField
        val instance = CommandMessageListener()
    }

    override fun onReceived(data: String?) {
        val type = runCatching {
            GsonHolder.gson.fromJson(data, JsonObject::class.java)?.get("type")?.asString
        }.getOrNull()
        if (data == null || type.isNullOrBlank() || type !in FriendBiz.commandTypes()) {
            Timber.d("command not for friends: %s", type)
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            FriendBiz.handleCommand(type, data)
        }
    }
}
