/*
 * Binds chat messages to ListView rows. getView inflates or recycles a row and picks a renderer by
 * the content's runtime class, falling back to the UnknownMessage renderer. The renderer inflates
 * and binds the content, and the ProviderTag then drives avatar, alignment, progress and warning
 * state by direction and send status. It then loads avatars with Glide, fetching unknown sender
 * info on a background coroutine, wires click listeners, and decides whether to show a grouped
 * timestamp. Each path casts this to ChatMessageAdapter, so any other subclass fails with
 * ClassCastException at the first cast reached.
 */
package app.chat.list

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chat.ui.ProviderRegistry
import app.chat.ui.UserInfoCache
import app.chat.util.dateCategory
import app.chat.util.formatDate
import app.chat.util.formatTime
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.HistoryDividerMessage
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.MessageContent
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Calendar
import java.util.Date

/**
 * Count and item lookups read this list directly, so its contents at call time define what getView
 * sees.
 */
abstract class MessageListAdapter<T>(var items: MutableList<T> = ArrayList()) :
    BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Positions past the end give null instead of throwing; a negative position still throws from
     * the list.
     */
    override fun getItem(position: Int): T? {
        if (position >= items.size) {
            return null
        }
        return items[position]
    }

    /**
     * Scans backwards with equals, so the last matching index wins: for items [a, b, a],
     * indexOf(a) is 2; no match gives -1.
     */
    fun indexOf(message: T): Int {
        var i = count
        while (i-- > 0) {
            if (message == getItem(i)) {
                return i
            }
        }
        return -1
    }

    /**
     * Every visibility the bind touches is set explicitly on each call, because convertView may
     * still show a previous message's state.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View
        // Inflating with a null parent drops the root's XML layout_ attributes; the row gets
        // default list layout params when attached.
        if (convertView == null) {
            view = LayoutInflater.from((this as ChatMessageAdapter).context)
                .inflate(R.layout.item_rc_message, null, false)
            val holder = ChatMessageAdapter.ViewHolder()
            holder.leftAvatar = view.findViewById(R.id.rc_left)
            holder.rightAvatar = view.findViewById(R.id.rc_right)
            holder.title = view.findViewById(R.id.rc_title)
            holder.content = view.findViewById(R.id.rc_content)
            holder.layout = view.findViewById(R.id.rc_layout)
            holder.progress = view.findViewById(R.id.rc_progress)
            holder.warning = view.findViewById(R.id.rc_warning)
            holder.time = view.findViewById(R.id.rc_time)
            // The tag lets recycled rows skip findViewById. hideTime is read next, from the
            // just-inflated time view, before any bind can change that view's visibility.
            view.tag = holder

            (this as ChatMessageAdapter).hideTime = holder.time?.visibility == View.GONE
        } else {
            view = convertView
        }


        // For ChatMessageAdapter, T is UIMessage, so the cast only turns the nullable item into
        // the concrete type.
        val message = getItem(position) as UIMessage?
        val holder = view.tag as ChatMessageAdapter.ViewHolder
        // A null message leaves the row exactly as last bound, including recycled content.
        if (message == null) {
            Timber.w("MessageListAdapter Message is null !")
            return view
        }
        // Renderer and tag are keyed by the exact runtime class of the content, so a subclass
        // without its own registration falls back to the unknown path.
        var renderer: MessageRenderer.BaseMessageRenderer<MessageContent>? = null
        val contentClass: Class<out MessageContent> = message.content.javaClass
        var tag: ProviderTag? = null

        val registry = ProviderRegistry.getInstance()
        renderer = registry.getRenderer(contentClass) as MessageRenderer.BaseMessageRenderer<MessageContent>?
        if (renderer != null) {
            tag = registry.getProviderTag(contentClass)
        } else {
            // The UnknownMessage renderer and tag are used together, so layout flags match the
            // fallback renderer.
            renderer =
                registry.renderers.get(UnknownMessage::class.java) as MessageRenderer.BaseMessageRenderer<MessageContent>?
            tag = registry.providerTags.get(UnknownMessage::class.java)
        }

        // If even the fallback is missing, the row is returned unbound.
        if (renderer == null) {
            Timber.w("MessageListAdapter provider is null !")
            return view
        }

        var contentView: View?
        try {
            // If inflating this renderer's view throws, the row is retried once with the
            // UnknownMessage renderer and tag; a second failure propagates out of getView.
            contentView = holder.content?.inflate(renderer)
        } catch (e: Exception) {
            Timber.w("MessageListAdapter bindView contentView inflate error %s", e)
            renderer =
                registry.renderers.get(UnknownMessage::class.java) as MessageRenderer.BaseMessageRenderer<MessageContent>?
            tag = registry.providerTags.get(UnknownMessage::class.java)
            contentView = holder.content?.inflate(renderer)
        }
        // The renderer receives the inflated content view, the position, the raw content, the
        // wrapping UIMessage and the adapter's listener.
        renderer!!.bindContent(
            contentView,
            position,
            message.content,
            message,
            (this as ChatMessageAdapter).actionListener
        )

        // Without a tag none of the avatar, status, listener or time state below is applied, so a
        // recycled row keeps its old values for these views.
        if (tag != null) {
            // Hidden rows still pass through the direction branch below, so an avatar is shown
            // again if tag.showPortrait is set.
            if (tag.hide) {
                holder.content?.visibility = View.GONE
                holder.time?.visibility = View.GONE
                holder.title?.visibility = View.GONE
                holder.leftAvatar?.visibility = View.GONE
                holder.rightAvatar?.visibility = View.GONE
            } else {
                holder.content?.visibility = View.VISIBLE
            }
            // This is only the starting warning state; the send-status and received branches below
            // override it.
            if (tag.showWarning) {
                holder.warning?.visibility = View.VISIBLE
            } else {
                holder.warning?.visibility = View.GONE
            }
            if (message.messageDirection === Message.MessageDirection.SEND) {
                if (tag.showPortrait) {
                    holder.rightAvatar?.visibility = View.VISIBLE
                } else {
                    holder.rightAvatar?.visibility = View.GONE
                }
                holder.leftAvatar?.visibility = View.GONE
                // Outgoing rows align right and the title follows; centered tags center the layout
                // and content and clear the content background instead.
                if (!tag.centerInHorizontal) {
                    holder.layout?.let { (this as ChatMessageAdapter).setLayoutGravity(it, Gravity.RIGHT) }
                    holder.content?.currentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    }
                    holder.title?.gravity = (Gravity.RIGHT)
                } else {
                    holder.layout?.let { (this as ChatMessageAdapter).setLayoutGravity(it, Gravity.CENTER) }
                    holder.content?.currentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                    }
                    holder.title?.gravity = (Gravity.CENTER_HORIZONTAL)
                    holder.content?.setBackgroundColor(0)
                }

                // While sending, the warning is always hidden and the spinner depends on
                // tag.showProgress.
                if (message.sentStatus === Message.SentStatus.SENDING) {
                    holder.warning?.visibility = View.GONE
                    if (tag.showProgress) {
                        holder.progress?.visibility = View.VISIBLE
                    } else {
                        holder.progress?.visibility = View.GONE
                    }
                } else if (message.sentStatus === Message.SentStatus.FAILED) {
                    // For a failed send, MetaCloud.needResend decides the look. When true, the
                    // spinner shows for non-image content and the warning hides. Otherwise the
                    // spinner hides and the warning follows tag.showWarning.
                    var needResend =
                        MetaCloud.needResend(message.messageId)

                    if (needResend) {
                        if (message.message.content is ImageMessage) {
                            holder.progress?.visibility = View.GONE
                        } else {
                            holder.progress?.visibility = View.VISIBLE
                        }
                        holder.warning?.visibility = View.GONE
                    } else {
                        holder.progress?.visibility = View.GONE
                        if (tag.showWarning) {
                            holder.warning?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Sent or any other status clears both indicators.
                    holder.progress?.visibility = View.GONE
                    holder.warning?.visibility = View.GONE
                }
                // Outgoing rows never show a title.
                holder.title?.visibility = (View.GONE)
            } else {
                if (tag.showPortrait) {
                    holder.leftAvatar?.visibility = View.VISIBLE
                } else {
                    holder.leftAvatar?.visibility = View.GONE
                }
                holder.rightAvatar?.visibility = View.GONE
                // Incoming rows mirror the outgoing layout: left alignment, or centered with the
                // background cleared.
                if (!tag.centerInHorizontal) {
                    holder.layout?.let { (this as ChatMessageAdapter).setLayoutGravity(it, Gravity.LEFT) }
                    holder.content?.currentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.LEFT or Gravity.CENTER_VERTICAL
                    }
                    holder.title?.gravity = (Gravity.LEFT)
                } else {
                    holder.layout?.let { (this as ChatMessageAdapter).setLayoutGravity(it, Gravity.CENTER) }
                    holder.content?.currentView?.let {
                        (it.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                    }
                    holder.title?.gravity = (Gravity.CENTER_HORIZONTAL)
                    holder.content?.setBackgroundColor(0)
                }
                // Incoming rows never show progress or a warning, whatever tag.showWarning says.
                holder.progress?.visibility = View.GONE
                holder.warning?.visibility = View.GONE
            }

            // The keyed tag marks which message this avatar currently belongs to; the async load
            // below checks it before drawing.
            holder.leftAvatar?.setTag(R.id.rc_left, message)
            // The right avatar always shows the current user's cached portrait, not one taken from
            // the message. The radius is 360dp converted to pixels and rounded: at density 3.0,
            // 360 * 3.0 + 0.5 = 1080.5, which becomes 1080.
            if (holder.rightAvatar?.visibility == View.VISIBLE) {
                if (!TextUtils.isEmpty((message.senderUserId))) {
                    val imageView = holder.rightAvatar!!
                    Glide.with(imageView.context)
                        .load(UserInfoCache.currentUser?.portraitUri)
                        .placeholder(R.drawable.placeholder_corner_360)
                        .error(R.drawable.placeholder_corner_360)
                        .transform(
                            RoundedCorners(
                                ((360.0f * (this as ChatMessageAdapter).context.resources.displayMetrics.density) + 0.5f).toInt()
                            )
                        )
                        .into(imageView)
                }
            } else if (holder.leftAvatar?.visibility == View.VISIBLE) {

                // An empty senderUserId skips avatar loading, so a recycled avatar keeps its last
                // image.
                if (!TextUtils.isEmpty((message.senderUserId))) {
                    val portraitUri = message.userInfo?.portraitUri
                    // Without a cached portrait, the user info is fetched on the IO dispatcher and
                    // stored on message.userInfo, so later binds of this message take the direct
                    // branch. The image is loaded back on Main into the captured holder. The fetch
                    // runs in the chat screen's view scope, so closing the screen cancels it.
                    if (portraitUri == null) {
                        // With no parent or no lifecycle owner, no fetch is started and the avatar
                        // is left as is.
                        parent?.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                            val userInfo = message.senderUserId.userInfo()
                            // The result is stored even when null, so a failed lookup is retried
                            // on the next bind.
                            message.userInfo = userInfo
                            if (userInfo != null) {
                                withContext(Dispatchers.Main) {
                                    // The identity check skips drawing when the row has since been
                                    // rebound to another message. The plain tag then takes the
                                    // user info, separate from the keyed rc_left tag.
                                    holder.leftAvatar?.takeIf { it.getTag(R.id.rc_left) === message }?.let { avatar ->
                                        avatar.tag = userInfo
                                        Glide.with(avatar.context)
                                            .load(userInfo.portraitUri)
                                            .placeholder(R.drawable.placeholder_corner_360)
                                            .error(R.drawable.ic_launcher)
                                            .transform(
                                                RoundedCorners(
                                                    ((360.0f * (this@MessageListAdapter as ChatMessageAdapter).context.resources.displayMetrics.density) + 0.5f).toInt()
                                                )
                                            )
                                            .into(avatar)
                                    }
                                }
                            }

                        }
                    } else {
                        // The known-portrait path has no placeholder, so the previous image stays
                        // until Glide replaces it.
                        val imageView = holder.leftAvatar!!
                        Glide.with(imageView.context)
                            .load(portraitUri)
                            .error(R.drawable.placeholder_corner_360)
                            .transform(
                                RoundedCorners(
                                    ((360.0f * (this as ChatMessageAdapter).context.resources.displayMetrics.density) + 0.5f).toInt()
                                )
                            )
                            .into(imageView)
                    }
                }


            }

            // One listener instance serves both avatars. The warning icon gets a listener
            // capturing this position, message and row view.
            val avatarClickListener = MessageClickListener(
                message,
                this as ChatMessageAdapter
            )
            holder.rightAvatar?.setOnClickListener(avatarClickListener)
            holder.leftAvatar?.setOnClickListener(avatarClickListener)
            holder.warning?.setOnClickListener(
                ItemClickListener(
                    this as ChatMessageAdapter,
                    position,
                    message,
                    view
                )
            )

            // showTime stays false when timestamps are disabled or the tag hides the row, so the
            // time view ends up GONE.
            var showTime = false
            if (!(this as ChatMessageAdapter).hideTime && !tag.hide) {
                holder.time?.text = run {
                    val time = message.sentTime
                    val context = view.context
                    // A sentTime of zero or below gives empty text.
                    if (time <= 0) {
                        ""
                    } else {
                        val date = Date(time)
                        val category = dateCategory(date)
                        val now = System.currentTimeMillis()
                        val calendarNow = Calendar.getInstance()
                        val calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(time)
                        calendarNow.setTimeInMillis(now)
                        // Month, year and week-of-month of the message and of now feed the
                        // weekday-or-date choice in the 2014 branch.
                        val month = calendar[Calendar.MONTH]
                        val year = calendar[Calendar.YEAR]
                        val week = calendar[Calendar.WEEK_OF_MONTH]
                        val monthNow = calendarNow[Calendar.MONTH]
                        val yearNow = calendarNow[Calendar.YEAR]
                        val weekNow = calendarNow[Calendar.WEEK_OF_MONTH]
                        // 6: time only, 15: "yesterday" and time, 2014: date and time
                        when (category) {
                            6 -> time.formatTime(context)
                            15 -> "${
                                context.resources.getString(R.string.rc_yesterday_format)
                            } ${time.formatTime(context)}"

                            2014 -> {
                                // Category 2014 chain: same year, month and week-of-month gives
                                // the weekday name, with calendar[7] as DAY_OF_WEEK where 1 is
                                // Sunday. Same year otherwise gives month and day. Any other year
                                // adds the year. The CN country uses localized unit strings and
                                // other locales use numeric patterns.
                                val s =
                                    if (year == yearNow) if (month == monthNow && week == weekNow) when (calendar[7]) {
                                        1 -> context.resources.getString(R.string.rc_sunsay_format)
                                        2 -> context.resources.getString(R.string.rc_monday_format)
                                        3 -> context.resources.getString(R.string.rc_tuesday_format)
                                        4 -> context.resources.getString(R.string.rc_wednesday_format)
                                        5 -> context.resources.getString(R.string.rc_thuresday_format)
                                        6 -> context.resources.getString(R.string.rc_friday_format)
                                        7 -> context.resources.getString(R.string.rc_saturday_format)
                                        else -> ""
                                    } else {
                                        if (context.resources.configuration.locale.country == "CN") date.formatDate(
                                            "M${
                                                context.resources.getString(R.string.rc_month_format)
                                            }d${
                                                context.resources.getString(R.string.rc_day_format)
                                            }"
                                        ) else date.formatDate(
                                            "M/d"
                                        )
                                    } else {
                                        if (context.resources.configuration.locale.country == "CN") date.formatDate(
                                            "yyyy${
                                                context.resources.getString(R.string.rc_year_format)
                                            }M${
                                                context.resources.getString(R.string.rc_month_format)
                                            }d${
                                                context.resources.getString(R.string.rc_day_format)
                                            }"
                                        ) else date.formatDate(
                                            "M/d/yy"
                                        )
                                    }
                                "$s ${time.formatTime(context)}"
                            }

                            else -> {
                                // Any category other than 6, 15 or 2014 sets the text to null.
                                null
                            }
                        }
                    }
                }
                // The first row shows its time unless its content is a HistoryDividerMessage.
                showTime = if (position == 0) {
                    !(message.message != null && message.message.content != null && (message.message.content is HistoryDividerMessage))
                } else {
                    (run {
                        val current = message.sentTime
                        val before = (this as ChatMessageAdapter).getItem(position - 1)!!.sentTime
                        dateCategory(Date(current)) != dateCategory(Date(before)) ||
                                current - before > 3 * 60 * 1000
                    })
                }
            }
            // Applied on every bind that has a tag, so a recycled row never keeps a stale
            // timestamp visibility.
            holder.time?.visibility = if (showTime) View.VISIBLE else View.GONE
        }
        return view
    }
}
