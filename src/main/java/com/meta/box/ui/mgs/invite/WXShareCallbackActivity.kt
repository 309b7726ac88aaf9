package com.meta.box.ui.mgs.invite

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.share.ShareHelper
import com.meta.box.data.model.share.WeChatShareBean

/**
 * Shares a game room to WeChat from an activity of its own (the share starts from the game's invite dialog, which
 * has no activity): to a friend, or to the moments when is_share_friend is false.
 */
class WXShareCallbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("share_title").orEmpty()
        val url = intent.getStringExtra("share_jump_url").orEmpty()
        val desc = intent.getStringExtra("share_subtitle").orEmpty()
        val icon = intent.getStringExtra("share_icon").orEmpty()
        val gamePackage = intent.getStringExtra("share_game_package_name")
        if (intent.getBooleanExtra("is_share_friend", true)) {
            ShareHelper.INSTANCE.shareWeChatFriend(this, title, desc, icon, url, gamePackage)
        } else {
            ShareHelper.INSTANCE.shareWeChat(this, WeChatShareBean.WechatScene.MOMENTS, title, desc, icon, url, gamePackage)
        }
        finish()
    }
}
