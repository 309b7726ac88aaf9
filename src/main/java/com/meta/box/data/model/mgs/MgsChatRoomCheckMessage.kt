package com.meta.box.data.model.mgs

/**
 * A room chat line sent for the server's content check before it is shown.
 */
class MgsChatRoomCheckMessage {
    var chatroomId: String? = null
    var gameId: String? = null
    var imMsg: ImMsg? = null

    class ImMsg {
        var imContent: ImContent? = null

        class ImContent {
            var content: String? = null
        }
    }
}
