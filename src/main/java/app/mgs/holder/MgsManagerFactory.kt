/*
 * Builds an MgsManager by reflection from the class that MgsManagerHolder resolved.
 */
package app.mgs.holder

import com.meta.biz.mgs.ipc.manager.MgsManager

class MgsManagerFactory : () -> MgsManager {
    override fun invoke(): MgsManager {
        return MgsManagerHolder.managerClass?.newInstance() as MgsManager
    }
}
