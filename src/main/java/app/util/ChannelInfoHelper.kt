package app.util

import android.content.Context
import android.content.pm.PackageManager

/** The channel the app was published through, and the values published with it. */
data class ChannelInfo(val channel: String, val extraInfo: Map<String, String>?)

/**
 * Reads the publishing channel from the manifest's meta-data ("channel", and "super_game_id" for a
 * build made for one game); "default" when there is none.
 */
object ChannelInfoHelper {

    @JvmField
    val instance: ChannelInfoHelper = this

    @Volatile
    private var superGameId = 0L

    @JvmStatic
    fun readChannelInfo(context: Context): ChannelInfo? {
        val metaData = runCatching {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull() ?: return null
        val channel = metaData.get("channel")?.toString() ?: return null
        val extras = HashMap<String, String>()
        metaData.get("super_game_id")?.let { extras["super_game_id"] = it.toString() }
        superGameId = extras["super_game_id"]?.toLongOrNull() ?: 0L
        return ChannelInfo(channel, extras)
    }

    @JvmStatic
    fun getChannel(context: Context): String = readChannelInfo(context)?.channel ?: "default"

    /** The game a single-game build was made for, 0 otherwise; known once the channel was read. */
    @JvmStatic
    fun getSuperGameId(): Long = superGameId
}
