/*
 * Builds and shows two in-game dialogs: a quit-game confirmation and a player profile card. Both
 * read the activity through a weak reference and return without showing anything once it is gone.
 * Both also pick a landscape or portrait layout by comparing the real display width with its
 * height. Only the profile card is tracked in the shared currentDialog field: opening a new card
 * first dismisses the old one, and the card's dismiss listener and reportAndDismiss clear the
 * field. The card's buttons, and the card being shown, send analytics events built from the game
 * entity.
 */
package app.mgs.intercept

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import app.analytics.createEvent
import app.analytics2.EventNames
import app.dev.dialog.DialogFactory
import com.meta.box.util.extension.setOnThrottledClickListener as setDebouncedClick
import app.floatingball.FloatingBallActions
import app.mgs.dialog.MgsRoomDialog
import app.mgs.listener.MgsPlayerListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.zalvovan.ant.R
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.databinding.DialogMgsPlayerInfoBinding
import com.meta.box.databinding.DialogMgsPlayerInfoLandBinding
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference

object MgsDialogs {

    /**
     * Holds the profile card shown last; showQuitGameDialog never reads or writes it.
     */
    @JvmField
    var currentDialog: Dialog? = null

    fun showQuitGameDialog(
        normalStyle: Boolean,
        mActivity: WeakReference<Activity>,
        metaApp: Application,
        floatingBall: FloatingBallActions?,
        callBack: (quitGame: Boolean) -> Unit,
    ) {
        val context = mActivity.get() ?: return
        // A mutable holder is filled by whichever branch runs below, and the same holder is handed
        // to both button listeners.
        val dialog = Ref.ObjectRef<Dialog>()
        // normal 游戏点击的关闭弹窗
        if (normalStyle) {
            dialog.element =
                MgsRoomDialog(
                    context,
                    metaApp,
                    R.layout.dialog_quit_game_normal,
                    true, null,
                    Gravity.CENTER,
                    WRAP_CONTENT,
                    WRAP_CONTENT, 0x10
                )

        } else {

            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)?.defaultDisplay
            val metrics = display?.let {
                try {
                    DisplayMetrics().also {
                        display.getRealMetrics(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // A failed or missing metrics read counts as portrait, and so do equal sides because
            // the test is strict: 2400x1080 is landscape, while 1080x2400 and 1080x1080 are not.
            val isLandscape = metrics != null && metrics.widthPixels > metrics.heightPixels
            val layoutRes = if (isLandscape) {
                R.layout.dialog_mgs_quit_game_land
            } else {
                R.layout.dialog_mgs_quit_game
            }
            // Landscape centres the dialog; portrait anchors it to the bottom edge.
            val gravity = if (isLandscape) Gravity.CENTER else Gravity.BOTTOM
            dialog.element = MgsRoomDialog(context, metaApp, layoutRes, true, null, gravity, 0, 0, 0xD0)
        }
        // The safe calls mean that a layout lacking either button gets no listener for it, and the
        // dialog is still shown.
        dialog.element?.findViewById<TextView>(R.id.tv_quit_game_cancel)?.setOnClickListener(CancelDialogClickListener(dialog, callBack))
        dialog.element?.findViewById<TextView>(R.id.tv_quit_game_confirm)?.setOnClickListener(LaunchMainClickListener(floatingBall, metaApp, callBack, dialog))
        dialog.element?.show()
    }

    fun showPlayerInfoDialog(
        data: MgsPlayerInfo,
        isSelf: Boolean,
        mWeakActivity: WeakReference<Activity>,
        metaApp: Context,
        entity: MetaAppInfoEntity?,
        listener : MgsPlayerListener,
    ) {
        val activity = mWeakActivity.get() ?: return
        // The old card is closed before the new one is built, so it closes even when creation
        // below yields nothing.
        currentDialog?.dismiss()
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)?.defaultDisplay
        val metrics = display?.let {
            try {
                DisplayMetrics().also {
                    display.getRealMetrics(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        val isLandscape = metrics != null && metrics.widthPixels > metrics.heightPixels


        // When createDialog returns null, the apply block is skipped: nothing is shown, no event
        // is sent, and currentDialog ends up null.
        currentDialog = if (isLandscape) {
            DialogFactory.createDialog(DialogFactory.INSTANCE,
                activity,
                metaApp,
                DialogMgsPlayerInfoLandBinding.inflate(LayoutInflater.from(metaApp)).root,
                true, 0f,
                Gravity.CENTER,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0x10
            )
        } else {
            DialogFactory.createDialog(DialogFactory.INSTANCE,
                activity,
                metaApp,
                DialogMgsPlayerInfoBinding.inflate(LayoutInflater.from(metaApp)).root,
                true, 0f,
                Gravity.BOTTOM,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0x10
            )
        }?.apply {
            // The identity check keeps a late dismiss of an older card from clearing the field
            // after a newer card has replaced it.
            setOnDismissListener {
                if (currentDialog === this@apply) currentDialog = null
            }
            // Giving these views a listener makes them clickable, so taps on them are consumed
            // here instead of reaching views beneath them.
            requireViewById<ImageView>(R.id.iv_player_head).setDebouncedClick {}
            requireViewById<View>(R.id.iv_dialog_bg).setDebouncedClick {}
            requireViewById<View>(R.id.iv_close_dialog).setDebouncedClick {
                reportAndDismiss(entity, this@apply)
            }
            requireViewById<View>(R.id.viewClickBack).setDebouncedClick {
                reportAndDismiss(entity, this@apply)
            }
            // The first matching check wins; a player who is neither boy nor girl gets resource 0,
            // which leaves the sex icon without a background.
            val genderIVDrawableId = when {
                data.playerIsBoy() -> R.drawable.sex_boy
                data.playerIsGirl() -> R.drawable.sex_girl
                else -> 0
            }

            val tvPlayerSignature: TextView = requireViewById(R.id.tv_player_personal_signature)
            val iv_player_head = requireViewById<ImageView>(R.id.iv_player_head)
            requireViewById<ImageView>(R.id.iv_player_sex).setBackgroundResource(genderIVDrawableId)

            Glide.with(metaApp)
                .load(data.avatar)
                .transform(CircleCrop())
                .into(iv_player_head)
            findViewById<TextView>(R.id.tv_player_name)?.text = data.nickname
            // The signature and the placeholder view are driven by the same null-or-empty test, so
            // exactly one of them is visible.
            tvPlayerSignature.isVisible = !data.signature.isNullOrEmpty()
            tvPlayerSignature.text = data.signature
            val tvPlayerInfoMetaNumber = requireViewById<TextView>(R.id.tvPlayerInfoMetaNumber)
            tvPlayerInfoMetaNumber.text = metaApp.getString(R.string._233_number_formatted, data.metaNumber)

            // the placeholder takes the signature's place when there is none
            requireViewById<View>(R.id.space_placeholder_myself).isVisible = data.signature.isNullOrEmpty()

            val tvAddFriend = requireViewById<TextView>(R.id.tv_add_friend)
            // Hidden on the player's own card; otherwise it is enabled only when the data allows a
            // request and the listener reports the player ready.
            tvAddFriend.isVisible = !isSelf
            tvAddFriend.isEnabled = data.canApplyForFriend() && listener.isPlayerReady()

            // The order sets the precedence: a not-ready player gets status 2 even when the target
            // is a guest or already a friend, and a guest who is also a friend gets 1.
            val (text, status) = when {
                !listener.isPlayerReady() -> R.string.login_for_add_friend to 2
                data.visitor -> R.string.unable_to_add_guest_as_friend to 1
                data.isFriend -> R.string.already_is_friend to 3
                data.friendRelation == 1 -> R.string.meta_mgs_apply to 0
                else -> R.string.friend_add to 4
            }
            tvAddFriend.text = metaApp.getString(text)
            // With a null entity, gameName becomes empty while the other fields become the text
            // "null". Location carries the package name here.
            val param = hashMapOf(
                "gameName" to entity?.displayName.orEmpty(),
                "gameId" to entity?.id.toString(),
                "gamepkg" to entity?.packageName.toString(),
                "location" to entity?.packageName.toString(),
                "status" to status
            )
            // The status in param is fixed when the card is built, while readiness is checked
            // again at click time.
            tvAddFriend.setDebouncedClick {
                if (!listener.isPlayerReady()) {
                    // The toast is skipped if the activity has been collected, but the login event
                    // is still sent.
                    val tmpActivity = mWeakActivity.get()
                    val message = metaApp.getString(R.string.login_for_add_friend)
                    if (tmpActivity != null) {
                        Toast.makeText(tmpActivity, message, Toast.LENGTH_SHORT)
                            .show()
                    }
                    EventNames.eventClickGameLogin.createEvent()
                        .putParams(param)
                        .send()
                } else {
                    // Hands the shown player to the listener, then records the click with a fixed
                    // card location instead of the package name.
                    listener.onPlayerChanged(data)
                    EventNames.eventMgsClickAddFriend.createEvent().apply {

                        putParam("gameName", entity?.displayName.orEmpty())
                        putParam("gameId", entity?.id.toString())
                        putParam("gamepkg", entity?.packageName.toString())
                        putParam("location", "user_info_card")

                    }.send()
                }

            }
            // The show event is sent only after show() and reuses the same param map as the login
            // click.
            show()

            EventNames.eventShowUserCard.createEvent()
                .putParams(param)
                .send()
        }
    }

    /**
     * Handles both close paths of the profile card; it is never used for the quit dialog.
     */
    private fun reportAndDismiss(
        entity: MetaAppInfoEntity?,
        dialog: Dialog,
    ) {
        // Unlike the card's own param, displayName uses toString, so a null entity yields "null"
        // for every field.
        val param = mapOf(
            "gameName" to entity?.displayName.toString(),
            "gameId" to entity?.id.toString(),
            "gamepkg" to entity?.packageName.toString(),
        )
        EventNames.eventClickCloseMgsUser.createEvent()
            .putParams(param)
            .send()
        // Dismissing fires the card's listener, which already clears currentDialog when it
        // matches. The next line clears it without that check, so it also drops a newer card's
        // reference if a stale dialog is passed in.
        dialog.dismiss()
        currentDialog = null
    }

}
