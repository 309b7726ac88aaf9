package com.meta.box.ui.crash

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/**
 * Shows what CrashReporter caught (developer builds and developer mode only): process, package,
 * thread, crash type, message and stack, one field a line, selectable for copying.
 */
class CrashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val details = TextView(this)
        details.setTextIsSelectable(true)
        details.setPadding(32, 32, 32, 32)
        details.text = EXTRAS.joinToString("\n") { "$it: ${intent.getStringExtra(it).orEmpty()}" }
        setContentView(ScrollView(this).apply { addView(details) })
    }

    companion object {
        private val EXTRAS = listOf(
            "crashProcessName", "crashPackageName", "crashThreadName", "crashType",
            "crashErrorType", "crashErrorMsg", "crashProcessId", "crashErrorStack",
        )
    }
}
