package support.text

/** A string builder that starts with the given text. */
object StringBuilders {
    @JvmStatic
    fun builderOf(start: String): StringBuilder = StringBuilder(start)
}
