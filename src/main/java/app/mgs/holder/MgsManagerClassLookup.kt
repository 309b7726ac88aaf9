/*
 * Loads MgsManager by name through the holder's class loader, yielding null when there is no
 * loader.
 */
package app.mgs.holder

class MgsManagerClassLookup : () -> Class<*>? {
    override fun invoke(): Class<*>? {
        return MgsManagerHolder::class.java.classLoader?.loadClass("com.meta.biz.mgs.ipc.manager.MgsManager")
    }
}
