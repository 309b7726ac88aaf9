package app.startup.diagnostics

import app.account.storage.AppKvStore
import app.pandora.RemoteConfig
import app.pandora.event.AnalyticsEvent
import app.startup2.process.ProcessTypes
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 15 (crash capture and report): the start-up's xCrash task hands each crash log to the reporters it registers;
 * the log's stack is reported as a crash event of the process's crash type, with the log's own message, and the log
 * is removed once read.
 */
@RunWith(RobolectricTestRunner::class)
class CrashCaptureTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MMKV.initialize(app)
        val kv = AppKvStore()
        stopKoin()
        startKoin { modules(module { single { kv } }) }
        CrashReporter.init(app, ProcessTypes.baseType) { app.packageName }
        RemoteConfig.tempEventDataList.clear()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun log(vararg lines: String) = File(app.cacheDir, "tombstone_${lines.size}.xcrash").apply {
        writeText(lines.joinToString("\n"))
    }

    private fun reported(): AnalyticsEvent = RemoteConfig.tempEventDataList.single()

    @Test
    fun javaCrashIsReportedWithItsExceptionLine() {
        val file = log(
            "*** *** *** *** ***", "Crash type: 'java'",
            "java stacktrace:", "java.lang.IllegalStateException: boom", "\tat app.Game.start(Game.java:7)",
            "logcat:", "not part of the stack",
        )
        CrashLogReporter(app).onCrash(file.path, null)

        val event = reported()
        assertEquals("JAVA_CRASH", event.descriptor.kind)
        assertEquals("java.lang.IllegalStateException: boom", event.params["errorMessage"])
        val stack = event.params["errorStack"] as String
        assertTrue(stack.contains("\tat app.Game.start(Game.java:7)"))
        assertFalse(stack.contains("not part of the stack"))
        assertEquals(app.packageName, event.params["packageName"])
        assertFalse(file.exists())
    }

    @Test
    fun nativeCrashIsReportedWithItsSignal() {
        val file = log("Crash type: 'native'", "signal 11 (SIGSEGV), code 1 (SEGV_MAPERR), fault addr 0x0", "backtrace:")
        SilentCrashLogReporter(app).onCrash(file.path, null)

        val event = reported()
        assertEquals("NATIVE", event.descriptor.kind)
        assertEquals("signal 11 (SIGSEGV), code 1 (SEGV_MAPERR), fault addr 0x0", event.params["errorMessage"])
    }
}
