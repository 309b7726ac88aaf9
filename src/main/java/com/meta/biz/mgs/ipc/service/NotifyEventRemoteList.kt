package com.meta.biz.mgs.ipc.service

import android.os.RemoteCallbackList
import com.meta.mgsipclib.IMgsIPCNotifyEvent
import timber.log.Timber

/**
 * The event receivers of one game; when the game's process dies its key is freed, so the game can register
 * again.
 */
class NotifyEventRemoteList : RemoteCallbackList<IMgsIPCNotifyEvent>() {
    override fun onCallbackDied(callback: IMgsIPCNotifyEvent?, cookie: Any?) {
        Timber.tag("MgsIPCServiceImpl").i("notify event died apiKey:%s", cookie)
        (cookie as? String)?.let { MgsIPCServiceImpl.mClientNotifyEventMap.remove(it, this) }
    }
}
