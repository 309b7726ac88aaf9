package app.startup2.process

import app.startup.ProcessType2

/**
 * The process types that startup tasks are registered for (see ProcessTypeFactory).
 */
object ProcessTypes {
    /** The main process, named after the package. */
    @JvmField
    val baseType = ProcessType2("H")

    /** "<package>:x". */
    @JvmField
    val second = ProcessType2("X")

    /** Any process without a type of its own. */
    @JvmField
    val third = ProcessType2("O")

    /** The plug-in processes "<package>:p<n>". */
    @JvmField
    val fourth = ProcessType2("P")

    /** "<package>:m", where games run. */
    @JvmField
    val fifth = ProcessType2("M")

    /** "<package>:auto_test". */
    @JvmField
    val sixth = ProcessType2("AUTO")

    @JvmField
    val GAME = fifth

    /** Every process. */
    @JvmField
    val defaultType = ProcessType2("ALL").apply {
        compatibleTypes.addAll(listOf(baseType, second, third, fourth, fifth, sixth))
    }
}
