package com.meta.biz.mgs.ipc.service

import com.meta.biz.mgs.data.model.MgsAppInfo
import timber.log.Timber

/**
 * Forgets the game [packageName] and the callbacks it registered under its api key.
 */
internal fun AppInfoCleanup(packageName: String, appInfo: MgsAppInfo) {
    Timber.tag("MgsIPCServiceImpl").d("destroy packageName:%s apiKey:%s", packageName, appInfo.apiKey)
    MgsIPCServiceImpl.mClientCallbackMap.remove(appInfo.apiKey)?.kill()
    MgsIPCServiceImpl.mClientNotifyEventMap.remove(appInfo.apiKey)?.kill()
    MgsIPCServiceImpl.appInfoMap.remove(packageName)
}
