package app.interactor

import android.app.Application
import app.account.storage.AppKvStore
import app.data.remote.DataApiService
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.core.context.GlobalContext

/**
 * Sends invites and shares to WeChat: holds the WeChat API that they go out through (the one WxModule registers
 * with the app id), made on first use.
 */
class InviteWxHelper(
    private val application: Application,
    private val repository: DataApiService,
    private val metaKV: AppKvStore,
) {
    @JvmField
    val wxApi: Lazy<IWXAPI> = lazy { GlobalContext.get().get<IWXAPI>() }
}
