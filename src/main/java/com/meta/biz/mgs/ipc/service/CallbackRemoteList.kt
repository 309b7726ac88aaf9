package com.meta.biz.mgs.ipc.service

import android.os.RemoteCallbackList
import com.meta.mgsipclib.IMgsIPCCallback
import timber.log.Timber

/**
 * The result callbacks of one game; when the game's process dies its key is freed, so the game can register
 * again.
 */
class CallbackRemoteList : RemoteCallbackList<IMgsIPCCallback>() {
    override fun onCallbackDied(callback: IMgsIPCCallback?, cookie: Any?) {
        Timber.tag("MgsIPCServiceImpl").i("callback died apiKey:%s", cookie)
        (cookie as? String)?.let { MgsIPCServiceImpl.mClientCallbackMap.remove(it, this) }
    }
}
