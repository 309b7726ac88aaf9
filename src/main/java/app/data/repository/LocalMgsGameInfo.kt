/*
 * Finds stored app info for a package: the repository maps the package to a game id, which is
 * parsed to Long and used as the DAO key.
 */
package app.data.repository

import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * 用于 repository.getMgsGameInfoFromLocal
 */
class LocalMgsGameInfo(
    private val repository: MgsRepository,
    private val pkg: String
) {
    suspend operator fun invoke(): MetaAppInfoEntity? {
        // 本地游戏 id 读取或解析失败时返回 null
        return runCatching { repository.getLocalGameId(pkg)?.toLong() }.getOrNull()?.let {
            // Reached only with a parsed id; the DAO's answer for it is returned as is.
            repository.metaAppInfoDao.getMetaAppById(it)
        }
    }
}
