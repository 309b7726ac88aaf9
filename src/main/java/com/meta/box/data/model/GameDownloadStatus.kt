package com.meta.box.data.model

enum class GameDownloadStatus {
    STATE_NORMAL,
    STATE_DOWNLOADING,
    STATE_LAUNCHING,
}
