package com.meta.box.ui.youthslimit

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.account.storage.AppKvStore
import app.cache.SimpleDiskLruCache
import app.data.remote.DataApiService
import app.data.repository.RepositoryImpl
import app.di.RetrofitClientDefinition
import app.di.YouthsHomeViewModelFactory
import app.interactor.DeviceInteractor
import app.remote.api.MetaApiService
import com.meta.box.data.local.AppDatabase
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import retrofit2.Retrofit
import standin.backend.BackendServer

/** Job 97: the youth home lists the games the back end offers in youth mode, through its view model and the data layer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class YouthsHomeTest {
    private val backend = BackendServer()
    private lateinit var db: AppDatabase

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        backend.close()
    }

    @Test
    fun youthHomeShowsTheYouthGames() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        val kv = AppKvStore()
        kv.configKv.putString("BASE_URL", backend.baseUrl)
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        stopKoin()
        startKoin {
            modules(module {
                single { kv }
                single { OkHttpClient() }
                single<Retrofit> { RetrofitClientDefinition.INSTANCE.invoke(this, it) }
                single<DataApiService> {
                    RepositoryImpl(get<Retrofit>().create(MetaApiService::class.java), kv, db, db.metaUserDao(), db.metaAppDao(),
                        db.metaMyGameDao(), SimpleDiskLruCache(app), DeviceInteractor(kv, app), db.metaSimpleUserDao())
                }
                viewModel { YouthsHomeViewModelFactory.INSTANCE.invoke(this, it) as YouthsHomeViewModel }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = YouthsHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val adapter = page.binding.rv.adapter as YouthsHomeAdapter
        val end = System.currentTimeMillis() + 10_000
        while (adapter.data.isEmpty()) {
            assertTrue("timed out waiting for the youth games", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val youthGames = backend.games.getGames().filter { it.tags.contains("休闲") }.map { it.name }
        assertEquals(youthGames, adapter.data.map { it.displayName })
    }
}
