package app.db.legacy

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in user as older versions kept it in the database (table meta_user). It is read once,
 * moved to the account store and deleted.
 */
@Entity(tableName = "meta_user")
data class LegacyUserInfoEntity(
    @PrimaryKey var primaryId: Int = 0,
    var uuid: String? = null,
    var account: String? = null,
    var age: Int = 0,
    var avatar: String? = null,
    var bindAccount: Boolean = false,
    var bindIdCard: Boolean = false,
    var bindPhone: Boolean = false,
    var bindQQ: Boolean = false,
    var bindWeChat: Boolean = false,
    var birth: String? = null,
    var gender: Int = 0,
    var isGuest: Boolean = false,
    var metaNumber: String? = null,
    var signature: String? = null,
    var nickname: String? = null,
) {
    // The old table kept no city, phone number, real name or times; these read as empty.
    val portrait: String? get() = avatar
    val birthday: String? get() = birth
    val phoneNumber: String? get() = null
    val city: String? get() = null
    val realName: String? get() = null
    val registerTime: Long get() = 0
    val loginTime: Long get() = 0
}
