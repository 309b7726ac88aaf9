package app.interactor

/**
 * Takes the OAID that the device-id SDK hands back: keeps it for the next starts (the key start-up reads first) and
 * posts it to those waiting for it.
 */
class OaidCallback(private val interactor: DeviceInteractor) : (String?) -> Unit {
    override fun invoke(oaid: String?) {
        if (oaid.isNullOrEmpty()) return
        interactor.cachedDeviceId = oaid
        interactor.metaKV.deviceIdStore.mmkv.putString("key_android_oaid", oaid)
        interactor.pendingLiveData.postValue(oaid)
    }
}
