package app.startup.diagnostics

import app.account.storage.AppKvStore
import app.pandora.RemoteConfig
import app.startup.launcher.StartupProject
import org.koin.core.context.GlobalContext

/** The user: the account's uuid, "" before sign-in. */
class UserInfoInterceptor(private val project: StartupProject) : (RemoteConfig.CommonParams) -> Unit {
    override fun invoke(params: RemoteConfig.CommonParams) {
        val uuid = runCatching { GlobalContext.get().get<AppKvStore>().getResIdStore().getUuid2() }.getOrNull()
        params.put("uuid", uuid.orEmpty())
    }
}
