package com.meta.box.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.deeplink.SchemeJumpUtil
import app.navigation.LoginNavigator
import app.navigation.QrScanLauncher
import app.navigation.WebNavigator
import app.protocol.ProtocolDialogHelper
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.base.BaseMainActivity
import com.zalvovan.ant.R
import core.client.MetaCore
import java.lang.ref.WeakReference

/**
 * The app's single activity. Other screens, games and links open it with a KEY_JUMP_ACTION and
 * its extras; such an intent waits until consent is given and the splash has moved to the main
 * screen.
 */
class MainActivity : BaseMainActivity(), NavController.OnDestinationChangedListener {

    companion object {
        const val KEY_JUMP_ACTION = "KEY_JUMP_ACTION"
        const val KEY_BOTTOM_TAB_ITEM_ID = "KEY_BOTTOM_TAB_ITEM_ID"
        const val KEY_URL = "KEY_URL"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_FROM_GAME_PACKAGE_NAME = "KEY_FROM_GAME_PACKAGE_NAME"
        const val KEY_FROM_GAME_ID = "KEY_FROM_GAME_ID"
        const val KEY_FROM_GAME_NAME = "KEY_FROM_GAME_NAME"
        const val KEY_EXTRA_BUNDLE = "KEY_EXTRA_BUNDLE"
        const val KEY_LOGIN_SOURCE = "KEY_LOGIN_SOURCE"

        const val JUMP_HOME_TAB = 1
        const val JUMP_LOGIN = 2
        const val JUMP_OPEN_URL = 4
        const val JUMP_GAME_DETAIL = 5
        const val JUMP_ID_CARD_SCAN = 6
        const val JUMP_BACK_TO_GAME = 7
        const val JUMP_MGS_INVITE = 8
    }

    private var lastBackPressedTime = 0L

    override fun initViews() {
        MainActivityHolder.activityRef = WeakReference(this)
        getNavController().addOnDestinationChangedListener(this)
    }

    override fun initData() {
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == R.id.main) {
            consumePendingIntentBeforeNotAgreeProtocolOrSplash()
        }
    }

    /** Handles the intent that waited for consent and the splash, if any. */
    fun consumePendingIntentBeforeNotAgreeProtocolOrSplash() {
        val intent = pendingIntent ?: return
        pendingIntent = null
        handleIntent(intent)
    }

    override fun handleIntent(intent: Intent?) {
        intent ?: return
        if (ProtocolDialogHelper.INSTANCE.isProtocolNotAgreed() || getNavController().currentDestination?.id == R.id.splash) {
            pendingIntent = intent
            return
        }
        val host = getNavHostFragment()
        val packageName = intent.getStringExtra(KEY_FROM_GAME_PACKAGE_NAME)
        when (intent.getIntExtra(KEY_JUMP_ACTION, 0)) {
            JUMP_HOME_TAB -> {
                tabViewModel.value.selectTab(intent.getIntExtra(KEY_BOTTOM_TAB_ITEM_ID, 0), intent.extras)
                backToMain()
            }
            JUMP_LOGIN -> {
                val source = intent.getSerializableExtra(KEY_LOGIN_SOURCE) as? LoginSource ?: LoginSource.OTHER
                LoginNavigator.INSTANCE.navigateToLogin(host, R.id.main, packageName, source)
            }
            JUMP_OPEN_URL -> {
                val url = intent.getStringExtra(KEY_URL) ?: return
                WebNavigator.navigateToWeb(host, intent.getStringExtra(KEY_TITLE), url, true, packageName, null, false, false)
            }
            JUMP_GAME_DETAIL -> getNavController().navigate(R.id.gameDetail, intent.getBundleExtra(KEY_EXTRA_BUNDLE))
            JUMP_ID_CARD_SCAN -> com.meta.box.ui.realname.IDCardScanFragment.scan(host, packageName)
            JUMP_BACK_TO_GAME -> if (!packageName.isNullOrEmpty()) MetaCore.get().resumeOrLaunchApp(packageName)
            // the scan of a multiplayer invite's QR card, for the game it came from
            JUMP_MGS_INVITE -> QrScanLauncher.INSTANCE.openQrCodeScan(this, host, "default_qr_code_scan_request", packageName,
                intent.getLongExtra(KEY_FROM_GAME_ID, 0L).toString(), intent.getStringExtra(KEY_FROM_GAME_NAME))
            else -> intent.data?.let { SchemeJumpUtil.parseUriAndJump(this, host, it) }
        }
    }

    private fun backToMain() {
        val controller = getNavController()
        if (!controller.popBackStack(R.id.main, false) && controller.currentDestination?.id != R.id.main) {
            controller.navigate(R.id.main)
        }
    }

    /** A second back press within two seconds leaves the app. */
    fun checkClickBackPressed() {
        val now = System.currentTimeMillis()
        if (now - lastBackPressedTime < 2000) {
            finish()
        } else {
            lastBackPressedTime = now
            app.widget.CustomToast.show(this, R.string.press_again_to_exit)
        }
    }

    override fun onDestroy() {
        getNavController().removeOnDestinationChangedListener(this)
        if (MainActivityHolder.activityRef?.get() === this) {
            MainActivityHolder.activityRef = null
        }
        super.onDestroy()
    }
}
