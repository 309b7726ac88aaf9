package com.meta.biz.mgs.ipc.consts

/**
 * The features a game may call over IPC; each is a method of the same name in MgsManager.
 */
object CpFeatureConst {
    const val LOGIN = "login"
    const val JOIN_ROOM = "joinRoom"
    const val LEAVE_ROOM = "leaveRoom"
    const val JOIN_TEAM = "joinTeam"
    const val LEAVE_TEAM = "leaveTeam"
    const val ROOM_PARAMS = "roomParams"
    const val CP_LOGIN_RESULT = "cpLoginResult"
    const val EXPAND_FLOAT_VIEW = "expandFloatViewFromCP"
    const val CLOSE_FLOAT_VIEW = "closeFloatViewFromCP"
    const val SHOW_USER_CARD = "showUserCard"
    const val QUIT_GAME = "quitGame"
    const val PAY = "pay"
    const val REPORT_LOG_INFO = "reportLogInfo"

    val featureList: List<String> = listOf(
        LOGIN, JOIN_ROOM, LEAVE_ROOM, JOIN_TEAM, LEAVE_TEAM, ROOM_PARAMS, CP_LOGIN_RESULT,
        EXPAND_FLOAT_VIEW, CLOSE_FLOAT_VIEW, SHOW_USER_CARD, QUIT_GAME, PAY, REPORT_LOG_INFO,
    )
}
