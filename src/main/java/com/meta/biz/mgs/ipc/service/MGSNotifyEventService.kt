package com.meta.biz.mgs.ipc.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Process
import com.meta.biz.mgs.ipc.MgsIPCNotifyApi
import com.meta.mgsipclib.IMGSNotifyEvent
import timber.log.Timber

/**
 * The multiplayer IPC service. A game binds it by [ACTION_MGS_IPC] and gets the feature service
 * (MgsIPCServiceImpl); the app's own processes bind it by class and get the channel that hands events on to the
 * game they are meant for.
 */
class MGSNotifyEventService : Service() {

    companion object {
        const val ACTION_MGS_IPC = "com.meta.biz.mgs.ipc.action.MGS_IPC_SERVICE"
    }

    private val notifyEvent = object : IMGSNotifyEvent.Stub() {
        override fun notifyEvent(eventName: String, gameId: String, event: String?) {
            if (Binder.getCallingUid() != Process.myUid()) {
                Timber.tag("MGSNotifyEventService").w("notifyEvent ignored from uid:%d", Binder.getCallingUid())
                return
            }
            MgsIPCNotifyApi.INSTANCE.notifyEvent(gameId, eventName, event ?: "")
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        Timber.tag("MGSNotifyEventService").d("onBind action:%s", intent?.action)
        return if (intent?.action == ACTION_MGS_IPC) MgsIPCServiceImpl else notifyEvent
    }

    override fun onDestroy() {
        super.onDestroy()
        MgsIPCServiceImpl.onDestroy()
    }
}
