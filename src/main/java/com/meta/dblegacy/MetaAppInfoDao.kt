package com.meta.dblegacy

import android.database.Cursor

/** The rows of the legacy game table: all of them as a cursor, and their deletion once merged. */
interface MetaAppInfoDao {
    fun getCursor(): Cursor?

    fun deleteAll()
}
