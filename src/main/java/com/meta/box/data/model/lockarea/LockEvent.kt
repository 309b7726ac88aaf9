package com.meta.box.data.model.lockarea

/**
 * The moments at which lock keys are asked for again.
 */
enum class LockEvent(val value: String) {
    APP_START("app_start"),
    OVERRIDE_INSTALL("override_install"),
    GAME_START("game_start"),
    GAME_TO_APP("game_to_app"),
}
