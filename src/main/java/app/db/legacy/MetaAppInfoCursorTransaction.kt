package app.db.legacy

import android.database.Cursor
import com.meta.dblegacy.LegacyDatabase

/**
 *
 *  @Desc : MetaAppInfoDao 专用 cursor 事务：读 → block 处理 → close → 删除。
 *
 */
class MetaAppInfoCursorTransaction(
    private val database: LegacyDatabase,
    private val block: suspend (Cursor?) -> Unit,
) {
    /**
     * A null cursor is still handed to block, and the deletion still runs afterwards.
     */
    suspend fun run(): Result<Unit> {
        val dao = database.metaAppInfoDao()
        // Failures while reading the cursor or inside the block propagate; only the deletion is wrapped in a Result
        val cursor = dao.getCursor()
        try {
            block(cursor)
        } finally {
            cursor?.close()
        }
        // Deletion happens only after block has consumed the cursor and it is closed. A failed
        // delete comes back as a failed Result instead of being thrown.
        return runCatching {
            dao.deleteAll()
        }
    }
}
