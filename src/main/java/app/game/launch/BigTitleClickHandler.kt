/*
 * Handles a tap on a video feed item's big title. Items without a game do nothing. Otherwise the
 * callback is asked whether the game needs an update. If it does, the fragment opens the game
 * detail page. If not, a ResIdBean is built from the view model's feed data, tagged with
 * click_source 1 and the package name, and passed to the callback's start-game handler.
 */
package app.game.launch

import com.meta.box.function.analytics.resid.ResIdBean

class BigTitleClickHandler(val videoItemHandler: VideoFeedItemBinder) {
    // 处理大标题的点击事件
    suspend fun handleBigTitleClick() {
        val jumpGameInfo = videoItemHandler.videoItem.game
        if (jumpGameInfo == null) return

        val callback = videoItemHandler.callback
        // A null callback counts as no update needed. The start branch is then taken, but its
        // final call is also skipped because the callback is null.
        val readyToUpdate = callback?.isNeedUpdate(
            videoItemHandler.videoFragment.requireContext(),
            jumpGameInfo.toMetaAppInfoEntity()
        ) ?: false
        if (readyToUpdate) {
            videoItemHandler.videoFragment.toGameDetail(1) // 跳到游戏详情页
        } else {
            val resIdBean = ResIdBean(
                videoItemHandler.viewModel.getVideoFeedResIdBean(
                    videoItemHandler.videoItem,
                    videoItemHandler.position
                )
            )
            resIdBean.setExtraParam(
                mutableMapOf<String, Any>(
                    "click_source" to 1,
                    "pkgName" to jumpGameInfo.packageName
                )
            )
            videoItemHandler.callback?.handleStartGameClicked(resIdBean)
        }
    }
}
