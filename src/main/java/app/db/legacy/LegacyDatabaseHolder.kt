package app.db.legacy

import com.meta.dblegacy.LegacyDatabase

/** The legacy database once start-up has opened it. */
object LegacyDatabaseHolder {
    var db: LegacyDatabase? = null
}
