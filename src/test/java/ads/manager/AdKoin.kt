package ads.manager

import android.app.Application
import app.account.storage.AppKvStore
import app.analytics.featuregroup.AbTestManager
import app.data.remote.MetaDataApiService
import app.di.AppServiceDefinition
import app.interactor.DeviceInteractor
import app.interactor.JerryAdInteractor
import app.pandora.RemoteConfig
import app.pandora.remote.ConfigApi
import app.pandora.remote.ConfigRepository
import com.meta.box.data.base.DataResult
import java.lang.reflect.Proxy
import com.tencent.mmkv.MMKV
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** Starts MMKV and Koin with the app's ad-free rights definition (the binding of the app's module) for the ad pages. */
object AdKoin {
    @JvmStatic
    fun start(app: Application) {
        MMKV.initialize(app)
        if (GlobalContext.getOrNull() != null) {
            stopKoin()
        }
        startKoin {
            modules(module {
                single<Application> { app }
                single { AppServiceDefinition.INSTANCE.invoke(this, it) }
            })
        }
    }

    /**
     * Also the app's key-value stores, device info and a data repository whose banner check lists
     * every game (the hot splash and the in-game banner read them).
     */
    @JvmStatic
    fun startWithStores(app: Application) {
        start(app)
        val repository = Proxy.newProxyInstance(MetaDataApiService::class.java.classLoader, arrayOf(MetaDataApiService::class.java)) { proxy, method, args ->
            when (method.name) {
                "checkNameAvailable" -> DataResult.success(true)
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "MetaDataApiService"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as MetaDataApiService
        GlobalContext.get().loadModules(listOf(module {
            single { AppKvStore() }
            single { repository }
            single { JerryAdInteractor(get()) }
            single { DeviceInteractor(get(), app) }
        }))
    }

    /** The remote config as the app keeps it after a fetch: [json] maps each key to {"value": ...}. */
    @JvmStatic
    fun remoteConfig(json: String) {
        val kv = MMKV.mmkvWithID("test_remote_config", 2)!!
        kv.putString("key_ab_config_json", json)
        val api = Proxy.newProxyInstance(ConfigApi::class.java.classLoader, arrayOf(ConfigApi::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as ConfigApi
        RemoteConfig.abTestManager = AbTestManager(ConfigRepository(kv, api, RemoteConfig.CommonParams(HashMap()), emptyList()))
    }
}
