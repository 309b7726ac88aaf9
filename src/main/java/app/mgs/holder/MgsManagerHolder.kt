/*
 * Lazily caches the MgsManager class and one instance built from it.
 */
package app.mgs.holder

object MgsManagerHolder {
    val managerClass by lazy {
        MgsManagerClassLookup().invoke()
    }
    val managerInstance by lazy {
        MgsManagerFactory().invoke()
    }
}
