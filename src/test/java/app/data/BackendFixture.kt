package app.data

import android.app.Application
import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.repository.RepositoryImpl
import app.di.RetrofitClientDefinition
import app.interactor.DeviceInteractor
import app.remote.api.MetaApiService
import com.meta.box.data.local.AppDatabase
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import standin.backend.BackendServer

/**
 * The data layer as the tests set it up: the back-end stand-in, the key-value store pointed at it through the BASE_URL
 * setting, an in-memory database, and Koin with the app's Retrofit; close() undoes it all. A uuid signs the requests
 * in as that user (the "uuid" header of the app's common header interceptor); extra adds a test's own Koin entries.
 */
class BackendFixture(uuid: String? = null, extra: ModuleDeclaration = {}) : AutoCloseable {
    val app: Application = RuntimeEnvironment.getApplication()
    val backend: BackendServer
    val kv: AppKvStore
    val db: AppDatabase

    init {
        MMKV.initialize(app)
        backend = BackendServer()
        kv = AppKvStore()
        kv.configKv.putString("BASE_URL", backend.baseUrl)
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        stopKoin()
        startKoin {
            modules(module {
                single { kv }
                single {
                    if (uuid == null) OkHttpClient()
                    else OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("uuid", uuid).build()) }.build()
                }
                single { RetrofitClientDefinition.INSTANCE.invoke(this, it) }
                extra()
            })
        }
    }

    val api: MetaApiService get() = GlobalContext.get().get<Retrofit>().create(MetaApiService::class.java)

    /** The app's repository on this fixture's API, store and database. */
    fun repository(device: DeviceInteractor = DeviceInteractor(kv, app)) = RepositoryImpl(api, kv, db, db.metaUserDao(),
        db.metaAppDao(), db.metaMyGameDao(), SimpleDiskLruCache(app), device, db.metaSimpleUserDao())

    override fun close() {
        stopKoin()
        kv.configKv.removeValueForKey("BASE_URL")
        db.close()
        backend.close()
    }
}
