package com.meta.box.function.metaverse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.metaverse.bridge.DownloadProgressObserver
import app.metaverse.bridge.MetaVerseBootstrap

/**
 * The MetaVerse engine as a screen sees it: whether it is available, how far its download is, and how the last
 * start of a game went (ok, or the engine's message).
 */
class MetaVerseViewModel : ViewModel() {
    val _downloadProgress = MutableLiveData<Float>()
    val downloadProgress: LiveData<Float> = _downloadProgress
    val available: LiveData<Boolean> = MetaVerseBootstrap.locked
    private val _startGame = MediatorLiveData<Pair<Boolean, String>>()
    val startGame: LiveData<Pair<Boolean, String>> = _startGame
    private val progressObserver: Observer<Float?> = DownloadProgressObserver(this) as Observer<Float?>

    /**
     * Follows the engine's download.
     */
    fun listenerDownload() {
        MetaVerseBootstrap._progress.observeForever(progressObserver)
    }

    /**
     * Follows the outcome of the engine's game starts: an empty message is a start that went well.
     */
    fun startGame() {
        _startGame.addSource(MetaVerseBootstrap.message) { message -> _startGame.value = (message.isNullOrEmpty()) to message.orEmpty() }
    }

    override fun onCleared() {
        MetaVerseBootstrap._progress.removeObserver(progressObserver)
        super.onCleared()
    }
}
