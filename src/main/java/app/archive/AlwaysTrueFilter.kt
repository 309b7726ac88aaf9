/*
 * Filter that accepts every file; findFiles uses it as its default.
 */
package app.archive

import java.io.File

object AlwaysTrueFilter: (File) -> Boolean {
    override fun invoke(x: File): Boolean {
        return true
    }
}
