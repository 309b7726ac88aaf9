package app.startup.diagnostics

import android.content.Intent
import app.pandora.RemoteConfig
import app.start.BackendApplication
import app.start.MainStartTest
import com.meta.box.ui.main.MainActivity
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Crash capture and report: the xCrash that the start-up sets up (task xCrash) takes a crash of one of the
 * app's threads; its log's stack is reported as a crash event of the process's crash type, with the exception's line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendApplication.Agreed::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CrashCaptureTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aCrashOfAnAppThreadIsReportedWithItsExceptionLine() {
        MainStartTest.start(Intent(app, MainActivity::class.java))
        for (i in 0 until 10) if (CrashReporter.crashDataParser == null) MainStartTest.settle(null)
        val reported = CopyOnWriteArrayList<Map<String, Any?>>()
        RemoteConfig.eventInterceptors.add { if (it.descriptor.kind == "JAVA_CRASH") reported.add(HashMap(it.params)) }

        val crashing = Thread { throw IllegalStateException("boom") }
        crashing.start()
        crashing.join()
        for (i in 0 until 10) if (reported.isEmpty()) MainStartTest.settle(null)

        val event = reported.single()
        assertEquals("java.lang.IllegalStateException: boom", event["errorMessage"])
        assertTrue((event["errorStack"] as String).contains("java.lang.IllegalStateException: boom"))
        assertEquals(app.packageName, event["packageName"])
    }
}
