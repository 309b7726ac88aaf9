/*
 * Floating popup that lists room messages in a RecyclerView and moves its window to a vertical
 * offset it is given. On show it replays the service's current live messages, then registers the
 * controller as a listener, and on dismiss it unregisters it. Each loaded or added message updates
 * the adapter and, while the popup is visible, posts a delayed DeferredRoomUpdate. Above API 28
 * the popup uses a different layout with a LinearLayout root, and otherwise a RelativeLayout root.
 */
package app.mgs.message

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.evlarex.popup.BasePopupView
import app.evlarex.popup.PopupLayoutFactory
import app.mgs.listener.MgsCountListener
import com.zalvovan.ant.R
import com.meta.box.data.model.mgs.MGSMessage
import com.meta.box.ui.mgs.adapter.MgsMessageAdapter
import timber.log.Timber

@Suppress("NAME_SHADOWING")
class MgsMessageView(
    private val metaApp: Application,
    @JvmField val countListener: MgsCountListener
) : BasePopupView(), RoomMessageListener {

    /**
     * Changed only by setViewVisibility, and while false, message updates skip the count refresh
     * and the deferred update.
     */
    private var visible = false

    private var llMessage: LinearLayout? = null
    private lateinit var rlMessage: RelativeLayout
    private var atBottom = false
    /**
     * Last vertical offset, starting at 70dp in pixels: density 3 gives 210 + 0.5 = 210.5, which
     * truncates to 210. updatePosition overwrites it.
     */
    private var height = (metaApp.resources.displayMetrics.density * 70 + 0.5f).toInt()
    private lateinit var messageAdapter: MgsMessageAdapter
    private lateinit var ryMessage: RecyclerView
    private var windowParams: WindowManager.LayoutParams? = null
    private var messageCount = 0
    private val controller: RoomListenerImpl by lazy { RoomListenerImpl(this) }

    private fun getLayoutId(): Int {
        return if (isAfterTen()) {
            Timber.d("MGS_MESSAGE_VIEW %s", isAfterTen())
            R.layout.meta_mgs_view_message_afterten
        } else {
            Timber.d("MGS_MESSAGE_VIEW %s", isAfterTen())
            R.layout.meta_mgs_view_message
        }
    }

    override fun getPortraitLayout(): Int = getLayoutId()
    override fun getLandscapeLayout(): Int = getLayoutId()
    override fun getGravityMode(): Int = 1

    override fun dismissView() {
        controller.service.removeListener(controller)
        super.dismissView()
    }

    override fun showView() {
        // Replays the current live messages before registering, so the list is filled even if no
        // new message arrives. If the controller has no listener, nothing is replayed.
        controller.listener?.onMessagesLoaded(controller.service.liveMessages.value)
        controller.service.addListener(controller)
    }

    override fun bindView(view: View) {
        if (isAfterTen()) {
            llMessage = view.findViewById(R.id.meta_mgs_ll_message_after)
        } else {
            // rlMessage is lateinit and set only here, so getMessageView reads it only on API 28
            // and lower.
            rlMessage = view.requireViewById(R.id.meta_mgs_rl_message)
        }
        // Reads the real screen size of the activity's display
        val context = activity
        if (context != null) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val defaultDisplay = windowManager.defaultDisplay
            val metrics = if (defaultDisplay != null) {
                try {
                    DisplayMetrics().also { defaultDisplay.getRealMetrics(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            val size = if (metrics == null) null else intArrayOf(metrics.widthPixels, metrics.heightPixels)
            if (size != null) {
                val width = size[0]
                val height = size[1]
            }
        }

        // updatePosition writes y into these params, and while they are null it skips the y change
        // but still calls updateViewLayout.
        windowParams = PopupLayoutFactory.SingletonHolder.INSTANCE.createLayoutParams(metaApp, 1)


        messageAdapter = MgsMessageAdapter(R.layout.item_mgs_message)
        ryMessage = view.requireViewById(R.id.ry_mgs_message)
        ryMessage.adapter = messageAdapter
        messageAdapter.setOnItemClickListener(RoomItemClickListener(this))
    }


    fun isAfterTen(): Boolean {
        val version = Build.VERSION.SDK_INT
        val levelSDK = Build.VERSION_CODES.P
        Timber.d("MGS_MESSAGE_VIEW %s %s", version, 10)
        // True only for API levels above 28 (Android 9), so Android 10 and later.
        return version > levelSDK
    }

    fun getMessageView(): View? {
        return if (isAfterTen()) llMessage else rlMessage
    }

    fun refreshCountAndScroll() {
        if (visible) {
            // A null adapter list counts as zero messages.
            messageCount = messageAdapter.data?.size ?: 0
            scrollAfterLayout(null)
        }
    }

    fun updatePosition(
        verticalScroll: Int,
        atBottom: Boolean,
        block: ((Int) -> Unit)?
    ) {

        // The offset and flag are stored even when the view is detached, so the next
        // scrollAfterLayout posts them again.
        height = verticalScroll
        this.atBottom = atBottom
        val view = getMessageView()
        if (view != null && view.isAttachedToWindow) {
            val viewHeight = getMessageView()?.height ?: 0
            // At the bottom, the window's top sits one view height above the offset: offset 500
            // and height 120 give y 380. Offset 80 would give -40, which is clamped to 0.
            if (atBottom) {
                windowParams?.also { windowParams ->
                    if (verticalScroll - viewHeight < 0) {
                        windowParams.y = 0
                    } else {
                        windowParams.y = verticalScroll - viewHeight
                    }
                }
                Timber.d(
                    "MGS_MESSAGE_屏幕中的位置 height:%s y:%s (y - height):%s",
                    viewHeight,
                    verticalScroll,
                    verticalScroll - viewHeight
                )
            } else {
                windowParams?.also { windowParams ->
                    windowParams.y = verticalScroll
                }
                Timber.d("MGS_MESSAGE_屏幕中的位置 height:%s y:%s", viewHeight, verticalScroll)
            }

            // Pushes the new y to the window manager, and nothing moves if there is no activity.
            activity?.windowManager?.updateViewLayout(view, windowParams)
            // The caller receives the measured view height, which is 0 if the view reports none.
            block?.invoke(viewHeight)

            // The list is scrolled toward its end only when it holds more than one message.
            if (messageAdapter.data.size > 1) {
                ryMessage.smoothScrollToPosition(messageAdapter.data.size)
            }
        }
    }


    fun scrollAfterLayout(block: ((Int) -> Unit)?) {
        // Posting with a 100 ms delay on the message view runs the update after pending layout. It
        // captures the current height and atBottom values, and nothing is posted while there is no
        // message view.
        getMessageView()?.postDelayed(
            DeferredRoomUpdate(
                this,
                height,
                atBottom,
                block
            ), 100
        )
    }


    fun setViewVisibility(visibility: Int) {
        Timber.d("mgs_message_view %s  %s", visibility, View.GONE)
        getMessageView()?.visibility = visibility
        // Any value other than GONE, including INVISIBLE, counts as visible.
        visible = View.GONE != visibility
    }

    override fun onMessagesLoaded(messageList: List<MGSMessage>?) {
        // Clearing first makes a load replace the list, and a null list leaves it empty.
        messageAdapter.data.clear()
        messageAdapter.addData(messageList ?: arrayListOf())
        refreshCountAndScroll()
    }

    override fun onMessageAdded(value: MGSMessage) {
        // Appends a single message without clearing, unlike onMessagesLoaded.
        messageAdapter.addData(value)
        refreshCountAndScroll()
    }
}
