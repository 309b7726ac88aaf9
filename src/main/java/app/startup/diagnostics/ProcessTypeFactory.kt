package app.startup.diagnostics

import app.startup.ProcessType2
import app.startup2.process.ProcessTypes

/**
 * Gives the type of a process of [packageName] from its name.
 */
class ProcessTypeFactory(private val packageName: String) : (String) -> ProcessType2 {
    override fun invoke(processName: String): ProcessType2 = when {
        processName == packageName -> ProcessTypes.baseType
        processName == "$packageName:x" -> ProcessTypes.second
        processName == "$packageName:m" -> ProcessTypes.fifth
        processName == "$packageName:auto_test" -> ProcessTypes.sixth
        Regex(Regex.escape(packageName) + ":p\\d+").matches(processName) -> ProcessTypes.fourth
        else -> ProcessTypes.third
    }
}
