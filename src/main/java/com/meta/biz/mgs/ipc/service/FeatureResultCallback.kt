package com.meta.biz.mgs.ipc.service

import com.meta.mgsipclib.bean.MgsResult

/**
 * Answers a game's feature call: the JSON result goes back to the game's callbacks with the call's request code.
 */
class FeatureResultCallback(
    private val mgsResult: MgsResult,
    private val apiKey: String,
    private val featureName: String,
) : (String) -> Unit {
    override fun invoke(json: String) {
        mgsResult.jsonData = json
        MgsIPCServiceImpl.notifyCallback(apiKey, featureName, mgsResult)
    }
}
