package ads.manager

import android.app.Application
import app.di.AppServiceDefinition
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
}
