package app.startup.diagnostics

import app.startup.ProcessType2
import app.startup2.process.ProcessTypes

/**
 * The process types that crash records and startup tasks compare against.
 */
object CoreContext {
    @JvmField
    val mainProcess: ProcessType2 = ProcessTypes.baseType

    @JvmField
    val mainProcessType: ProcessType2 = ProcessTypes.baseType

    /** The process whose tasks see the account: the main one. */
    @JvmField
    val processType: ProcessType2 = ProcessTypes.baseType

    /** The process that checks the region lock: the main one. */
    @JvmField
    val LOCK_AREA: ProcessType2 = ProcessTypes.baseType

    @JvmField
    val pluginProcess: ProcessType2 = ProcessTypes.fourth

    @JvmField
    val mwProcess: ProcessType2 = ProcessTypes.fifth
}
